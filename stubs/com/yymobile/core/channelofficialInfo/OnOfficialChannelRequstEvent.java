// Stand-in for the host's event: the official channel info arrived.
package com.yymobile.core.channelofficialInfo;

public class OnOfficialChannelRequstEvent {
}
