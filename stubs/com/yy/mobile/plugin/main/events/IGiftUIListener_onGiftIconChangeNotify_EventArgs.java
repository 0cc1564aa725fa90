// Stand-in for the host's event: the gift icons changed their layout.
package com.yy.mobile.plugin.main.events;

public class IGiftUIListener_onGiftIconChangeNotify_EventArgs {
}
