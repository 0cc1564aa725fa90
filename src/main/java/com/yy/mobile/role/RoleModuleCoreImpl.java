/*
 * RoleModuleCore implementation with an empty body, adding no members.
 */
package com.yy.mobile.role;

import com.yymobile.core.role.RoleModuleCore;

public class RoleModuleCoreImpl implements RoleModuleCore {
}
