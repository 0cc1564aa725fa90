// Stand-in for the host's core interface IVirtualAudienceCore.
package com.yymobile.core.mic.uicore;

public interface IVirtualAudienceCore {
}
