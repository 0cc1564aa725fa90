// Stand-in for the host's bus event IGiftUIListener.showGiftBag.
package com.yy.mobile.plugin.main.events;

public class IGiftUIListener_showGiftBag_EventArgs {
}
