// Stand-in for the host's necklace scene state: whether the host shows its "shenyou" scene.
package com.yy.mobile.liveapi.necklace.scene;

import android.arch.lifecycle.MutableLiveData;

public final class SceneState {
    public static final MutableLiveData<Boolean> observableIsShenyouShow = new MutableLiveData<>();

    private SceneState() {
    }
}
