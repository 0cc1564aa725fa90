// Stand-in for the host's radio group widget and its check listener.
package com.yy.mobile.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RadioGroup;

public class AdvancedRadioGroup extends RadioGroup {
    public AdvancedRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnCheckedChangeListener(final OnCheckedChangeListener listener) {
        super.setOnCheckedChangeListener((group, checkedId) -> listener.onCheckedChanged(this, checkedId));
    }

    public interface OnCheckedChangeListener {
        void onCheckedChanged(AdvancedRadioGroup group, int checkedId);
    }
}
