/*
 * Key names for user records, used by the Firestore queries and partial updates so that map keys
 * line up with the Users properties stored in documents.
 */
package com.zalrotix.users.db;

public interface K_Users {
    String id = "id";
    String name = "name";
    String phoneNo = "phoneNo";
    String email = "email";
    String about = "about";
    String userImage = "userImage";
    String fcmNo = "fcmNo";
    String access = "access";
    String postCount = "postCount";
    String paid = "paid";
    String viewCount = "viewCount";
    String reputation = "reputation";
    String lastActive = "lastActive";
    String userLikeCount = "userLikeCount";
    String earning = "earning";
    String userDisLikeCount = "userDisLikeCount";
    String draftCount = "draftCount";
    String isActive = "isActive";
    String userAgent = "userAgent";
    String appVersion = "appVersion";

}
