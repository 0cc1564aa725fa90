// Stand-in for the host's image loader: sets resources, and records the URLs it is asked to load (no network).
package com.yy.mobile.imageloader;

import android.widget.ImageView;

import com.yy.mobile.image.ImageConfig;

import java.util.Map;
import java.util.WeakHashMap;

public final class ImageLoader {
    /** The URL last asked for each view. */
    public static final Map<ImageView, String> URLS = new WeakHashMap<>();

    private ImageLoader() {
    }

    public static void loadImageResource(int resId, ImageView view, ImageConfig config) {
        URLS.remove(view);
        view.setImageResource(resId);
    }

    public static void loadImage(String url, ImageView view, ImageConfig config, int placeholder, int error) {
        view.setImageResource(placeholder);
        URLS.put(view, url);
    }

    public static void loadImage(ImageView view, String url) {
        URLS.put(view, url);
    }
}
