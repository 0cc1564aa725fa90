// Stand-in for the host's URL helper: an activity URL's size, in dp, from its width and height query parameters.
package com.yy.mobile.ui.utils;

import android.net.Uri;

public class UrlUtils {
    public static UrlEntity parserUrlConfig(String url) {
        Uri uri = Uri.parse(url);
        UrlEntity entity = new UrlEntity();
        entity.width = Float.parseFloat(uri.getQueryParameter("width"));
        entity.height = Float.parseFloat(uri.getQueryParameter("height"));
        return entity;
    }

    public static class UrlEntity {
        public float width;
        public float height;
    }
}
