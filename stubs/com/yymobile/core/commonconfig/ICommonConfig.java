// Stand-in for the host's core interface ICommonConfig.
package com.yymobile.core.commonconfig;

public interface ICommonConfig {
}
