/*
 * Adapts a string array to a list view using the platform's simple_list_item_1 layout, one text
 * row per element.
 */
package com.zalrotix.utils.uiutils;

import android.content.Context;
import android.widget.ArrayAdapter;

/**
 * One plain text row per string.
 */
public class Arr_SimpleAdptor extends ArrayAdapter<String> {

    public Arr_SimpleAdptor(Context context, String[] items) {
        super(context, android.R.layout.simple_list_item_1, items);
    }
}
