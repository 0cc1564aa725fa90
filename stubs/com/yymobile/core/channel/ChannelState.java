// Stand-in for the host's channel states.
package com.yymobile.core.channel;

public enum ChannelState {
    No_Channel, Entering_Channel, In_Channel
}
