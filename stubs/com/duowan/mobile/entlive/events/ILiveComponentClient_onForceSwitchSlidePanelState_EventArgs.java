// Stand-in for the host's event: force the slide panel of one activity (0 free, 1 hidden, 2 shown).
package com.duowan.mobile.entlive.events;

public class ILiveComponentClient_onForceSwitchSlidePanelState_EventArgs {
    public final int context;
    public final int forceSlidePaneMode;

    public ILiveComponentClient_onForceSwitchSlidePanelState_EventArgs(int context, int forceSlidePaneMode) {
        this.context = context;
        this.forceSlidePaneMode = forceSlidePaneMode;
    }

    public int getContext() {
        return context;
    }

    public int getForceSlidePaneMode() {
        return forceSlidePaneMode;
    }
}
