// Stand-in for the host's event: the anchor's certification image.
package com.duowan.mobile.entlive.events;

import android.graphics.Bitmap;

public class IProgramInfoClient_onSetAuthV_EventArgs {
    public final Bitmap mBitmap;

    public IProgramInfoClient_onSetAuthV_EventArgs(Bitmap mBitmap) {
        this.mBitmap = mBitmap;
    }
}
