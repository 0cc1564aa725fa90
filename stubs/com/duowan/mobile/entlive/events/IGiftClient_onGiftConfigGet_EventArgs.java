// Stand-in for the host's bus event IGiftClient.onGiftConfigGet.
package com.duowan.mobile.entlive.events;

public class IGiftClient_onGiftConfigGet_EventArgs {
}
