// Stand-in for the host's core interface IMicAudienceCore.
package com.yy.mobile.ui.audience.uicore;

public interface IMicAudienceCore {
}
