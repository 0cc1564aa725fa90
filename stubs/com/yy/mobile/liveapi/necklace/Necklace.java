// Stand-in for the host's necklace (the live room's strip of icon beads): it makes a bead from each registered factory
// with the room's lifecycle, puts the bead's view into its strip, shows or hides it on request and drives it.
package com.yy.mobile.liveapi.necklace;

import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.yy.mobile.ui.profile.ui.SceneGiftContext;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Necklace {
    private static final Map<Class<?>, BeadFactory> FACTORIES = new LinkedHashMap<>();
    /** The context the host's interactive-expand area gives scene-gift beads: the room the necklace is laid out in. */
    private static final SceneGiftContext SCENE_GIFT_CONTEXT = new SceneGiftContext();
    public final List<Bead> beads = new ArrayList<>();
    private final List<Slot> mSlots = new ArrayList<>();
    private final FragmentActivity mActivity;
    private final ViewGroup mParent;
    public final LinearLayout strip;

    public static void registerBeadFactory(BeadFactory factory) {
        FACTORIES.put(factory.getClass(), factory);
    }

    public static SceneGiftContext getSceneGiftContext() {
        return SCENE_GIFT_CONTEXT;
    }

    public Necklace(FragmentActivity activity, ViewGroup parent) {
        mActivity = activity;
        mParent = parent;
        strip = new LinearLayout(activity);
    }

    public void create() {
        mParent.addView(strip);
        SCENE_GIFT_CONTEXT.attach(mActivity, mParent);
        for (BeadFactory factory : FACTORIES.values()) {
            Slot slot = new Slot(mSlots.size());
            mSlots.add(slot);
            slot.bead = factory.create(slot, mActivity.getLifecycle(), new BeadsConfig());
            beads.add(slot.bead);
            slot.bead.onCreate();
            slot.view = slot.bead.onCreateView();
            if (slot.view != null) {
                slot.view.setVisibility(slot.visible ? View.VISIBLE : View.GONE);
                strip.addView(slot.view);
                slot.bead.onViewCreated(slot.view);
            }
            slot.bead.onEventBind();
            if (slot.visible && slot.view != null) {
                slot.bead.onVisibleChange(true, slot.position);
            }
        }
    }

    public void onOrientationChange(boolean isLandscape) {
        for (Bead bead : beads) {
            bead.onOrientationChange(isLandscape);
        }
    }

    public void destroy() {
        for (Bead bead : beads) {
            bead.onEventUnBind();
            bead.onDestroy();
        }
        beads.clear();
        mSlots.clear();
        mParent.removeView(strip);
        SCENE_GIFT_CONTEXT.attach(null, null);
    }

    private static class Slot implements NecklaceContext {
        final int position;
        Bead bead;
        View view;
        boolean visible;

        Slot(int position) {
            this.position = position;
        }

        @Override
        public void requestShowSelf() {
            setVisible(true);
        }

        @Override
        public void requestHideSelf() {
            setVisible(false);
        }

        private void setVisible(boolean visible) {
            if (this.visible == visible) {
                return;
            }
            this.visible = visible;
            if (view != null) {
                view.setVisibility(visible ? View.VISIBLE : View.GONE);
                bead.onVisibleChange(visible, position);
            }
        }

        @Override
        public boolean isVisible() {
            return visible;
        }
    }
}
