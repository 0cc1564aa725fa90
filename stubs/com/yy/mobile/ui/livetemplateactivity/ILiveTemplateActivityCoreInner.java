// Stand-in for the host's core interface ILiveTemplateActivityCoreInner.
package com.yy.mobile.ui.livetemplateactivity;

import android.app.Activity;

import com.yy.mobile.ui.ILiveTemplateActivityCore;

public interface ILiveTemplateActivityCoreInner extends ILiveTemplateActivityCore {
    void setLiveTemplateActivity(Activity activity);
}
