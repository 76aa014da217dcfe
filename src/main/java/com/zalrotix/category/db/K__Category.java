/*
 * Field names used in CATEGORIES documents. The db classes implement this interface and name each
 * field through it.
 */
package com.zalrotix.category.db;

public interface K__Category {

    public static final String categoryName = "categoryName";
    public static final String imageLink = "imageLink";
    public static final String contentCount = "contentCount";
    public static final String contentType = "contentType";
    public static final String viewCount = "viewCount";
    public static final String id = "id";


}
