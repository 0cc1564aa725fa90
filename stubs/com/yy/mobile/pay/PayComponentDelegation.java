// Stand-in for the host's pay component: records the recharge dialogs it is asked to open.
package com.yy.mobile.pay;

import android.content.Context;

public class PayComponentDelegation {
    private static final PayComponentDelegation INSTANCE = new PayComponentDelegation();
    public int payDialogs;

    public static PayComponentDelegation getInstances() {
        return INSTANCE;
    }

    public void showPayDialog(Context context) {
        payDialogs++;
    }
}
