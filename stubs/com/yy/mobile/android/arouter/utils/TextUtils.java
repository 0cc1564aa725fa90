// Stand-in for the host's ARouter text helper.
package com.yy.mobile.android.arouter.utils;

public final class TextUtils {
    private TextUtils() {
    }

    public static boolean isEmpty(CharSequence cs) {
        return cs == null || cs.length() == 0;
    }
}
