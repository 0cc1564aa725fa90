/*
 * IRnFragmentCore implementation with an empty body, adding no members.
 */
package com.yy.live.module.reactnativeAction;

import com.yymobile.core.rn.IRnFragmentCore;

public class RnFragmentCoreImpl implements IRnFragmentCore {
}
