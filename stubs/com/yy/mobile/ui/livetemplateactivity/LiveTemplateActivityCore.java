// Stand-in for the host's live-template activity core: the live-room activity the plugin says is open.
package com.yy.mobile.ui.livetemplateactivity;

import android.app.Activity;

public class LiveTemplateActivityCore implements ILiveTemplateActivityCoreInner {
    public Activity liveTemplateActivity;

    @Override
    public void setLiveTemplateActivity(Activity activity) {
        liveTemplateActivity = activity;
    }
}
