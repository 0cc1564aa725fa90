package com.yy.mobile.ui.ylink;

import com.unionyy.mobile.spdt.annotation.SpdtActual;
import com.yy.mobile.ui.basefunction.BasicFuncitonComponent;
import com.yy.mobile.ui.meidabasicvideoview.compat.component.AudienceVideoViewFragment;

@SpdtActual
public class DefaultSpdtComponent implements SpdtComponent {
    @Override
    public Class<?> getAudienceVideoViewFragmentClass() {
        return AudienceVideoViewFragment.class;
    }

    @Override
    public Class<?> getBasicFunctionComponentClass() {
        return BasicFuncitonComponent.class;
    }
}
