// Stand-in for the host's event: the noble badge goes.
package com.duowan.mobile.entlive.events;

public class IProgramInfoClient_onRemoveNobleGradeView_EventArgs {
}
