// Stand-in for the host's web popup: a dialog fragment that would show a page (no network: it keeps the settings).
package com.yy.mobile.ui.utils;

import android.support.v4.app.DialogFragment;

import com.yy.mobile.ylink.bridge.coreapi.IWebViewEventListener;

public class CommonWebPopupComponent extends DialogFragment {
    public String url;
    public int width;
    public int height;
    public boolean autoCloseDialog;
    public int dialogTime;

    public CommonWebPopupComponent setUrl(String url) {
        this.url = url;
        return this;
    }

    public CommonWebPopupComponent setWidth(int width) {
        this.width = width;
        return this;
    }

    public CommonWebPopupComponent setHeight(int height) {
        this.height = height;
        return this;
    }

    public CommonWebPopupComponent setBackground(boolean background) {
        return this;
    }

    public CommonWebPopupComponent setCloseButtonIsShow(boolean show) {
        return this;
    }

    public CommonWebPopupComponent setBackgroundTransparent(boolean transparent) {
        return this;
    }

    public CommonWebPopupComponent setCanceledOnTouchOutside(boolean cancel) {
        return this;
    }

    public CommonWebPopupComponent setGravity(int gravity) {
        return this;
    }

    public CommonWebPopupComponent setAutoCloseDialog(boolean autoClose) {
        autoCloseDialog = autoClose;
        return this;
    }

    public CommonWebPopupComponent setDialogTime(int seconds) {
        dialogTime = seconds;
        return this;
    }

    public CommonWebPopupComponent setWebViewEventListener(IWebViewEventListener listener) {
        return this;
    }

    public boolean isShowing() {
        return getDialog() != null && getDialog().isShowing();
    }
}
