/*
 * Data model of one content item. It holds text, author and category references with their display
 * names and images, visit and vote counts, four kinds of report counters, publish and unpublish
 * counters, and a price. Setters carry upper-case @Column names. Two getters derive values from
 * the stored counts: a net vote and a sum of the critical reports.
 */
package com.zalrotix.utils.models;

import com.zalrotix.contents.db.K__Contents;
import com.google.firebase.firestore.DocumentId;
import com.peasx.app.droidglobal.http.query.Column;

public class Contents implements K__Contents {

    /**
     * Firestore fills this field with the document's ID when it maps a document onto the object.
     */
    @DocumentId
    private String id = "";
    /**
     * The headline, author name and category name are plain strings beside authorId and
     * categoryId, so a name changed elsewhere is not reflected here until it is set again.
     */
    private String headLine = "";
    private String authorId = "";
    private String author = "";
    /**
     * newsDate is held as text, unlike createOn and updateOn, which are long millisecond values.
     */
    private String newsDate = "";
    private String pageContent = "";
    private String category = "";
    private String categoryId = "";
    private String imageLink = "";
    private int contentType = 0;
    private long viewCount = 0;
    private String createBy = "";
    /**
     * Both timestamps start at the construction time, so a newly built item already counts as
     * created and updated at that moment.
     */
    private long updateOn = System.currentTimeMillis();
    private long createOn = System.currentTimeMillis();
    /**
     * The vote and unlike counts are long, while the report and publish counters below are int.
     */
    private long upVote = 0;
    private long downVote = 0;
    private long unLike = 0;
    private int lowQuality = 0;
    private int wrongInfo = 0;
    private int spelling = 0;
    private int copyright = 0;
    private int publish = 0;
    private int unpublish = 0;
    private double price = 0.0;

    private String isActive = "Y";
    private String userName = "";
    private String userImage = "";
    private String categoryImage = "";
    private String authorImage = "";

    public String getId() {
        return id;
    }

    /**
     * String.valueOf turns a null argument into the four-character text "null", so this setter
     * never stores null.
     */
    @Column(name = "ID")
    public void setId(final String value) {
        this.id = String.valueOf(value);
    }

    public String getHeadLine() {
        return headLine;
    }

    @Column(name = "HEADLINE")
    public void setHeadLine(String headLine) {
        this.headLine = headLine;
    }

    public String getAuthorId() {
        return authorId;
    }

    @Column(name = "AUTHOR_ID")
    public void setAuthorId(String authorId) {
        this.authorId = authorId;
    }

    public String getAuthor() {
        return author;
    }

    @Column(name = "AUTHOR")
    public void setAuthor(String author) {
        this.author = author;
    }

    public String getNewsDate() {
        return newsDate;
    }

    @Column(name = "NEWS_DATE")
    public void setNewsDate(String newsDate) {
        this.newsDate = newsDate;
    }

    public String getPageContent() {
        return pageContent;
    }

    @Column(name = "PAGE_CONTENT")
    public void setPageContent(String pageContent) {
        this.pageContent = pageContent;
    }

    public String getCategory() {
        return category;
    }

    @Column(name = "CATEGORY")
    public void setCategory(String category) {
        this.category = category;
    }

    public String getCategoryId() {
        return categoryId;
    }

    @Column(name = "CATEGORY_ID")
    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public String getImageLink() {
        return imageLink;
    }

    @Column(name = "IMAGE_LINK")
    public void setImageLink(String image_link) {
        this.imageLink = image_link;
    }

    public int getContentType() {
        return contentType;
    }

    @Column(name = "CONTENT_TYPE")
    public void setContentType(int contentType) {
        this.contentType = contentType;
    }

    public long getViewCount() {
        return viewCount;
    }

    /**
     * The column TOTAL_VISIT feeds viewCount; the two names differ.
     */
    @Column(name = "TOTAL_VISIT")
    public void setViewCount(long viewCount) {
        this.viewCount = viewCount;
    }

    /**
     * Net vote is up minus down, so it goes negative when down-votes lead: 12 up and 5 down give
     * 7, while 3 up and 8 down give -5. unLike takes no part.
     */
    public long getVote() {
        return upVote - downVote;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public String getIsActive() {
        return isActive;
    }

    @Column(name = "IS_ACTIVE")
    public void setIsActive(String isActive) {
        this.isActive = isActive;
    }

    public long getCreateOn() {
        return createOn;
    }

    @Column(name = "CREATE_ON")
    public void setCreateOn(long createOn) {
        this.createOn = createOn;
    }

    public String getCreateBy() {
        return createBy;
    }

    @Column(name = "CREATE_BY")
    public void setCreateBy(String createBy) {
        this.createBy = createBy;
    }

    public long getUpdateOn() {
        return updateOn;
    }

    /**
     * When this setter runs, it replaces the construction-time default.
     */
    @Column(name = "UPDATE_ON")
    public void setUpdateOn(long updateOn) {
        this.updateOn = updateOn;
    }

    public long getUpVote() {
        return upVote;
    }

    @Column(name = "UPVOTE")
    public void setUpVote(long upVote) {
        this.upVote = upVote;
    }

    public long getDownVote() {
        return downVote;
    }

    @Column(name = "DOWNVOTE")
    public void setDownVote(long downVote) {
        this.downVote = downVote;
    }

    public String getUserName() {
        return userName;
    }

    @Column(name = "USER_NAME")
    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserImage() {
        return userImage;
    }

    @Column(name = "USER_IMAGE")
    public void setUserImage(String userImage) {
        this.userImage = userImage;
    }

    public String getCategoryImage() {
        return categoryImage;
    }

    @Column(name = "CATEGORY_IMAGE")
    public void setCategoryImage(String categoryImage) {
        this.categoryImage = categoryImage;
    }

    public String getAuthorImage() {
        return authorImage;
    }

    @Column(name = "AUTHOR_IMAGE")
    public void setAuthorImage(String authorImage) {
        this.authorImage = authorImage;
    }

    public long getUnLike() {
        return unLike;
    }

    @Column(name = "UNLIKE")
    public void setUnLike(long unLike) {
        this.unLike = unLike;
    }

    public int getLowQuality() {
        return lowQuality;
    }

    @Column(name = "LOW_QUALITY")
    public void setLowQuality(int lowQuality) {
        this.lowQuality = lowQuality;
    }

    public int getWrongInfo() {
        return wrongInfo;
    }

    @Column(name = "WRONG_INFO")
    public void setWrongInfo(int wrongInfo) {
        this.wrongInfo = wrongInfo;
    }

    public int getSpelling() {
        return spelling;
    }

    @Column(name = "SPELLING")
    public void setSpelling(int spelling) {
        this.spelling = spelling;
    }

    public int getCopyright() {
        return copyright;
    }

    @Column(name = "COPYRIGHT")
    public void setCopyright(int copyright) {
        this.copyright = copyright;
    }

    public int getPublish() {
        return publish;
    }

    @Column(name = "PUBLISH")
    public void setPublish(int publish) {
        this.publish = publish;
    }

    public int getUnpublish() {
        return unpublish;
    }

    @Column(name = "UNPUBLISH")
    public void setUnpublish(int unpublish) {
        this.unpublish = unpublish;
    }

    public int getCriticalReport() {
        return (lowQuality + wrongInfo + spelling + copyright);
    }
}
