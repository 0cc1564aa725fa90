/*
 * INewPkActivitiesCore implementation whose body declares nothing.
 */
package com.yy.mobile.core;

public class INewPkActivitiesCoreImpl implements INewPkActivitiesCore {
}
