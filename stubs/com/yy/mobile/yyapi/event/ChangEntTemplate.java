// Stand-in for the host's event ChangEntTemplate.
package com.yy.mobile.yyapi.event;

public class ChangEntTemplate {
    private final boolean mToPlanB;

    public ChangEntTemplate(boolean toPlanB) {
        mToPlanB = toPlanB;
    }

    public boolean isToPlanB() {
        return mToPlanB;
    }
}
