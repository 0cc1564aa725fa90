// Stand-in for the host's channel core: holds the channel the host says the user is in, and records join and leave.
package com.yymobile.core.basechannel;

import com.yy.mobile.RxBus;
import com.yy.mobile.plugin.main.events.IPublicChatBroadcastClient_onChannelMessage_EventArgs;
import com.yymobile.core.channel.ChannelInfo;
import com.yymobile.core.channel.ChannelMessage;
import com.yymobile.core.channel.ChannelState;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class IChannelLinkCore {
    public ChannelState channelState = ChannelState.No_Channel;
    public ChannelInfo currentChannelInfo = new ChannelInfo();
    public List<Long> currentMicQueue = new ArrayList<>();
    public long channelOwUid;
    public boolean gameTemplate;
    public boolean publicCommonShowPosition;
    public long subChannelOnlineCount;
    /** The joins the plugin asked for: {sid, ssid, password, templateId, extendInfo}. */
    public final List<Object[]> joins = new ArrayList<>();
    public int leaves;
    public final List<Object> appendedMessages = new ArrayList<>();
    public HashMap<String, String> extendInfo = new HashMap<>();

    public ChannelState getChannelState() {
        return channelState;
    }

    public ChannelInfo getCurrentChannelInfo() {
        return currentChannelInfo;
    }

    public String getTemplateId() {
        return currentChannelInfo.templateid;
    }

    public List<Long> getCurrentMicQueue() {
        return currentMicQueue;
    }

    public long getCurrentTopMicId() {
        return currentMicQueue.isEmpty() ? 0 : currentMicQueue.get(0);
    }

    public long getChannelOwUid() {
        return channelOwUid;
    }

    public boolean isGameTeplate() {
        return gameTemplate;
    }

    public boolean getPublicCommonShowPosition() {
        return publicCommonShowPosition;
    }

    public long getSubChannelOnlineCount(long subSid) {
        return subChannelOnlineCount;
    }

    public void joinChannel(long sid, long ssid, String password, String templateId, HashMap<String, String> extendInfo) {
        joins.add(new Object[]{sid, ssid, password, templateId, extendInfo});
        channelState = ChannelState.Entering_Channel;
    }

    public HashMap<String, String> getExtendInfo() {
        return extendInfo;
    }

    public void joinChannelByKickMulti(long sid, long ssid, ChannelInfo kick, String templateId,
                                       HashMap<String, String> extendInfo) {
        joinChannel(sid, ssid, "", templateId, extendInfo);
    }

    public void leaveChannel() {
        leaves++;
        channelState = ChannelState.No_Channel;
    }

    public void appendChannelMsg(Object message) {
        appendedMessages.add(message);
        if (message instanceof ChannelMessage) {
            RxBus.getDefault().post(new IPublicChatBroadcastClient_onChannelMessage_EventArgs((ChannelMessage) message));
        }
    }
}
