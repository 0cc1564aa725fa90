/*
 * Fills in BaseProgramInfoFragment's abstract hooks, most of them with empty bodies. The non-empty
 * ones either return fixed answers or forward detailed user info. hideUpdateFollow and
 * onShowUnNeedNobleAbstract return false, and requestSubscribeActionAbstract returns true.
 */
package com.yy.mobile.ui.programinfo;

import android.os.Bundle;
import android.view.View;

import com.yymobile.core.CoreError;
import com.yymobile.core.channel.ChannelInfo;
import com.yymobile.core.user.UserInfo;

/**
 * 直播间左上角主播信息
 */
public class ProgramInfoFragment extends BaseProgramInfoFragment {
    @Override
    public void onCreateAbstract(Bundle savedInstanceState) {
    }

    @Override
    public void onCreateViewAbstract(View rootView) {
    }

    @Override
    public boolean hideUpdateFollow() {
        return false;
    }

    @Override
    public void setOnRequestDetailUserInfo(long uid, UserInfo info, boolean isLocalData, CoreError error) {
        // uid, isLocalData and error are ignored, so info is passed to setUserInfo even when error
        // is set.
        setUserInfo(info);
    }

    @Override
    public void onJoinChannelSuccessAbstract(ChannelInfo channelInfo) {
    }

    @Override
    public boolean requestSubscribeActionAbstract() {
        return true;
    }

    @Override
    public void noRepeatClickAbstract() {
    }

    @Override
    public boolean onShowUnNeedNobleAbstract() {
        return false;
    }

    @Override
    public void leaveCurrentChannelAbstract(ChannelInfo channelInfo) {
    }
}
