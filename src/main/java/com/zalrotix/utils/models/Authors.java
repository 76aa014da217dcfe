/*
 * Data model of an author: name, view, content and vote counts, profile text, an image file name,
 * two timestamps and an active flag. Every field starts with a non-null default, so a partly
 * filled object can still be read and printed without null checks.
 */
package com.zalrotix.utils.models;

import com.google.firebase.firestore.DocumentId;

public class Authors {

    /**
     * Firestore fills this field with the document's ID when it maps a document onto the object.
     */
    @DocumentId
    private String id = "";
    private String authorName = "";
    private long viewCount = 0;
    private long contentCount = 0;
    /**
     * Kept as an int, while the view and content counts above are long.
     */
    private int voteCount = 0;
    private String about = "";
    /**
     * Default image file name, used until a real one is set.
     */
    private String imageLink = "1000.png";
    /**
     * Both timestamps default to 0, unlike Category and Contents, which stamp the construction
     * time.
     */
    private long createOn = 0;
    private long updateOn = 0;
    /**
     * The active flag is a string defaulting to "Y", not a boolean.
     */
    private String isActive = "Y";


    public void setId(String id) {
        this.id = id;
    }

    public void setAuthorName(String authorName) {
        this.authorName = authorName;
    }

    public void setViewCount(long viewCount) {
        this.viewCount = viewCount;
    }

    public void setContentCount(long contentCount) {
        this.contentCount = contentCount;
    }

    public void setVoteCount(int voteCount) {
        this.voteCount = voteCount;
    }

    public void setAbout(String about) {
        this.about = about;
    }

    public void setImageLink(String imageLink) {
        this.imageLink = imageLink;
    }

    public void setIsActive(String isActive) {
        this.isActive = isActive;
    }

    public String getId() {
        return id;
    }

    public String getAuthorName() {
        return authorName;
    }

    public long getViewCount() {
        return viewCount;
    }

    public long getContentCount() {
        return contentCount;
    }

    public int getVoteCount() {
        return voteCount;
    }

    public String getAbout() {
        return about;
    }

    public String getImageLink() {
        return imageLink;
    }

    public String getIsActive() {
        return isActive;
    }

    public long getCreateOn() {
        return createOn;
    }

    public void setCreateOn(long createOn) {
        this.createOn = createOn;
    }

    public long getUpdateOn() {
        return updateOn;
    }

    public void setUpdateOn(long updateOn) {
        this.updateOn = updateOn;
    }

    /**
     * createOn and updateOn are left out, so two authors that differ only in their timestamps
     * print the same.
     */
    @Override
    public String toString() {
        return "Authors{" +
                "id='" + id + '\'' +
                ", authorName='" + authorName + '\'' +
                ", viewCount=" + viewCount +
                ", contentCount=" + contentCount +
                ", voteCount=" + voteCount +
                ", about='" + about + '\'' +
                ", imageLink='" + imageLink + '\'' +
                ", isActive='" + isActive + '\'' +
                '}';
    }
}
