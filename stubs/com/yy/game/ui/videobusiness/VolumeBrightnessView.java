// Stand-in for the host's landscape volume/brightness gesture view: holds whether it is on and where it shows its tip.
package com.yy.game.ui.videobusiness;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class VolumeBrightnessView extends View {
    private boolean mEnable;
    private View mTipContainer;

    public VolumeBrightnessView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setEnable(boolean enable) {
        mEnable = enable;
    }

    public boolean isEnable() {
        return mEnable;
    }

    public void setTipContainer(View tipContainer) {
        mTipContainer = tipContainer;
    }

    public View getTipContainer() {
        return mTipContainer;
    }
}
