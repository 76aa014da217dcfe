/*
 * Holds the Firestore field names for content documents as interface constants. The Db_ classes
 * implement it so they can use the names unqualified in queries and field maps.
 */
package com.zalrotix.contents.db;

public interface K__Contents {

    String id       = "id";
    String createOn = "createOn";
    String createBy = "createBy"; //Id of user who created the post
    String userName = "userName";
    String userImage = "userImage";
    String headLine = "headLine";

    String category = "category";
    String categoryId = "categoryId";
    String categoryImage = "categoryImage";

    String contentType = "contentType";

    String isActive = "isActive"; //Y when published. In DRAFT it is D.

    String viewCount = "viewCount";
    String upVote = "upVote";
    String downVote = "downVote";

    String imageLink = "imageLink";
    String pageContent = "pageContent";

    /**
     * This is the sort key and paging cursor for every list query in Db_ContentList. Edits,
     * reposts and every tenth view reset it to the current time.
     */
    String updateOn = "updateOn";
    String newsDate = "newsDate";


    String author = "author";
    String authorId = "authorId";
    String authorImage = "authorImage";

    String copyright = "copyright";

    String price = "price";

    String publish = "publish";
    String unpublish = "unpublish";

    String wrongInfo = "wrongInfo";
    String unLike = "unLike";
    String lowQuality = "lowQuality";
    String spelling = "spelling";
}
