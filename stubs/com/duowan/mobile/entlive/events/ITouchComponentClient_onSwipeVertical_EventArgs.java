// Stand-in for the host's event ITouchComponentClient_onSwipeVertical_EventArgs.
package com.duowan.mobile.entlive.events;

public class ITouchComponentClient_onSwipeVertical_EventArgs {
}
