// Stand-in for the host's core interface IParentsModeCore.
package com.yymobile.core.parentsmode;

public interface IParentsModeCore {
}
