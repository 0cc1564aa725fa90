// Stand-in for the host's core interface IPluginCenterCore.
package com.yymobile.core.plugincenter;

public interface IPluginCenterCore {
}
