// Stand-in for the host's compete-bench popup.
package com.yy.mobile.ui.basicfunction.bench;

import android.support.v4.app.FragmentManager;

public interface ICompeteBenchBehavior {
    void setListener(OnCompeteBenchDismissListener listener);

    void showBenchPopupComponent(FragmentManager fragmentManager, String tag);

    void hideBenchPopupComponent();
}
