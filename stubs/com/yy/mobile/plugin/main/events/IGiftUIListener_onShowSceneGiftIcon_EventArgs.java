// Stand-in for the host's event: the scene-gift icon may show again.
package com.yy.mobile.plugin.main.events;

public class IGiftUIListener_onShowSceneGiftIcon_EventArgs {
}
