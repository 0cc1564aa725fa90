// Stand-in for the host's navigation API: records the web pages and the links it is asked to open.
package com.yy.mobile.ylink.bridge.coreapi;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

public class NavigationUtilApi {
    public final List<String> openedUrls = new ArrayList<>();
    public final List<String> navigations = new ArrayList<>();

    public void navTo(Activity activity, String url) {
        navigations.add(url);
    }

    public void toJSSupportedWebView(Activity activity, String url, String title) {
        openedUrls.add(url);
    }

    public void toJSSupportedWebView(Activity activity, String url) {
        openedUrls.add(url);
    }

    public void toJSSupportedWebViewStateBarBlack(Activity activity, String url, boolean flag) {
        openedUrls.add(url);
    }
}
