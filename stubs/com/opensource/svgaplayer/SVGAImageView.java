// Stand-in for the SVGA player's view: it holds the animation and whether it plays; the host (a test) ends it through its callback.
package com.opensource.svgaplayer;

import android.content.Context;
import android.widget.ImageView;

public class SVGAImageView extends ImageView {
    private SVGACallback mCallback;
    private SVGAVideoEntity mVideoItem;
    private boolean mAnimating;

    public SVGAImageView(Context context) {
        super(context);
    }

    public void setCallback(SVGACallback callback) {
        mCallback = callback;
    }

    public SVGACallback getCallback() {
        return mCallback;
    }

    public void setVideoItem(SVGAVideoEntity videoItem) {
        mVideoItem = videoItem;
    }

    public void startAnimation() {
        mAnimating = mVideoItem != null;
    }

    public void stopAnimation() {
        mAnimating = false;
    }

    public boolean isAnimating() {
        return mAnimating;
    }
}
