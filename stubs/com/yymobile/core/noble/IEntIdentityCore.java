// Stand-in for the host's core interface IEntIdentityCore.
package com.yymobile.core.noble;

public interface IEntIdentityCore {
}
