// Stand-in for the host's core interface ISecondVideoInfoCore.
package com.yy.mobile.ui.programinfo.uicore;

public interface ISecondVideoInfoCore {
}
