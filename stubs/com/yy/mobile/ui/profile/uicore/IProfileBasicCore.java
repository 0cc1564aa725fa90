// Stand-in for the host's core interface IProfileBasicCore.
package com.yy.mobile.ui.profile.uicore;

public interface IProfileBasicCore {
}
