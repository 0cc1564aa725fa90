// Stand-in for the host's noble-sale notifier: a view controller the host draws; records where it is anchored.
package com.yy.mobile.ui.noble;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.yy.mobile.ui.utils.AbstractViewController;

public class NobleSaleNotifyController extends AbstractViewController {
    public int anchor = -1;
    public ViewGroup container;
    public Boolean landscape;
    public boolean destroyed;

    public void setAnchor(int top) {
        anchor = top;
    }

    @Override
    protected View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.container = container;
        return null;
    }

    @Override
    protected void onOrientationChanged(boolean isLandscape) {
        landscape = isLandscape;
    }

    @Override
    protected void onDestroy() {
        destroyed = true;
    }
}
