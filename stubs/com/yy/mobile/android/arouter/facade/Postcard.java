// Stand-in for the host's router: a route to open.
package com.yy.mobile.android.arouter.facade;

import android.content.Context;
import android.net.Uri;

import java.util.List;

public class Postcard {
    private final Uri mUri;
    private final List<Uri> mNavigated;

    public Postcard(Uri uri, List<Uri> navigated) {
        mUri = uri;
        mNavigated = navigated;
    }

    public Object navigation(Context context) {
        mNavigated.add(mUri);
        return null;
    }
}
