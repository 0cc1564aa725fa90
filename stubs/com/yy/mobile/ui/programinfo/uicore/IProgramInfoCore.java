// Stand-in for the host's program-info core: the certification images and flags the host holds, what the panel reports,
// and the official-channel panel's listeners.
package com.yy.mobile.ui.programinfo.uicore;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

public class IProgramInfoCore {
    public boolean joinChannelError;
    public Drawable authVBackground;
    public Bitmap authV;
    public boolean programInfoShow;
    /** {uid, isSubscribeAction, result} per report. */
    public final List<Object[]> profileInfos = new ArrayList<>();
    public final List<Long> authVRequests = new ArrayList<>();
    public OnContributionListener onContributionListener;
    public OnAdPicListener onAdPicListener;

    public boolean getJoinChannelError() {
        return joinChannelError;
    }

    public Drawable getAuthVBackground() {
        return authVBackground;
    }

    public Bitmap getAuthV() {
        return authV;
    }

    public boolean isProgramInfoShow() {
        return programInfoShow;
    }

    public void setProgramInfoShow(boolean show) {
        programInfoShow = show;
    }

    public void setProfileInfo(long uid, boolean isSubscribeAction, boolean result) {
        profileInfos.add(new Object[]{uid, isSubscribeAction, result});
    }

    public void getAuthVBitmap(long uid, ImageView view) {
        authVRequests.add(uid);
    }

    public OnContributionListener getOnContributionListener() {
        return onContributionListener;
    }

    public OnAdPicListener getOnAdPicListener() {
        return onAdPicListener;
    }

    public interface OnContributionListener {
        void setContributionNms(long topSid, long subSid, String num);
    }

    public interface OnAdPicListener {
        void setAdPicBitmap(long topSid, long subSid, Bitmap bitmap);
    }
}
