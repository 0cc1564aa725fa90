// Stand-in for the host's bus event IGiftClient.onGiftConfigUpdate.
package com.duowan.mobile.entlive.events;

public class IGiftClient_onGiftConfigUpdate_EventArgs {
}
