// Stand-in for the host's event: the plugin's cores are warmed up.
package com.yy.mobile.baseapi.event;

public class EntLiveGetCoreEvent {
}
