// Stand-in for the host's event: open a native activity page, by fragment class or by a view of a given size.
package com.yy.mobile.ui.nativeactivity.event;

import android.view.View;

import com.yy.mobile.ui.NativeActivityFragment;

public class StartActNativeEventArg {
    public String actName;
    public long priority;
    public Class<? extends NativeActivityFragment> actClz;
    public View actView;
    public int width;
    public int height;
}
