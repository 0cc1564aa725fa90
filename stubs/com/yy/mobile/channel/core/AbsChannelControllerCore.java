// Stand-in for the host's channel controller: a second-video room may intercept follows and personal cards.
package com.yy.mobile.channel.core;

import android.support.v4.app.FragmentManager;

public abstract class AbsChannelControllerCore {
    public abstract boolean isInterceptSecondVideoQuerySubscribe(long uid);

    public abstract boolean isInterceptSubscribe(long uid);

    public abstract boolean isInterceptShowPersonalCard(long uid, boolean isAnchor, int from, FragmentManager fm, boolean fromChat, String iconUrl);
}
