/*
 * Firestore field names for author documents, shared by implementing classes so queries and
 * updates use identical strings.
 */
package com.zalrotix.authors.db;

public interface K_Authors {
    String _id="_id";
    String authorName="authorName";
    String viewCount="viewCount";
    String voteCount="voteCount";
    String contentCount="contentCount";
    String about="about";
    String imageLink="imageLink";
    String createOn="createOn";
    String updateOn="updateOn";
    String isActive="isActive";
}
