// Stand-in for the host's file helper.
package com.yy.mobile.util;

import java.io.IOException;
import java.io.InputStream;

public final class YYFileUtils {
    private YYFileUtils() {
    }

    public static byte[] streamToBytes(InputStream is) throws IOException {
        return is.readAllBytes();
    }
}
