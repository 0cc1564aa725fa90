/*
 * Shows a loading picture over the audience video while a channel is being joined, and removes it
 * when the first video arrives. onCreateView builds a FrameLayout holding one hidden,
 * center-cropped, full-size ImageView. onViewCreated fetches the AudienceLoadingEffect through
 * Spdt, binds the two bus events and starts loading for the current top sid. startLoading and
 * onMediaVideoArrive only pass the root, the image and the snapshot found by getSnapshot to the
 * effect, which does the showing and hiding. When Spdt returns no effect, both calls do nothing.
 */
package com.yy.mobile.ui.meidabasicvideoview.compat.component;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.unionyy.mobile.spdt.Spdt;
import com.yy.android.sniper.annotation.inject.BusEvent;
import com.yy.android.sniper.api.event.EventBinder;
import com.yy.mobile.plugin.main.events.IChannelLinkClient_onJoinChannelProgress_EventArgs;
import com.yy.mobile.sdkwrapper.flowmanagement.event.audience.streamcompat.VideoStreamArriveCompatEvent;
import com.yy.mobile.ui.basicchanneltemplate.component.Component;
import com.yy.mobile.ui.meidabasicvideoview.compat.loading.AudienceLoadingEffect;
import com.yy.mobile.util.log.MLog;
import com.yymobile.core.ICoreManagerBase;
import com.yymobile.core.channel.slipchannel.SlipParam;
import com.yymobile.core.slipchannel.ISlipChannelCore;

/**
 * 观众端视频组件
 */
public class AudienceVideoViewFragment extends Component {
    private static final String TAG = "AudienceVideoViewFragment";
    private Drawable mLoadingDrawable;
    private View mLoadingRoot;
    private ImageView mLoadingImage;
    private AudienceLoadingEffect mLoadingEffect;
    /**
     * Snapshot of the sid most recently passed to startLoading; stopLoading receives the same
     * value.
     */
    private String mSnapshot;
    /**
     * Created once and reused when the view is recreated; it is bound in onViewCreated and unbound
     * in onDestroyView.
     */
    private EventBinder mEventBinder;

    /** 切换频道时加载中显示的图（滑动组件给出的下一个直播间的缩略图） */
    public void setLoadingDrawable(Drawable drawable) {
        mLoadingDrawable = drawable;
    }

    public Drawable getLoadingDrawable() {
        return mLoadingDrawable;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout root = new FrameLayout(inflater.getContext());
        mLoadingImage = new ImageView(inflater.getContext());
        mLoadingImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        mLoadingImage.setVisibility(View.GONE);
        root.addView(mLoadingImage, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mLoadingRoot = root;
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mLoadingEffect = Spdt.ofOrNull(AudienceLoadingEffect.class);
        if (mEventBinder == null) {
            mEventBinder = new AudienceVideoViewFragment$$EventBinder();
        }
        mEventBinder.bindEvent(this);
        // Covers the channel that is already current when the view is created; later switches come
        // through onJoinChannelProgress.
        startLoading(ICoreManagerBase.getChannelLinkCore().getCurrentChannelInfo().topSid);
    }

    /** 进入新频道：显示加载中 */
    @BusEvent
    public void onJoinChannelProgress(IChannelLinkClient_onJoinChannelProgress_EventArgs args) {
        startLoading(args.getTopSid());
    }

    /** 首个视频到达：隐藏加载中 */
    @BusEvent(busType = 1, busName = "FlowRxBus")
    public void onMediaVideoArrive(VideoStreamArriveCompatEvent args) {
        if (mLoadingEffect != null && mLoadingRoot != null) {
            mLoadingEffect.stopLoading(mLoadingRoot, mLoadingImage, mSnapshot);
        }
        // Cleared after the first video, so a later startLoading without a fresh
        // setLoadingDrawable hands null to the effect.
        mLoadingDrawable = null;
    }

    private void startLoading(long sid) {
        // Recorded even when no effect exists, so mSnapshot always matches the last sid requested.
        mSnapshot = getSnapshot(sid);
        MLog.info(TAG, "startLoading sid = " + sid + " effect = " + mLoadingEffect);
        if (mLoadingEffect != null && mLoadingRoot != null) {
            // The previous channel's image is cleared before the effect is started for the new
            // channel.
            mLoadingImage.setImageDrawable(null);
            mLoadingEffect.startLoading(mLoadingRoot, mLoadingImage, mSnapshot, mLoadingDrawable);
        }
    }

    /** 宿主给出的频道列表中该频道的截图 */
    private static String getSnapshot(long sid) {
        // Scans the SlipParam channel list and returns the snapshot of the first entry whose sid
        // matches. With sids 100 and 200 listed, sid 200 gives the second entry's snapshot and sid
        // 300 gives null, as does a missing core, param or list.
        ISlipChannelCore slipChannelCore = Spdt.ofOrNull(ISlipChannelCore.class);
        SlipParam param = slipChannelCore == null ? null : slipChannelCore.getSlipParam();
        if (param != null && param.channels != null) {
            for (SlipParam.Channel channel : param.channels) {
                if (channel.sid == sid) {
                    return channel.snapshot;
                }
            }
        }
        return null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mEventBinder != null) {
            mEventBinder.unBindEvent();
        }
    }
}
