// Stand-in for the host's event: the compete bench closed.
package com.duowan.mobile.entlive.events;

public class IBenchClient_onBenchBroadcastClose_EventArgs {
}
