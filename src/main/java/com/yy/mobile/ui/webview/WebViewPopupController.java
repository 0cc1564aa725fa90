/*
 * Holds a context from init until onDestroy; closeActWindow opens nothing and only answers a
 * non-null callback with the string "1", ignoring its JSON argument.
 */
package com.yy.mobile.ui.webview;

import android.content.Context;

import com.yy.mobile.util.javascript.apiModule.IApiModule;

/**
 * 活动 H5 弹窗管理：本插件不打开弹窗，关闭请求只应答页面
 */
public class WebViewPopupController {
    private Context mContext;

    public void init(Context context) {
        mContext = context;
    }

    public void closeActWindow(IApiModule.IJSCallback callback, String json) {
        if (callback != null) {
            callback.invokeCallback("1");
        }
    }

    public void onDestroy() {
        mContext = null;
    }
}
