/*
 * String constants naming collections, each equal to its own identifier; as interface fields they
 * are implicitly public static final.
 */
package com.zalrotix.utils.fire;

public interface FSCollections {


    public static String USERS = "USERS";
    public static String USERS_ADDRESS = "USERS_ADDRESS";
    public static String CATEGORIES = "CATEGORIES";
    public static String CONTENT_COMMENTS = "CONTENT_COMMENTS";
    public static String CONTENTS = "CONTENTS";
    public static String CONTENT_READERS = "CONTENT_READERS";
    public static String CONTENTS_DRAFT = "CONTENTS_DRAFT";
    public static String AUTHORS = "AUTHORS";

}
