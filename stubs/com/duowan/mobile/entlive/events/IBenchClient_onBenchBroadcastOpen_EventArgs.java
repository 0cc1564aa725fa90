// Stand-in for the host's event: a compete bench opened.
package com.duowan.mobile.entlive.events;

public class IBenchClient_onBenchBroadcastOpen_EventArgs {
}
