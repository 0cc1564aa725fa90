// Stand-in for the host's official program info of a channel.
package com.yymobile.core.channelofficialInfo;

public class OfficialInfo {
}
