// Stand-in for the host's login state: the uid the host logged in with (0: not logged in).
package com.yy.mobile.bizmodel.login;

public final class LoginUtil {
    private static long sUid;
    /** The account name the host logged in with. */
    public static String accountName;
    /** How often the plugin asked the host to refresh its login token. */
    public static int tokenRefreshes;
    /** How often the plugin asked the host for its login dialog. */
    public static int loginDialogs;

    private LoginUtil() {
    }

    public static void setUid(long uid) {
        sUid = uid;
    }

    public static boolean isLogined() {
        return sUid > 0;
    }

    public static long getUid() {
        return sUid;
    }

    public static String getAccountName() {
        return accountName;
    }

    public static void showLoginDialog(android.app.Activity activity) {
        loginDialogs++;
    }

    public static void refreshToken() {
        tokenRefreshes++;
    }
}
