// Stand-in for the host's join-channel token: a new random token unless one is given.
package com.yy.mobile.channeltokenutil;

import java.util.UUID;

public final class JoinChannelTokenUtil {
    private JoinChannelTokenUtil() {
    }

    public static String createOrSetJoinChannelToken(String token) {
        return token != null ? token : UUID.randomUUID().toString();
    }
}
