// Stand-in for the host's guide pop-ups: where a pop-up is asked from.
package com.yy.mobile.ui.pop;

public interface IGuidePop {
    Companion Companion = new Companion();

    final class Companion {
        public int getFROM_FOLLOW() {
            return 1;
        }
    }
}
