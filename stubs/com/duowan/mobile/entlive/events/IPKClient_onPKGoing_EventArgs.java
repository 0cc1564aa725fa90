// Stand-in for the host's event: a PK is going on in the room.
package com.duowan.mobile.entlive.events;

public class IPKClient_onPKGoing_EventArgs {
}
