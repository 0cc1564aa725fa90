// Stand-in for the host's core interface IChannelLinkCore.
package com.yymobile.core.basechannel;

public interface IChannelLinkCore {
}
