// Stand-in for the host's core interface IPlugHiidoCore.
package com.yymobile.core.plugincenter.config;

public interface IPlugHiidoCore {
}
