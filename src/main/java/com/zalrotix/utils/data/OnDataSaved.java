/*
 * A callback interface with a single run method that takes no arguments and returns nothing.
 */
package com.zalrotix.utils.data;

public interface OnDataSaved {
    public void run();
}
