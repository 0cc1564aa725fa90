// Stand-in for the host's core interface INNobleCore.
package com.yymobile.core.noble;

public interface INNobleCore {
}
