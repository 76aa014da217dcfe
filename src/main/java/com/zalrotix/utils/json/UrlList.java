/*
 * Holds the server endpoint constants. Most of them append a route to BASE_URL, which ends in a
 * query parameter, so the route becomes that parameter's value.
 */
package com.zalrotix.utils.json;

public interface UrlList {
    String BASE_URL = "https://portal.example/android_v19/?url=";
    String INSERT = BASE_URL + "db/insert";
    String UPDATE = BASE_URL + "db/update";
    String SQL = BASE_URL + "db/run_SQL";
    String SEND_SQL = BASE_URL + "db/sql_query";
    /**
     * The image links do not extend BASE_URL. The three folder links end in a slash, so a file
     * name can be appended directly.
     */
    String IMAGES = "https://portal.example/image";
    String IMAGE_UPLOAD = BASE_URL + "files/save_image";
    String FETCH_ROWS = BASE_URL + "db/get_all";
    String FETCH_ROW = BASE_URL + "db/get_row";
    String SYNC_TO_SERVER = BASE_URL + "push_to_server";
    String AUTHOR_IMAGE_LINK = "https://portal.example/image/author_image/";
    String CATEGORY_IMAGE_LINK = "https://portal.example/image/category_image/";
    String CONTENT_IMAGE_LINK = "https://portal.example/image/content_image/";
}
