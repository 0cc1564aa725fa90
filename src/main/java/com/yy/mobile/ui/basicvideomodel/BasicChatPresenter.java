/*
 * Feeds a public chat list. attachView makes the view the follow-guide carrier and, for the LIVE
 * model type only, subscribes to channel messages on the main thread. Each message is queued in
 * mPending and flushed into the ChatFragmentAdapter unless setDataFreeze(true) holds it back.
 * detachView ends the subscription and clears the carrier only if it is still this view.
 * setMarqueWidth resizes the revenue layout given to createChatRevenueController.
 */
package com.yy.mobile.ui.basicvideomodel;

import android.os.Bundle;
import android.view.ViewGroup;

import com.yy.mobile.RxBus;
import com.yy.mobile.plugin.main.events.IPublicChatBroadcastClient_onChannelMessage_EventArgs;
import com.yy.mobile.ui.basefunction.followguide.LoginFollowGuideManager;
import com.yy.mobile.ui.publicchat.model.PublicChatBaseModel;
import com.yymobile.core.ICoreManagerBase;
import com.yymobile.core.channel.ChannelMessage;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

/**
 * 公屏聊天列表的 Presenter：直播模式下收频道公屏消息填进列表；冻结期间消息先缓存，解冻后一起显示
 */
public class BasicChatPresenter {
    private final PublicChatBaseModel.ModelType mType;
    private final ChatFragmentAdapter mAdapter = new ChatFragmentAdapter();
    private final List<ChannelMessage> mPending = new ArrayList<>();
    private IBasicChatView mView;
    private Disposable mMessages;
    private boolean mFreeze;
    private ViewGroup mRevenueLayout;

    public BasicChatPresenter(PublicChatBaseModel.ModelType type) {
        mType = type;
    }

    public void attachView(IBasicChatView view) {
        mView = view;
        LoginFollowGuideManager.instance().setFollowGuideCarrier(view);
        if (mType == PublicChatBaseModel.ModelType.LIVE) {
            // observeOn the main thread keeps adapter changes and scrolling on the UI thread;
            // other model types get no messages from here.
            mMessages = RxBus.getDefault().register(IPublicChatBroadcastClient_onChannelMessage_EventArgs.class)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(e -> onMessage(e.getMessage()));
        }
    }

    public void detachView() {
        if (mMessages != null) {
            mMessages.dispose();
        }
        // If the carrier has since been replaced, it is left as it is.
        if (LoginFollowGuideManager.instance().carrier == mView) {
            LoginFollowGuideManager.instance().setFollowGuideCarrier(null);
        }
        mView = null;
    }

    private void onMessage(ChannelMessage message) {
        // Messages are queued first in both states, so the frozen and live paths share flush.
        mPending.add(message);
        if (!mFreeze) {
            flush();
        }
    }

    private void flush() {
        // One addData call and one scroll per batch; e.g. three messages held during a freeze all
        // appear together after setDataFreeze(false).
        if (!mPending.isEmpty()) {
            mAdapter.addData(mPending);
            mPending.clear();
            // With no view attached the messages still reach the adapter, just without the scroll.
            if (mView != null) {
                mView.scrollToBottom(true);
            }
        }
    }

    public void setDataFreeze(boolean freeze) {
        mFreeze = freeze;
        // Unfreezing drains the backlog at once; freezing leaves the list as it is.
        if (!freeze) {
            flush();
        }
    }

    public ChatFragmentAdapter getChatFragmentAdapter() {
        return mAdapter;
    }

    public boolean isSmallMode() {
        // True when the media core reports two or more streams; a missing core counts as false.
        return ICoreManagerBase.getMediaCore() != null && ICoreManagerBase.getMediaCore().getStreamListSize() >= 2;
    }

    public void onOrientationChange(boolean isLandscape) {
        // Returning to portrait redraws the list and jumps to the last message without animation;
        // landscape changes nothing here.
        if (!isLandscape && mView != null) {
            mAdapter.notifyDataSetChanged();
            mView.scrollToBottom(false);
        }
    }

    public void createChatRevenueController(Bundle savedInstanceState, ViewGroup revenueLayout) {
        mRevenueLayout = revenueLayout;
    }

    public void setMarqueWidth(int width) {
        // A missing layout or a zero or negative width is ignored; e.g. 600 makes the layout 600
        // px wide.
        if (mRevenueLayout != null && width > 0) {
            ViewGroup.LayoutParams params = mRevenueLayout.getLayoutParams();
            params.width = width;
            mRevenueLayout.setLayoutParams(params);
        }
    }
}
