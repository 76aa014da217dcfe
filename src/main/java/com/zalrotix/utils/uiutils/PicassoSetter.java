package com.zalrotix.utils.uiutils;

import android.content.Context;
import android.widget.ImageView;

import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;

/**
 * Loads an image link into an ImageView, with one drawable as placeholder and error image.
 */
public class PicassoSetter {

    public static void set(Context context, String link, int placeholder, ImageView imageView) {
        Picasso.with(context).load(path(link)).placeholder(placeholder).error(placeholder).into(imageView);
    }

    /**
     * For a link whose image has just changed: drops the cached copy and loads it again without
     * the memory cache.
     */
    public static void reset(Context context, String link, int placeholder, ImageView imageView) {
        if (path(link) != null) {
            Picasso.with(context).invalidate(link);
        }
        Picasso.with(context).load(path(link)).memoryPolicy(MemoryPolicy.NO_CACHE)
                .placeholder(placeholder).error(placeholder).into(imageView);
    }

    /**
     * Picasso rejects a blank path, while a null one shows the placeholder at once (and cancels an
     * older request on the same view).
     */
    private static String path(String link) {
        return link == null || link.trim().isEmpty() ? null : link;
    }
}
