// Stand-in for the host's core ICommonScreenCore: the chat list's place that a template's config gives, by template id.
package com.yymobile.core.commomscreen;

import android.widget.RelativeLayout;

import java.util.HashMap;
import java.util.Map;

public class ICommonScreenCore {
    public final Map<String, RelativeLayout.LayoutParams> verticalParams = new HashMap<>();
    public final Map<String, RelativeLayout.LayoutParams> verticalOpenInputParams = new HashMap<>();

    public RelativeLayout.LayoutParams getVerticalParams(String templateId) {
        return verticalParams.get(templateId);
    }

    public RelativeLayout.LayoutParams getVerticalOpenInputParams(String templateId) {
        return verticalOpenInputParams.get(templateId);
    }
}
