// Stand-in for the host's http progress listener.
package com.yy.mobile.http;

public interface ProgressListener {
    void onProgress(ProgressInfo info);
}
