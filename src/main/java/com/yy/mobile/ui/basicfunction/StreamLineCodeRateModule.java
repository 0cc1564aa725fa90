/*
 * Wires the side panel's line and bit-rate entry: a tap on the given TextView opens the selection
 * dialog, and while the subscription from initStreamAndRate lives, each VideoLineBrokenEvent on
 * the default RxBus is passed to the LineBrokenCallback. destroy ends that subscription and drops
 * the callback. setLineBrokenCallback may come before or after initStreamAndRate, because the
 * callback is read anew for each event.
 */
package com.yy.mobile.ui.basicfunction;

import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;

import com.yy.mobile.RxBus;
import com.yy.mobile.sdkwrapper.flowmanagement.event.audience.VideoLineBrokenEvent;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

/**
 * 侧栏的线路/码率入口：点击打开选择弹窗，当前线路中断时回调
 */
public class StreamLineCodeRateModule {
    /**
     * Fragment tag used both to show the dialog and to check whether one is already open.
     */
    public static final String POPUP_TAG = "StreamLineCodeRatePopupComponent";

    private final FragmentActivity mActivity;
    private LineBrokenCallback mLineBrokenCallback;
    private Disposable mDisposable;

    public interface LineBrokenCallback {
        void onCurrentLineBroken();
    }

    public StreamLineCodeRateModule(FragmentActivity activity) {
        mActivity = activity;
    }

    public void setComponentView(TextView view) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the dialog only when the activity is not finishing and no fragment holds
                // POPUP_TAG, so a tap while the dialog is open does not add a second one.
                if (!mActivity.isFinishing() && mActivity.getSupportFragmentManager().findFragmentByTag(POPUP_TAG) == null) {
                    new StreamLineCodeRatePopupComponent().show(mActivity.getSupportFragmentManager(), POPUP_TAG);
                }
            }
        });
    }

    public void setLineBrokenCallback(LineBrokenCallback callback) {
        mLineBrokenCallback = callback;
    }

    public void initStreamAndRate() {
        // No observeOn is applied, so the callback runs on the thread that posts the event.
        mDisposable = RxBus.getDefault().register(VideoLineBrokenEvent.class).subscribe(new Consumer<VideoLineBrokenEvent>() {
            @Override
            public void accept(VideoLineBrokenEvent event) {
                if (mLineBrokenCallback != null) {
                    mLineBrokenCallback.onCurrentLineBroken();
                }
            }
        });
    }

    public void destroy() {
        if (mDisposable != null) {
            mDisposable.dispose();
        }
        // After destroy, an event still in flight finds a null callback and is ignored.
        mLineBrokenCallback = null;
    }
}
