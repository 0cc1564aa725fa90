// Stand-in for the host's MVP framework: a presenter attached to its view for the view's life.
package com.yy.mobile.mvp;

import android.os.Bundle;

public class MvpPresenter<V extends MvpView> {
    private V mView;

    public void attachView(V view) {
        mView = view;
    }

    public void onCreate(Bundle savedInstanceState) {
    }

    public void onViewCreated() {
    }

    public void onDestroyView() {
    }

    public void onDestroy() {
    }

    public void detachView() {
        mView = null;
    }

    public V getView() {
        return mView;
    }
}
