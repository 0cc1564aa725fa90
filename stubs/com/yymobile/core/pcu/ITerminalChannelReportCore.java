// Stand-in for the host's core interface ITerminalChannelReportCore.
package com.yymobile.core.pcu;

public interface ITerminalChannelReportCore {
}
