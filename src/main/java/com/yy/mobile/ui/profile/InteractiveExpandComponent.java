/*
 * Hosts a Necklace inside an empty FrameLayout. The necklace is built and created once the view
 * exists and is destroyed when the view goes, so each new view gets its own necklace.
 */
package com.yy.mobile.ui.profile;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.yy.mobile.liveapi.necklace.Necklace;
import com.yy.mobile.ui.basicchanneltemplate.component.Component;

/**
 * 互动扩展区域：承载宿主的挂件串（necklace），其中有场景礼包挂件
 */
public class InteractiveExpandComponent extends Component {
    private Necklace mNecklace;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return new FrameLayout(inflater.getContext());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mNecklace = new Necklace(getActivity(), (ViewGroup) view);
        mNecklace.create();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The null check covers a view destroyed before onViewCreated ran. Clearing the field
        // prevents a second destroy of the same object.
        if (mNecklace != null) {
            mNecklace.destroy();
            mNecklace = null;
        }
    }
}
