// Stand-in for appcompat's ContextThemeWrapper (appcompat is not served): Glide 4.9 names it when it loads a resource drawable.
package android.support.v7.view;

import android.content.Context;
import android.content.res.Resources;

public class ContextThemeWrapper extends android.view.ContextThemeWrapper {
    public ContextThemeWrapper(Context base, Resources.Theme theme) {
        super(base, 0);
        getTheme().setTo(theme);
    }
}
