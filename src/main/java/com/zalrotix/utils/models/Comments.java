/*
 * Data model of one comment: the ids it links, the text, post and update times, and the poster's
 * name and image. Here each @Column name matches its field name exactly, unlike the upper-case
 * names on the other models.
 */
package com.zalrotix.utils.models;

import com.zalrotix.comment.db.K_Comment;
import com.google.firebase.firestore.DocumentId;
import com.peasx.app.droidglobal.http.query.Column;

public class Comments implements K_Comment {
    /**
     * Firestore fills this field with the document's ID when it maps a document onto the object.
     */
    @DocumentId
    private String id = "";
    /**
     * The accessors are spelled getpId and setpId, which keep the field's lower-case first letter.
     */
    private String pId = "";
    private String userId = "";
    private String comment = "";
    /**
     * Both times default to 0 rather than the current time, so a new comment has no timestamp
     * until one is set.
     */
    private long postOn = 0;
    private long updateOn = 0;
    /**
     * userName and userImage are held on the comment itself next to userId, as plain strings.
     */
    private String userName = "";
    private String userImage = "";

    public String getId() {
        return id;
    }

    @Column(name = "id")
    public void setId(String id) {
        this.id = id;
    }

    public String getpId() {
        return pId;
    }

    @Column(name = "pId")
    public void setpId(String pId) {
        this.pId = pId;
    }

    public String getUserId() {
        return userId;
    }

    @Column(name = "userId")
    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getComment() {
        return comment;
    }

    @Column(name = "comment")
    public void setComment(String comment) {
        this.comment = comment;
    }

    public long getPostOn() {
        return postOn;
    }

    @Column(name = "postOn")
    public void setPostOn(long postOn) {
        this.postOn = postOn;
    }

    public String getUserName() {
        return userName;
    }

    @Column(name = "userName")
    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserImage() {
        return userImage;
    }

    @Column(name = "userImage")
    public void setUserImage(String userImage) {
        this.userImage = userImage;
    }

    public long getUpdateOn() {
        return updateOn;
    }

    @Column(name = "updateOn")
    public void setUpdateOn(long updateOn) {
        this.updateOn = updateOn;
    }
}
