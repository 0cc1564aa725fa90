// Stand-in for the host's bus event IGiftUIListener.onUpdateWeekGift.
package com.yy.mobile.plugin.main.events;

public class IGiftUIListener_onUpdateWeekGift_EventArgs {
}
