/*
 * Interface that declares no members.
 */
package com.yy.live.module.noble.core;

public interface INobleCore {
}
