// Stand-in for the host's slide-channel core: the list of channels the user can swipe through.
package com.yymobile.core.slipchannel;

import com.unionyy.mobile.spdt.annotation.SpdtExpect;
import com.yymobile.core.channel.slipchannel.SlipParam;

@SpdtExpect
public interface ISlipChannelCore {
    SlipParam getSlipParam();

    void setSlipParam(SlipParam slipParam);
}
