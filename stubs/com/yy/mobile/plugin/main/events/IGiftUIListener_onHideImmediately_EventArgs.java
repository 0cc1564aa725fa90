// Stand-in for the host's bus event IGiftUIListener.onHideImmediately.
package com.yy.mobile.plugin.main.events;

public class IGiftUIListener_onHideImmediately_EventArgs {
}
