// Stand-in for the host's true-love medal: the user's true-love info the host holds.
package com.yy.mobile.ui.truelove;

public class TreasureMedal {
    public static TrueLoveInfo trueLoveInfo;

    public static TrueLoveInfo getTrueLoveInfo() {
        return trueLoveInfo;
    }

    public static class TrueLoveInfo {
        public String v5fansLv;
        public String v5FansMURLP;
        public String v5FansMURLM;
        public long aid;
        public int v5duanweiLv;
        public String nick;
    }
}
