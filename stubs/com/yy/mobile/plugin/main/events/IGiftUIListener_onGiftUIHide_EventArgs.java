// Stand-in for the host's bus event IGiftUIListener.onGiftUIHide.
package com.yy.mobile.plugin.main.events;

public class IGiftUIListener_onGiftUIHide_EventArgs {
}
