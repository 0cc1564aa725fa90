// Stand-in for the host's functional helpers: emptiness checks.
package com.yy.mobile.util;

import java.util.Collection;

public final class FP {
    private FP() {
    }

    public static boolean empty(CharSequence s) {
        return s == null || s.length() == 0;
    }

    public static boolean empty(Collection<?> c) {
        return c == null || c.isEmpty();
    }
}
