// Stand-in for the host's event: the width the web overlay takes beside the chat.
package com.yy.mobile.plugin.main.events;

public class IWebViewClient_webviewwidth_EventArgs {
    private final int mWidth;

    public IWebViewClient_webviewwidth_EventArgs(int width) {
        mWidth = width;
    }

    public int getWidth() {
        return mWidth;
    }
}
