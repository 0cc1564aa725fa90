// Stand-in for the host's bus event IGiftUIListener.onGiftUIDataInit.
package com.yy.mobile.plugin.main.events;

public class IGiftUIListener_onGiftUIDataInit_EventArgs {
}
