/*
 * INobleCore implementation with an empty body, adding no members.
 */
package com.yy.live.module.noble.core;

public class NobleCoreImpl implements INobleCore {
}
