// Stand-in for the host's compete-bench popup: records where it was shown and hidden; dismiss() is the user closing it.
package com.yy.mobile.ui.basicfunction.bench;

import android.support.v4.app.FragmentManager;

import java.util.ArrayList;
import java.util.List;

public class CompeteBenchPopupComponent implements ICompeteBenchBehavior {
    public static final List<CompeteBenchPopupComponent> CREATED = new ArrayList<>();
    public OnCompeteBenchDismissListener listener;
    public int shows;
    public boolean showing;

    public static CompeteBenchPopupComponent newInstance() {
        CompeteBenchPopupComponent popup = new CompeteBenchPopupComponent();
        CREATED.add(popup);
        return popup;
    }

    @Override
    public void setListener(OnCompeteBenchDismissListener listener) {
        this.listener = listener;
    }

    @Override
    public void showBenchPopupComponent(FragmentManager fragmentManager, String tag) {
        shows++;
        showing = true;
    }

    @Override
    public void hideBenchPopupComponent() {
        showing = false;
    }

    public void dismiss() {
        showing = false;
        listener.onCompeteBenchDisMiss();
    }
}
