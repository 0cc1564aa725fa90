// Stand-in for the host's share: records the shares asked for.
package com.yy.share;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class ShareUtils {
    public static final List<Context> SHARES = new ArrayList<>();

    public void onShare(Context context) {
        SHARES.add(context);
    }
}
