/*
 * IExtendLayoutCore implementation with an empty body, adding no members.
 */
package com.yy.live.module.extend;

public class ExtendLayoutCoreImpl implements IExtendLayoutCore {
}
