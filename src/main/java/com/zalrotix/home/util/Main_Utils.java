/*
 * Keeps the Context passed at construction; it has no other members.
 */
package com.zalrotix.home.util;

import android.content.Context;

public class Main_Utils {
    Context context;

    public Main_Utils(Context context) {
        this.context = context;
    }
}
