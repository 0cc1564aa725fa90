// Stand-in for the host's core interface IPayCore.
package com.yymobile.core.pay;

public interface IPayCore {
}
