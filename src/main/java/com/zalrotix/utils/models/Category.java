/*
 * Data model of a category with a name, a content type, view and content counts, an image file
 * name and two timestamps. Most setters carry @Column tags with upper-case names that differ from
 * the field names, such as VIEW for viewCount and TOTAL_COUNT for contentCount.
 */
package com.zalrotix.utils.models;

import com.google.firebase.firestore.DocumentId;
import com.peasx.app.droidglobal.http.query.Column;

public class Category {

    /**
     * Firestore fills this field with the document's ID when it maps a document onto the object.
     */
    @DocumentId
    private String id = "";
    /**
     * A new category reads "Undefined" until a name is set.
     */
    private String categoryName = "Undefined";
    private int contentType = 0;
    private long viewCount = 0;
    private int contentCount = 0;
    /**
     * Stamped with the current time in milliseconds at construction, while updateOn stays 0 until
     * set.
     */
    private long createOn = System.currentTimeMillis();
    private long updateOn = 0;
    private String imageLink = "default_category.png";

    public String getId() {
        return id;
    }

    @Column(name = "ID")
    public void setId(String id) {
        this.id = id;
    }

    public String getCategoryName() {
        return categoryName;
    }

    @Column(name = "CATEGORY")
    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public long getViewCount() {
        return viewCount;
    }

    @Column(name = "VIEW")
    public void setViewCount(long viewCount) {
        this.viewCount = viewCount;
    }

    public int getContentCount() {
        return contentCount;
    }

    /**
     * contentCount is an int, while viewCount is a long.
     */
    @Column(name = "TOTAL_COUNT")
    public void setContentCount(int contentCount) {
        this.contentCount = contentCount;
    }

    public String getImageLink() {
        return imageLink;
    }

    @Column(name = "IMAGE_LINK")
    public void setImageLink(String imageLink) {
        this.imageLink = imageLink;
    }

    public int getContentType() {
        return contentType;
    }

    @Column(name = "CONTENT_TYPE")
    public void setContentType(int contentType) {
        this.contentType = contentType;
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
}
