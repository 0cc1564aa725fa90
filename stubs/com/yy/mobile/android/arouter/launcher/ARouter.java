// Stand-in for the host's router: records the deep links the plugin opens.
package com.yy.mobile.android.arouter.launcher;

import android.net.Uri;

import com.yy.mobile.android.arouter.facade.Postcard;

import java.util.ArrayList;
import java.util.List;

public class ARouter {
    private static final ARouter INSTANCE = new ARouter();
    public final List<Uri> navigated = new ArrayList<>();

    public static ARouter getInstance() {
        return INSTANCE;
    }

    public Postcard build(Uri uri) {
        return new Postcard(uri, navigated);
    }
}
