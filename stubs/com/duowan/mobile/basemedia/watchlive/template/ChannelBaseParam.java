// Stand-in for the host's live-template framework: the channel parameters the room was opened with, kept in a Bundle.
package com.duowan.mobile.basemedia.watchlive.template;

import android.os.Bundle;

public class ChannelBaseParam implements IChannelBaseParam {
    public static final String SID = "channel_sid";
    public static final String SSID = "channel_ssid";
    public static final String TEMPLATE_ID = "channel_templateId";
    public static final String ANCHOR_UID = "channel_anchor_uid";
    public static final String FUNCTION = "channel_function";
    public static final String SCREENSHOT = "channel_screenshot";
    public static final String LIVE_TYPE = "channel_live_type";

    public final Bundle info;

    public ChannelBaseParam(Bundle bundle) {
        info = new Bundle(bundle);
    }

    @Override
    public String getFunction() {
        return info.getString(FUNCTION, "");
    }

    @Override
    public Bundle saveInfoToBundle(Bundle bundle) {
        bundle.putAll(info);
        return bundle;
    }

    @Override
    public String getScreenshot() {
        return info.getString(SCREENSHOT);
    }

    @Override
    public void updateSidAndSSid(long sid, long ssid) {
        info.putLong(SID, sid);
        info.putLong(SSID, ssid);
    }
}
