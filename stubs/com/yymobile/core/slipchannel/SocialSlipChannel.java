// Stand-in for the host's slide-channel model of the social business.
package com.yymobile.core.slipchannel;

import com.yymobile.core.channel.slipchannel.SlipChannelInfo;
import com.yymobile.core.channel.slipchannel.SlipParam;

public class SocialSlipChannel extends SlipChannel {
    public SocialSlipChannel(SlipChannelInfo current, SlipParam param) {
        super(current, param);
    }
}
