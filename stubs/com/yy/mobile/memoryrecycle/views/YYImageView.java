// Stand-in for the host's image view.
package com.yy.mobile.memoryrecycle.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class YYImageView extends ImageView {
    public YYImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
