// Stand-in for the host's Rx helpers: an error consumer that logs.
package com.yy.mobile.util;

import com.yy.mobile.util.log.MLog;

import io.reactivex.functions.Consumer;

public class RxUtils {
    public static Consumer<Throwable> errorConsumer(String tag) {
        return errorConsumer(tag, "");
    }

    public static Consumer<Throwable> errorConsumer(final String tag, final String msg) {
        return throwable -> MLog.error(tag, msg, throwable);
    }
}
