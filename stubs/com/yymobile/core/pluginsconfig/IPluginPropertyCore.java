// Stand-in for the host's core interface IPluginPropertyCore.
package com.yymobile.core.pluginsconfig;

public interface IPluginPropertyCore {
}
