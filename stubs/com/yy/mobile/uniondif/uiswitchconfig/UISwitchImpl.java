// Stand-in for the host flavour's UI switches: what the host turns on.
package com.yy.mobile.uniondif.uiswitchconfig;

import com.unionyy.mobile.spdt.annotation.SpdtActual;

@SpdtActual
public class UISwitchImpl implements UISwitch {
    public boolean shareShow;
    public boolean rotationShow;

    @Override
    public boolean isShareShow() {
        return shareShow;
    }

    @Override
    public boolean isRotationShow() {
        return rotationShow;
    }
}
