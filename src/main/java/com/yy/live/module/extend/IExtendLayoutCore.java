/*
 * Interface that declares no members.
 */
package com.yy.live.module.extend;

public interface IExtendLayoutCore {
}
