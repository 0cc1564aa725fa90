// Stand-in for the host's login-guide flower popup: a plain dialog fragment.
package com.yy.mobile.ui.basefunction.followguide;

import android.support.v4.app.DialogFragment;

public class LoginGuideFlowerPopupComponent extends DialogFragment {
    public static LoginGuideFlowerPopupComponent newInstance() {
        return new LoginGuideFlowerPopupComponent();
    }
}
