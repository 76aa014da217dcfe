/*
 * Groups four integer constants and one tag string, all implicitly public, static and final.
 */
package com.zalrotix.utils.data;

public interface DataID {

    int USER_DATA = 1;
    int USER_FCM = 2;
    int USER_POST = 3;
    int LATEST_POST = 4;



    String DATA_TAG = "LOCAL_DATA";

}
