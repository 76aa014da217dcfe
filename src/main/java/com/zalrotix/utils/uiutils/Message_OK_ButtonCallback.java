package com.zalrotix.utils.uiutils;

/**
 * Answer of a Message_OK dialog.
 */
public interface Message_OK_ButtonCallback {
    public void Positive();

    public void Negative();
}
