// Stand-in for the host's slide-channel model of the default flavour.
package com.yymobile.core.slipchannel;

import com.unionyy.mobile.spdt.annotation.SpdtActual;
import com.yymobile.core.channel.slipchannel.SlipChannelInfo;
import com.yymobile.core.channel.slipchannel.SlipParam;

@SpdtActual
public class DefaultSlipChannel implements SpdtSlipChannel {
    @Override
    public SlipChannel getInstance(SlipChannelInfo info, SlipParam param) {
        return new SlipChannel(info, param);
    }
}
