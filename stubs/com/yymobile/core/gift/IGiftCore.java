// Stand-in for the host's core interface IGiftCore.
package com.yymobile.core.gift;

public interface IGiftCore {
}
