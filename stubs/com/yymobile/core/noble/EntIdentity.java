// Stand-in for the host's noble identity of the user.
package com.yymobile.core.noble;

public class EntIdentity {
    public static boolean nobleOverDue;
    public static NobleGrowthInfo currentNobleGrowthInfo;

    public static boolean isNobleOverDue() {
        return nobleOverDue;
    }

    public static class NobleGrowthInfo {
        public int nobelLevel;
    }

    public static class UserNobleInfo {
        public static int level;
        public static int actNobleType;
    }
}
