// Stand-in for the host's event: the plugin list arrived.
package com.duowan.mobile.entlive.events;

public class IPluginCenterClient_onGetPlugs_EventArgs {
}
