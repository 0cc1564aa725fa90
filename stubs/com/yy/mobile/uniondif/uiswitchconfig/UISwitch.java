// Stand-in for the host's per-flavour UI switches (a Spdt expect).
package com.yy.mobile.uniondif.uiswitchconfig;

public interface UISwitch {
    boolean isShareShow();

    boolean isRotationShow();
}
