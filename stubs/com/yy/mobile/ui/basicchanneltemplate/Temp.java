// Stand-in for the host's template state: the business of the current room.
package com.yy.mobile.ui.basicchanneltemplate;

public final class Temp {
    public static String currentBussinessId = "";

    private Temp() {
    }

    public static String getCurrentBussinessId() {
        return currentBussinessId;
    }
}
