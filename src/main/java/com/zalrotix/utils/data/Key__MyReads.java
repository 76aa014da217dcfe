/*
 * Declares string constants for a CONTENT_REPORTS table, its ID and USER_ID keys, and the vote and
 * report kinds that MyReads keeps as int fields.
 */
package com.zalrotix.utils.data;

public interface Key__MyReads {
    /**
     * Interface fields are implicitly public static final, so implementers such as MyReads inherit
     * every name.
     */
    public static String TBL_CONTENT_REPORTS = "CONTENT_REPORTS";
    public static String ID = "ID";

    public static String USER_ID = "USER_ID";
    public static String UPVOTE = "UPVOTE";
    public static String DOWN_VOTE = "DOWN_VOTE";
    public static String UNLIKE = "UNLIKE";
    public static String LOW_QUALITY = "LOW_QUALITY";
    public static String WRONG_INFO = "WRONG_INFO";
    public static String SPELLING = "SPELLING";
    public static String COPYRIGHT = "COPYRIGHT";
    public static String PUBLISH = "PUBLISH";
    public static String UNPUBLISH = "UNPUBLISH";
}
