// Stand-in for the host's follow guide: what the guide asks of the panel it guides.
package com.yy.live.module.followguide;

import android.content.Context;
import android.view.View;

public interface IFollowGuideFragment {
    boolean isLandscape();

    boolean isFollowed();

    Context provideContext();

    long getUid();

    View getFollowIcon();

    boolean hasQueryFollow();

    boolean isChatInputShow();
}
