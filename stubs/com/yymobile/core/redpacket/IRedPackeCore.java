// Stand-in for the host's core interface IRedPackeCore.
package com.yymobile.core.redpacket;

public interface IRedPackeCore {
}
