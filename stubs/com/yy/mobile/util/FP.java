// Stand-in for the host's functional helpers: emptiness checks.
package com.yy.mobile.util;

import java.util.Collection;
import java.util.Map;

public final class FP {
    private FP() {
    }

    public static boolean empty(CharSequence s) {
        return s == null || s.length() == 0;
    }

    public static boolean empty(Collection<?> c) {
        return c == null || c.isEmpty();
    }

    public static boolean empty(Map<?, ?> m) {
        return m == null || m.isEmpty();
    }

    public static int size(Collection<?> c) {
        return c == null ? 0 : c.size();
    }
}
