package com.yy.mobile.ui.richtop.ui;

import android.support.v4.app.DialogFragment;

import java.lang.ref.WeakReference;

/** Keeps the open contribution list, so that the bar's teardown closes it. */
public class RichTopComponent {
    private static WeakReference<DialogFragment> sShown = new WeakReference<>(null);

    static void shown(DialogFragment list) {
        sShown = new WeakReference<>(list);
    }

    public static void clean() {
        DialogFragment list = sShown.get();
        sShown = new WeakReference<>(null);
        if (list != null && list.isAdded()) {
            list.dismissAllowingStateLoss();
        }
    }
}
