// Stand-in for the host's slide-channel model, per flavour.
package com.yymobile.core.slipchannel;

import com.unionyy.mobile.spdt.annotation.SpdtExpect;
import com.yymobile.core.channel.slipchannel.SlipChannelInfo;
import com.yymobile.core.channel.slipchannel.SlipParam;

@SpdtExpect
public interface SpdtSlipChannel {
    SlipChannel getInstance(SlipChannelInfo info, SlipParam param);
}
