// Stand-in for the host's core interface IPersonalInfoCardCore.
package com.yymobile.core.personalinfocard;

public interface IPersonalInfoCardCore {
}
