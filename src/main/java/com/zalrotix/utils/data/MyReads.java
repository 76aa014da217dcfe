/*
 * Holds one user's reading record for one content item, stored as a Room row in MY_READS and also
 * mapped to a Firestore document. The Room key id is kept out of Firestore, while the Firestore
 * document id is built from contentId and userId rather than taken from the stored field. Integer
 * fields count each vote and report kind named in Key__MyReads, and readOn falls back to the
 * current time while it is unset.
 */
package com.zalrotix.utils.data;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.google.firebase.firestore.DocumentId;
import com.google.firebase.firestore.Exclude;

@Entity(tableName = "MY_READS")
public class MyReads implements Key__MyReads {

    @PrimaryKey
    @Exclude
    long id = 0;
    @DocumentId
    String docId = "";
    String contentId = "";
    String contentTitle = "";
    String userId = "";
    String userName = "";
    int upVote = 0;
    int downVote = 0;
    int unLike = 0;
    int lowQuality = 0;
    int wrongInfo = 0;
    int spelling = 0;
    int copyright = 0;
    int publish = 0;
    int unpublish = 0;
    /**
     * A value of 0 means not yet set; see getReadOn.
     */
    long readOn = 0;
    long readCount = 0;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    /**
     * Built on each call from contentId followed by userId, so contentId "c7" and userId "u3" give
     * "c7u3". It changes whenever either field changes.
     */
    public String getDocId() {
        return contentId + userId;
    }

    /**
     * The argument is not used; the field takes contentId + userId as they stand at this call.
     */
    public void setDocId(String docId) {
        this.docId = contentId + userId;
    }

    public void setContentId(String contentId) {
        this.contentId = contentId;
    }

    public String getContentId() {
        return contentId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public int getUpVote() {
        return upVote;
    }

    public void setUpVote(int upVote) {
        this.upVote = upVote;
    }

    public int getDownVote() {
        return downVote;
    }

    public void setDownVote(int downVote) {
        this.downVote = downVote;
    }

    public int getUnLike() {
        return unLike;
    }

    public void setUnLike(int unLike) {
        this.unLike = unLike;
    }

    public int getLowQuality() {
        return lowQuality;
    }

    public void setLowQuality(int lowQuality) {
        this.lowQuality = lowQuality;
    }

    public int getWrongInfo() {
        return wrongInfo;
    }

    public void setWrongInfo(int wrongInfo) {
        this.wrongInfo = wrongInfo;
    }

    public int getSpelling() {
        return spelling;
    }

    public void setSpelling(int spelling) {
        this.spelling = spelling;
    }

    public int getCopyright() {
        return copyright;
    }

    public void setCopyright(int copyright) {
        this.copyright = copyright;
    }

    public int getPublish() {
        return publish;
    }

    public void setPublish(int publish) {
        this.publish = publish;
    }

    public int getUnpublish() {
        return unpublish;
    }

    public void setUnpublish(int unpublish) {
        this.unpublish = unpublish;
    }

    public void setReadOn(long readOn) {
        this.readOn = readOn;
    }

    /**
     * While readOn is 0 this returns the current time, so two calls can return different values
     * until setReadOn stores a nonzero one.
     */
    public long getReadOn() {
        if (readOn == 0) {
            return System.currentTimeMillis();
        } else {
            return readOn;
        }
    }

    public String getContentTitle() {
        return contentTitle;
    }

    public void setContentTitle(String contentTitle) {
        this.contentTitle = contentTitle;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public long getReadCount() {
        return readCount;
    }

    public void setReadCount(long readCount) {
        this.readCount = readCount;
    }
}
