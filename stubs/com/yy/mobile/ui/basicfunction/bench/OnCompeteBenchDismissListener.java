// Stand-in for the host's compete-bench popup: told when the user closes it.
package com.yy.mobile.ui.basicfunction.bench;

public interface OnCompeteBenchDismissListener {
    void onCompeteBenchDisMiss();
}
