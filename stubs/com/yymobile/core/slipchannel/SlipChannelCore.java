// Stand-in for the host's slide-channel core implementation: holds the list it was given and hands a new one to the open rooms' models.
package com.yymobile.core.slipchannel;

import com.unionyy.mobile.spdt.annotation.SpdtActual;
import com.yymobile.core.channel.slipchannel.SlipParam;

@SpdtActual
public class SlipChannelCore implements ISlipChannelCore {
    private SlipParam mSlipParam;

    @Override
    public SlipParam getSlipParam() {
        return mSlipParam;
    }

    @Override
    public void setSlipParam(SlipParam slipParam) {
        mSlipParam = slipParam;
        SlipChannel.onSlipParamChanged(slipParam);
    }
}
