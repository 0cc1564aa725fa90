// Stand-in for the host's native activity page: tells the listener registered for its tag when its view comes and goes.
package com.yy.mobile.ui;

import android.os.Bundle;
import android.view.View;

import com.yy.mobile.ui.widget.BaseFragment;

import java.util.HashMap;
import java.util.Map;

public class NativeActivityFragment extends BaseLinkFragment {
    public static final Map<String, INativeViewLifyCycleListener> LISTENERS = new HashMap<>();

    public static void addNativeViewListener(String tag, INativeViewLifyCycleListener listener) {
        LISTENERS.put(tag, listener);
    }

    public static void removeNativeViewListenerByTag(String tag) {
        LISTENERS.remove(tag);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        INativeViewLifyCycleListener listener = LISTENERS.get(getTag());
        if (listener != null) {
            listener.onViewCreated(this);
        }
    }

    @Override
    public void onDestroyView() {
        INativeViewLifyCycleListener listener = LISTENERS.get(getTag());
        if (listener != null) {
            listener.onDestroyView(this);
        }
        super.onDestroyView();
    }

    public interface INativeViewLifyCycleListener {
        void onViewCreated(BaseFragment fragment);

        void onDestroyView(BaseFragment fragment);
    }
}
