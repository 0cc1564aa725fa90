// Stand-in for the host's revenue core: holds the activity controller and records what the plugin asks.
package com.yymobile.core.channel.revenue;

import com.yy.mobile.ui.webview.IWebViewController;

import java.util.ArrayList;
import java.util.List;

public class IChannelRevenueCore {
    public IWebViewController webviewController;
    /** Each call, as "name arg...". */
    public final List<String> calls = new ArrayList<>();

    public void setWebviewController(IWebViewController controller) {
        webviewController = controller;
    }

    public void removeWebviewController() {
        webviewController = null;
    }

    public void clearCompet() {
        calls.add("clearCompet");
    }

    public void clearTeamCompet() {
        calls.add("clearTeamCompet");
    }

    public void reqIsCompetRevenueActShow(long topSid, long subSid) {
        calls.add("reqIsCompetRevenueActShow " + topSid + " " + subSid);
    }

    public void reqIsChannelRevenueActShow(long topSid, long subSid, int type) {
        calls.add("reqIsChannelRevenueActShow " + topSid + " " + subSid + " " + type);
    }

    public void reqIsTeamCompetActOpen(long topSid, long subSid, boolean isLogin) {
        calls.add("reqIsTeamCompetActOpen " + topSid + " " + subSid + " " + isLogin);
    }
}
