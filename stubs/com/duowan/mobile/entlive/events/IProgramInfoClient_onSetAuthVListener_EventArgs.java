// Stand-in for the host's event: the certification badge is to be fetched.
package com.duowan.mobile.entlive.events;

public class IProgramInfoClient_onSetAuthVListener_EventArgs {
}
