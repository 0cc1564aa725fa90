// Stand-in for the host's event: the touch layer started a scroll.
package com.duowan.mobile.entlive.events;

public class ITouchComponentClient_onScrollStart_EventArgs {
}
