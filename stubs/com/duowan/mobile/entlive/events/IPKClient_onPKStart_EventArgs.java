// Stand-in for the host's event: a PK started in the room.
package com.duowan.mobile.entlive.events;

public class IPKClient_onPKStart_EventArgs {
}
