// Stand-in for the host's plugin list.
package com.yymobile.core.plugincenter;

public class PluginInfo {
}
