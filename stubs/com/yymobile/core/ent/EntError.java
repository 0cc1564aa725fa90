// Stand-in for the host's protocol error.
package com.yymobile.core.ent;

public class EntError {
    public final String message;

    public EntError(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        return "EntError{" + message + "}";
    }
}
