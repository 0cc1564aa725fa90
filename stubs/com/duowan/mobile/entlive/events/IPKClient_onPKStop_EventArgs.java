// Stand-in for the host's event: the room's PK stopped.
package com.duowan.mobile.entlive.events;

public class IPKClient_onPKStop_EventArgs {
}
