/*
 * Supplies the default SpdtComponent: the room's TouchComponent, found by class on its root, plus
 * the audience video fragment class and the basic-function component class.
 */
package com.yy.mobile.ui.ylink;

import com.duowan.mobile.basemedia.watchlive.activity.DLViewingRoom;
import com.unionyy.mobile.spdt.annotation.SpdtActual;
import com.yy.mobile.ui.basefunction.BasicFuncitonComponent;
import com.yy.mobile.ui.meidabasicvideoview.compat.component.AudienceVideoViewFragment;
import com.yy.mobile.ui.touch.TouchComponent;

@SpdtActual
public class DefaultSpdtComponent implements SpdtComponent {
    @Override
    public TouchComponent getTouchComponent(DLViewingRoom room) {
        // Returns null while the room has no root instead of calling findComponent.
        return room.getRoot() == null ? null : (TouchComponent) room.getRoot().findComponent(TouchComponent.class);
    }

    @Override
    public Class<?> getAudienceVideoViewFragmentClass() {
        return AudienceVideoViewFragment.class;
    }

    @Override
    public Class<?> getBasicFunctionComponentClass() {
        return BasicFuncitonComponent.class;
    }
}
