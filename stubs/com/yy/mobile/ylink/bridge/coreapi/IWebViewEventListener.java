// Stand-in for the host's web page listener: what a host web fragment reports.
package com.yy.mobile.ylink.bridge.coreapi;

import android.graphics.Bitmap;
import android.view.View;
import android.view.animation.Animation;
import android.webkit.WebView;

public interface IWebViewEventListener {
    void onPageFinished(WebView view, String url);

    void onReceivedTitle(WebView view, String title);

    void onReceivedError(WebView view, int errorCode, String description, String failingUrl);

    void onPageStarted(WebView view, String url, Bitmap favicon);

    void shouldOverrideUrlLoading(WebView view, String url);

    Animation createAnim(int transit, boolean enter, int nextAnim);

    void onViewCreated(View view);

    void changeHeight(int height);

    void handleBackAction();

    void onActWebData(String data);
}
