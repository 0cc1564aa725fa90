// Stand-in for the host's parents'-mode tip texts.
package com.yymobile.core;

public class ParentsModeTipInfo {
    public static String title;
    public static String msgContent;
    public static String okLableStr;

    public String getTitle() {
        return title;
    }

    public String getMsgContent() {
        return msgContent;
    }

    public String getOkLableStr() {
        return okLableStr;
    }
}
