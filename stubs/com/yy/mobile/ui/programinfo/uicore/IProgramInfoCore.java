// Stand-in for the host's core interface IProgramInfoCore.
package com.yy.mobile.ui.programinfo.uicore;

public interface IProgramInfoCore {
}
