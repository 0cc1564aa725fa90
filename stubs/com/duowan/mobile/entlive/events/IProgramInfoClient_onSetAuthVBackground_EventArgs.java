// Stand-in for the host's event: the anchor's certification background.
package com.duowan.mobile.entlive.events;

import android.graphics.drawable.Drawable;

public class IProgramInfoClient_onSetAuthVBackground_EventArgs {
    public final Drawable mDrawable;

    public IProgramInfoClient_onSetAuthVBackground_EventArgs(Drawable mDrawable) {
        this.mDrawable = mDrawable;
    }
}
