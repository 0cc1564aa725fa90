// Stand-in for the host's core interface IBenchCore.
package com.yymobile.core.bench;

public interface IBenchCore {
}
