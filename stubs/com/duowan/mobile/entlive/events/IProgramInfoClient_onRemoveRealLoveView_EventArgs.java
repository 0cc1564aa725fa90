// Stand-in for the host's event: the true-love view goes.
package com.duowan.mobile.entlive.events;

public class IProgramInfoClient_onRemoveRealLoveView_EventArgs {
}
