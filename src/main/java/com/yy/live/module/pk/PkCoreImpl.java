/*
 * Three default-bus subscriptions made in the constructor drive one flag, which isPkShow reads.
 * Until one of those events arrives, isPkShow returns false.
 */
package com.yy.live.module.pk;

import com.duowan.mobile.entlive.events.IPKClient_onPKGoing_EventArgs;
import com.duowan.mobile.entlive.events.IPKClient_onPKStart_EventArgs;
import com.duowan.mobile.entlive.events.IPKClient_onPKStop_EventArgs;
import com.yy.mobile.RxBus;
import com.yy.mobile.liveapi.pk.IPkCore;

/**
 * PK 是否在显示：跟随宿主的 PK 开始、进行、结束事件
 */
public class PkCoreImpl implements IPkCore {
    /**
     * volatile, so a value written by a subscriber on one thread is visible to an isPkShow caller
     * on another.
     */
    private volatile boolean mPkShow;

    public PkCoreImpl() {
        RxBus.getDefault().register(IPKClient_onPKStart_EventArgs.class).subscribe(e -> mPkShow = true);
        RxBus.getDefault().register(IPKClient_onPKGoing_EventArgs.class).subscribe(e -> mPkShow = true);
        RxBus.getDefault().register(IPKClient_onPKStop_EventArgs.class).subscribe(e -> mPkShow = false);
    }

    @Override
    public boolean isPkShow() {
        return mPkShow;
    }
}
