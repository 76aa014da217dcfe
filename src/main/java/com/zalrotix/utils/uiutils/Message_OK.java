/*
 * Builds an AlertDialog from a title and message set through chained setters, then reports the
 * tapped button through a Message_OK_ButtonCallback. Set the title and message before calling
 * Show, because Show reads them only at that moment.
 */
package com.zalrotix.utils.uiutils;

import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

/**
 * Confirmation dialog with a title, a message, a positive button and "Cancel".
 */
public class Message_OK {
    Context context;
    /**
     * Both start empty rather than null, so calling Show without either setter gives a dialog with
     * a blank title and message.
     */
    String title = "";
    String message = "";

    public Message_OK(Context context) {
        this.context = context;
    }

    public Message_OK setTitle(String title) {
        this.title = title;
        return this;
    }

    public Message_OK setMessage(String message) {
        this.message = message;
        return this;
    }

    /**
     * Closing the dialog any other way, such as with the back key, calls neither callback method,
     * because no cancel listener is set.
     */
    public void Show(String positiveText, final Message_OK_ButtonCallback callback) {
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(positiveText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        callback.Positive();
                    }
                })
                .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        callback.Negative();
                    }
                })
                .show();
    }
}
