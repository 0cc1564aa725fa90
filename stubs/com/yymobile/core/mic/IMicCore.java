// Stand-in for the host's core interface IMicCore.
package com.yymobile.core.mic;

public interface IMicCore {
}
