// Stand-in for the host's live-template framework: the business id of the current template.
package com.yy.mobile.ui.basicchanneltemplate;

public final class Temp {
    public static String currentBussinessId;

    private Temp() {
    }

    public static String getCurrentBussinessId() {
        return currentBussinessId;
    }
}
