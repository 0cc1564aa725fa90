// Stand-in for the host's face loader: shows the default face and records the face URL asked for (no network).
package com.yy.mobile.ui.home;

import android.widget.ImageView;

import com.yy.mobile.image.ImageConfig;
import com.yy.mobile.imageloader.ImageLoader;

public final class BasicFaceHelper {
    private BasicFaceHelper() {
    }

    public static void loadFace(String url, int iconIndex, FaceHelperFactory.FaceType type, ImageView view, ImageConfig config, int defaultRes) {
        ImageLoader.loadImage(url, view, config, defaultRes, defaultRes);
    }

    public static String getFriendHeadUrl(String url, int iconIndex) {
        return url;
    }
}
