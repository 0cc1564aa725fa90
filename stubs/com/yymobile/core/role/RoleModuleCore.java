// Stand-in for the host's core interface RoleModuleCore.
package com.yymobile.core.role;

public interface RoleModuleCore {
}
