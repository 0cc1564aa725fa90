// Stand-in for the host's core interface ILivePluginProxy.
package com.yymobile.core.Proxy;

public interface ILivePluginProxy {
}
