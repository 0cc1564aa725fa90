// Stand-in for the host's web fragment API.
package com.yy.mobile.ylink.bridge.coreapi;

import android.view.View;
import android.webkit.WebView;

public interface IWebViewFragmentInterface {
    void loadJavaScript(String js);

    void setWebViewEventLister(IWebViewEventListener listener);

    WebView getWebView();

    void setUrl(String url, boolean reload);

    View getDragView();

    void setEnablePullRefresh(boolean enable);
}
