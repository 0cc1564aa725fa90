// Stand-in for the host's core interface ITurnChairCore.
package com.yymobile.core.turnchair;

public interface ITurnChairCore {
}
