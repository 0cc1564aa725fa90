// Stand-in for the host's core interface IPkCore.
package com.yy.mobile.liveapi.pk;

public interface IPkCore {
    boolean isPkShow();
}
