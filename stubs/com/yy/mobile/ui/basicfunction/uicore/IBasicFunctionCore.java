// Stand-in for the host's core interface IBasicFunctionCore.
package com.yy.mobile.ui.basicfunction.uicore;

public interface IBasicFunctionCore {
}
