// Stand-in for the host's http response listener.
package com.yy.mobile.http;

public interface ResponseListener<T> {
    void onResponse(T response);
}
