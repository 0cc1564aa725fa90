// Stand-in for the host's event: close a native activity page.
package com.yy.mobile.ui.nativeactivity.event;

public class CloseActNativeEventArg {
    public String actName;

    public CloseActNativeEventArg(String actName) {
        this.actName = actName;
    }
}
