// Stand-in for the host's http client: records the downloads asked for; nothing goes to the network.
package com.yy.mobile.http;

import java.util.ArrayList;
import java.util.List;

public class RequestManager {
    private static final RequestManager INSTANCE = new RequestManager();
    public final List<Download> downloads = new ArrayList<>();

    public static RequestManager instance() {
        return INSTANCE;
    }

    public void submitDownloadRequest(String url, String filePath, ResponseListener<String> listener,
            ResponseErrorListener errorListener, ProgressListener progressListener, boolean a, boolean b) {
        downloads.add(new Download(url, filePath, listener, errorListener));
    }

    public static class Download {
        public final String url;
        public final String filePath;
        public final ResponseListener<String> listener;
        public final ResponseErrorListener errorListener;

        Download(String url, String filePath, ResponseListener<String> listener, ResponseErrorListener errorListener) {
            this.url = url;
            this.filePath = filePath;
            this.listener = listener;
            this.errorListener = errorListener;
        }
    }
}
