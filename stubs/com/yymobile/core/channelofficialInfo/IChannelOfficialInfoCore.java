// Stand-in for the host's core interface IChannelOfficialInfoCore.
package com.yymobile.core.channelofficialInfo;

public interface IChannelOfficialInfoCore {
}
