// Stand-in for the host's event: a multi-fight PK game started or ended.
package com.yy.mobile.liveapi.multifightpk;

public class MultiFightPK_OnGameStartChanged_EventArgs {
}
