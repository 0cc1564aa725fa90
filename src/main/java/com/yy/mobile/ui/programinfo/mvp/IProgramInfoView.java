/*
 * View contract generic in host type T: root view, current uid, official flag and two display
 * callbacks.
 */
package com.yy.mobile.ui.programinfo.mvp;

import android.view.View;

public interface IProgramInfoView<T> {
    T getIViewHost();

    View getRootView();

    void onLoadAuthV(int authVResId);

    void onUpdateOnlineCount(String realCount);

    long getCurrentUid();

    boolean isChannelOfficial();
}
