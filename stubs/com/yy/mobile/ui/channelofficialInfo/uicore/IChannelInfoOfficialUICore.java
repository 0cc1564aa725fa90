// Stand-in for the host's official-channel UI core: holds the program logo the plugin hands it.
package com.yy.mobile.ui.channelofficialInfo.uicore;

import android.graphics.drawable.Drawable;

public class IChannelInfoOfficialUICore {
    public Drawable officialProgramLogo;

    public void setOfficialProgramLogo(Drawable drawable) {
        officialProgramLogo = drawable;
    }
}
