// Stand-in for the host's image loader: sets resources, records the URLs it is asked to load (no network; the host answers
// bitmap loads), and a bitmap cache by URL.
package com.yy.mobile.imageloader;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.yy.mobile.image.ImageConfig;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.WeakHashMap;

public final class ImageLoader {
    public static final Map<String, Drawable> CACHE = new LinkedHashMap<>();
    /** Loads asked for and not answered yet, by URL. */
    public static final Map<String, BitmapLoadListener> LOADS = new LinkedHashMap<>();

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

    public static Drawable getBitmapFromCache(String url, ImageConfig config) {
        return CACHE.get(url);
    }

    public static void addBitmapToCache(String url, BitmapDrawable drawable, ImageConfig config) {
        CACHE.put(url, drawable);
    }

    public static void loadBitmap(Context context, String url, BitmapLoadListener listener) {
        LOADS.put(url, listener);
    }

    public interface BitmapLoadListener {
        void onLoadFailed(Exception e);

        void onResourceReady(Bitmap bitmap);
    }
}
