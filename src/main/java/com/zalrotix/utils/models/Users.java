/*
 * Data model of a user account: profile fields, an access level, earning and paid totals,
 * reputation, last activity and per-user counts. Most setters carry upper-case @Column names that
 * differ from the field names, such as UNAME, PHONE, PHOTO and GCM_ID. appVersion and userAgent
 * have no tag.
 */
package com.zalrotix.utils.models;

import com.google.firebase.firestore.DocumentId;
import com.peasx.app.droidglobal.http.query.Column;

public class Users {
    /**
     * Firestore fills this field with the document's ID when it maps a document onto the object.
     */
    @DocumentId
    private String id = "";
    private String name = "";
    private String email = "";
    private String phoneNo = "";
    /**
     * Default image file name, kept until a photo is set.
     */
    private String userImage = "user.jpg";
    private String about = "";
    private String fcmNo = "";
    private String isActive = "Y";
    /**
     * AppStatic compares this string with "ADMIN" and "EDITOR" using equals. The match is
     * case-sensitive, so the default "USER", or any other value, passes neither check.
     */
    private String access = "USER";
    /**
     * earning and paid are kept as two separate totals; no balance between them is worked out
     * here.
     */
    private double earning = 0.0;
    private double paid = 0.0;
    /**
     * reputation and lastActive are long, while the five counters below are int.
     */
    private long reputation = 0;
    private long lastActive = 0;

    private String appVersion = "";
    private String userAgent = "";

    private int postCount = 0;
    private int draftCount = 0;
    private int viewCount = 0;
    private int userLikeCount = 0;
    private int userDisLikeCount = 0;

    public String getId() {
        return id;
    }

    @Column(name = "ID")
    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    /**
     * The name field is bound to the column UNAME.
     */
    @Column(name = "UNAME")
    public void setName(String name) {
        this.name = name;
    }

    public String getEmail() {
        return email;
    }

    @Column(name = "EMAIL")
    public void setEmail(String email) {
        this.email = email;
    }

    public String getPhoneNo() {
        return phoneNo;
    }

    @Column(name = "PHONE")
    public void setPhoneNo(String phoneNo) {
        this.phoneNo = phoneNo;
    }

    public String getUserImage() {
        return userImage;
    }

    @Column(name = "PHOTO")
    public void setUserImage(String userImage) {
        this.userImage = userImage;
    }

    public String getFcmNo() {
        return fcmNo;
    }

    /**
     * The fcmNo field is bound to the column GCM_ID.
     */
    @Column(name = "GCM_ID")
    public void setFcmNo(String fcmNo) {
        this.fcmNo = fcmNo;
    }

    public String getIsActive() {
        return isActive;
    }

    @Column(name = "IS_ACTIVE")
    public void setIsActive(String isActive) {
        this.isActive = isActive;
    }

    public long getLastActive() {
        return lastActive;
    }

    @Column(name = "LAST_ACTIVE")
    public void setLastActive(long lastActive) {
        this.lastActive = lastActive;
    }

    public String getAbout() {
        return about;
    }

    @Column(name = "ABOUT")
    public void setAbout(String about) {
        this.about = about;
    }

    public String getAccess() {
        return access;
    }

    /**
     * AppStatic calls equals on this value, so it must not be set to null while role checks can
     * run.
     */
    @Column(name = "ACCESS")
    public void setAccess(String access) {
        this.access = access;
    }

    public double getEarning() {
        return earning;
    }

    @Column(name = "EARNING")
    public void setEarning(double earning) {
        this.earning = earning;
    }

    public double getPaid() {
        return paid;
    }

    @Column(name = "PAID")
    public void setPaid(double paid) {
        this.paid = paid;
    }

    public long getReputation() {
        return reputation;
    }

    @Column(name = "REPUTATION")
    public void setReputation(long reputation) {
        this.reputation = reputation;
    }

    public int getPostCount() {
        return postCount;
    }

    @Column(name = "POST_COUNT")
    public void setPostCount(int postCount) {
        this.postCount = postCount;
    }

    public int getDraftCount() {
        return draftCount;
    }

    @Column(name = "DRAFT_COUNT")
    public void setDraftCount(int draftCount) {
        this.draftCount = draftCount;
    }

    public int getViewCount() {
        return viewCount;
    }

    @Column(name = "VIEW_COUNT")
    public void setViewCount(int viewCount) {
        this.viewCount = viewCount;
    }

    public int getUserLikeCount() {
        return userLikeCount;
    }

    @Column(name = "LIKE_COUNT")
    public void setUserLikeCount(int userLikeCount) {
        this.userLikeCount = userLikeCount;
    }

    public int getUserDisLikeCount() {
        return userDisLikeCount;
    }

    @Column(name = "DISLIKE_COUNT")
    public void setUserDisLikeCount(int userDisLikeCount) {
        this.userDisLikeCount = userDisLikeCount;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public void setUserAgent(String userAgent) {
        this.userAgent = userAgent;
    }

    public String getUserAgent() {
        return userAgent;
    }
}
