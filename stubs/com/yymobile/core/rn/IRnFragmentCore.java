// Stand-in for the host's core interface IRnFragmentCore.
package com.yymobile.core.rn;

public interface IRnFragmentCore {
}
