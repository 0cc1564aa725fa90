/*
 * Interface with no methods, implemented by INewPkActivitiesCoreImpl in this package.
 */
package com.yy.mobile.core;

public interface INewPkActivitiesCore {
}
