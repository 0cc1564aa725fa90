// Stand-in for the host's event: the slide panel's business config arrived.
package com.duowan.mobile.entlive.events;

public class ISlideBizClient_updateBizeFunctionsFinished_EventArgs {
}
