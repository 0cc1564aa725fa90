/*
 * A process-wide singleton, built when the class loads, holding one boolean that starts false.
 * Whichever caller sets it last decides what every later reader sees.
 */
package com.yy.mobile.ui.ylink;

/**
 * 模板选择：直播间 Activity 内是否延迟加载模板
 */
public class TemplateSelector {
    private static final TemplateSelector INSTANCE = new TemplateSelector();
    private boolean mNeedDelayInActivity;

    public static TemplateSelector getInstance() {
        return INSTANCE;
    }

    public void setNeedDelayInActivity(boolean needDelay) {
        mNeedDelayInActivity = needDelay;
    }

    public boolean isNeedDelayInActivity() {
        return mNeedDelayInActivity;
    }
}
