// Stand-in for the host's event: a compete bench is open in the channel.
package com.duowan.mobile.entlive.events;

public class IBenchClient_onBenchBroadcastOpened_EventArgs {
}
