// Stand-in for the host's event: the gift-pack payment page popped up.
package com.duowan.mobile.entlive.events;

public class Vivo_IDownPayment_Popuped_EventArgs {
}
