/*
 * Field names of comment documents in Firestore, shared as constants by the classes that implement
 * this interface.
 */
package com.zalrotix.comment.db;

public interface K_Comment {
    String ID="id";
    String P_ID="pId";
    String USER_NAME="userName";
    String USER_ID="userId";
    String COMMENT="comment";
    String POST_ON="postOn";
    String UPDATE_ON="updateOn";
    String USER_IMAGE="userImage";
}
