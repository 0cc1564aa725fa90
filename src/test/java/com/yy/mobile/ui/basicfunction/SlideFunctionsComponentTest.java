package com.yy.mobile.ui.basicfunction;

import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListAdapter;

import com.duowan.mobile.basemedia.watchlive.template.container.config.GeneralBaseConfig;
import com.duowan.mobile.basemedia.watchlive.template.generate.ComponentsFactory;
import com.duowan.mobile.entlive.SlideFunctionsComponent$$Wrapper;
import com.duowan.mobile.entlive.events.IDanmuViewBasicClient_switchShowDanmuStatus_EventArgs;
import com.duowan.mobile.entlive.events.ILiveComponentClient_onForceSwitchSlidePanelState_EventArgs;
import com.unionyy.mobile.spdt.Spdt;
import com.unionyy.mobile.spdt.annotation.HEYTAP;
import com.yy.live.module.giftdanmu.DanMuUtil;
import com.yy.mobile.RxBus;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.plugin.main.events.IBasicFunctionClient_onSlideFunctionComponentStateChanged_EventArgs;
import com.yy.mobile.plugin.main.events.IChannelLinkClient_leaveCurrentChannel_EventArgs;
import com.yy.mobile.plugin.pluginunionlive.PluginBus;
import com.yy.mobile.plugin.pluginunionlive.R;
import com.yy.mobile.ui.basicchanneltemplate.Temp;
import com.yy.mobile.ui.basicchanneltemplate.component.ComponentRoot;
import com.yy.mobile.ui.basicchanneltemplate.container.config.GeneralContainerConfig;
import com.yy.mobile.ui.basicfunction.uicore.IBasicFunctionCore;
import com.yy.mobile.ui.ylink.LiveTemplateActivity;
import com.yymobile.core.ICoreManagerBase;
import com.yymobile.core.basechannel.IChannelLinkCore;
import com.yymobile.core.livepush.ILivePushCore;
import com.yymobile.core.statistic.IHiidoStatisticCore;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import io.reactivex.disposables.CompositeDisposable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class SlideFunctionsComponentTest {
    private static final Class<?>[] CORES = {IBasicFunctionCore.class, IChannelLinkCore.class, IHiidoStatisticCore.class, ILivePushCore.class};
    private final List<Object> events = new ArrayList<>();
    private final CompositeDisposable subscriptions = new CompositeDisposable();
    private IBasicFunctionCore core;
    private ActivityController<LiveTemplateActivity> controller;
    private SlideFunctionsComponent panel;
    private ViewGroup container;

    @Before
    public void setUp() throws Exception {
        resetCores();
        core = ICoreManagerBase.getCore(IBasicFunctionCore.class);
        subscriptions.add(RxBus.getDefault().register(Object.class).subscribe(events::add));
        subscriptions.add(PluginBus.INSTANCE.get().register(Object.class).subscribe(events::add));
    }

    @After
    public void tearDown() throws Exception {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        subscriptions.clear();
        resetCores();
        LoginUtil.setUid(0);
        Temp.currentBussinessId = null;
        DanMuUtil.enabledOnSlideShow = false;
        Spdt.setFlavor(new HEYTAP());
    }

    @SuppressWarnings("unchecked")
    private void resetCores() throws Exception {
        for (Class<?> c : CORES) {
            ICoreManagerBase.registerCore((Class<Object>) c, c.getDeclaredConstructor().newInstance());
        }
    }

    /** Lays the panel out the way the room's template maker does for a General room. */
    private void layOut() {
        controller = Robolectric.buildActivity(LiveTemplateActivity.class).setup();
        ComponentRoot root = new ComponentRoot(controller.get());
        root.getMaker().addFactory(new ComponentsFactory() {
            @Override
            public void initClzMap() {
                mComponentWrappers.put(SlideFunctionsComponent.class, SlideFunctionsComponent$$Wrapper.class);
                mConfigToComponentMap.put(GeneralBaseConfig.class, Arrays.asList(SlideFunctionsComponent.class));
            }
        });
        panel = (SlideFunctionsComponent) root.getMaker().make(root, new GeneralContainerConfig()).get(0);
        container = controller.get().findViewById(R.id.slide_functions_component);
    }

    private View find(int id) {
        return container.findViewById(id);
    }

    private ListAdapter grid(int id) {
        return ((GridView) find(id)).getAdapter();
    }

    private <T> T last(Class<T> type) {
        for (int i = events.size() - 1; i >= 0; i--) {
            if (type.isInstance(events.get(i))) {
                return type.cast(events.get(i));
            }
        }
        return null;
    }

    private boolean shown() {
        return container.getVisibility() == View.VISIBLE && find(R.id.disappear_empty_view).getVisibility() == View.VISIBLE;
    }

    @Test
    public void showsOnTheHostsCallAndHidesOnTapSwipeBackAndRotation() {
        LoginUtil.setUid(7);
        DanMuUtil.enabledOnSlideShow = true;
        layOut();
        assertFalse(shown());

        core.showSlideFunctionsComponent();
        assertTrue(shown());
        assertTrue(core.isSlideFunctionComponentShowing());
        assertTrue(last(IBasicFunctionClient_onSlideFunctionComponentStateChanged_EventArgs.class).isShowing);
        assertTrue(last(IDanmuViewBasicClient_switchShowDanmuStatus_EventArgs.class).mShow);
        assertEquals(Arrays.asList(7L), ICoreManagerBase.getCore(ILivePushCore.class).pushListRequests);

        find(R.id.disappear_empty_view).performClick();
        assertFalse(shown());
        assertFalse(core.isSlideFunctionComponentShowing());
        assertFalse(last(IDanmuViewBasicClient_switchShowDanmuStatus_EventArgs.class).mShow);

        core.showSlideFunctionsComponent();
        assertTrue(panel.onBackPressed());
        assertFalse(shown());
        assertFalse(panel.onBackPressed());

        core.showSlideFunctionsComponent();
        panel.onOrientationChanged(true);
        assertFalse(shown());
    }

    @Test
    public void forcedModeBlocksShowOrHideOfItsOwnRoomUntilTheChannelIsLeft() {
        layOut();
        int room = controller.get().hashCode();
        RxBus.getDefault().post(new ILiveComponentClient_onForceSwitchSlidePanelState_EventArgs(room + 1, 1));
        core.showSlideFunctionsComponent();
        assertTrue(shown());

        RxBus.getDefault().post(new ILiveComponentClient_onForceSwitchSlidePanelState_EventArgs(room, 2));
        core.hideSlideFunctionsComponent();
        assertTrue(shown());

        RxBus.getDefault().post(new ILiveComponentClient_onForceSwitchSlidePanelState_EventArgs(room, 1));
        RxBus.getDefault().post(new IChannelLinkClient_leaveCurrentChannel_EventArgs(null));
        core.hideSlideFunctionsComponent();
        assertFalse(shown());
        RxBus.getDefault().post(new ILiveComponentClient_onForceSwitchSlidePanelState_EventArgs(room, 1));
        core.showSlideFunctionsComponent();
        assertFalse(shown());
    }
}
