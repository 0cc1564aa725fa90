// Stand-in for the host's core error: the SDK's error code.
package com.yymobile.core;

public class CoreError {
    public final int code;

    public CoreError(int code) {
        this.code = code;
    }
}
