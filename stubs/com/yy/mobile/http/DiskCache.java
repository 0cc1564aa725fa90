// Stand-in for the host's disk cache: a named folder under the app's cache dir.
package com.yy.mobile.http;

import android.content.Context;

import java.io.File;

public class DiskCache {
    public static File getCacheDir(Context context, String uniqueName) {
        return new File(context.getCacheDir(), uniqueName);
    }
}
