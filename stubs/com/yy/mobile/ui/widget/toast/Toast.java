// Stand-in for the host's toast: shows an Android toast.
package com.yy.mobile.ui.widget.toast;

import android.content.Context;

public class Toast {
    private final android.widget.Toast mToast;

    private Toast(android.widget.Toast toast) {
        mToast = toast;
    }

    public static Toast makeText(Context context, CharSequence text, int duration) {
        return new Toast(android.widget.Toast.makeText(context, text, duration));
    }

    public void show() {
        mToast.show();
    }
}
