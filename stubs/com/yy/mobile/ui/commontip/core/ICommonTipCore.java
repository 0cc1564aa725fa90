// Stand-in for the host's core interface ICommonTipCore.
package com.yy.mobile.ui.commontip.core;

public interface ICommonTipCore {
}
