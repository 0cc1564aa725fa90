// Stand-in for the host's bus event IMultiClient.OnUpdateGiftReceiptTokenByUid.
package com.duowan.mobile.entlive.events;

public class IMultiClient_OnUpdateGiftReceiptTokenByUid_EventArgs {
}
