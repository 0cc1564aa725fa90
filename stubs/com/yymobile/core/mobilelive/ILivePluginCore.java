// Stand-in for the host's core interface ILivePluginCore.
package com.yymobile.core.mobilelive;

public interface ILivePluginCore {
}
