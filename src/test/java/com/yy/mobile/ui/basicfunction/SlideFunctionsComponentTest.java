/*
 * Drives the slide-out functions panel inside a real LiveTemplateActivity under Robolectric and
 * checks its visibility, its two grids and what it posts to the buses and host cores. setUp swaps
 * in fresh core and API instances, starts the plugin, routes the RxJava computation scheduler to a
 * TestScheduler, and records every object posted on RxBus and PluginBus so tests can read the
 * newest of a type with last. layOut builds the activity and makes the panel through a one-off
 * factory, and find, grid, names and item read its views. tearDown destroys the activity and
 * resets every static registry the tests touch, so no state reaches the next test.
 */
package com.yy.mobile.ui.basicfunction;

import com.yy.mobile.plugin.pluginunionlive.PluginEntryPoint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.SeekBar;
import android.widget.TextView;

import com.duowan.mobile.basemedia.watchlive.template.Scene;
import com.duowan.mobile.basemedia.watchlive.template.container.config.GeneralBaseConfig;
import com.duowan.mobile.basemedia.watchlive.template.generate.ComponentsFactory;
import com.duowan.mobile.entlive.SlideFunctionsComponent$$Wrapper;
import com.duowan.mobile.entlive.events.*;
import com.unionyy.mobile.spdt.Spdt;
import com.unionyy.mobile.spdt.annotation.HEYTAP;
import com.yy.live.module.giftdanmu.DanMuUtil;
import com.yy.mobile.RxBus;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.imageloader.ImageLoader;
import com.yy.mobile.plugin.main.events.*;
import com.yy.mobile.sdkwrapper.flowmanagement.event.audience.NoVideoStreamEvent;
import com.yy.mobile.sdkwrapper.flowmanagement.event.audience.VideoLineBrokenEvent;
import com.yy.mobile.ui.basicfunction.bench.CompeteBenchPopupComponent;
import com.yy.mobile.ui.privatechat.uicore.IPrivateChatCore;
import com.yy.mobile.uniondif.uiswitchconfig.UISwitch;
import com.yy.mobile.uniondif.uiswitchconfig.UISwitchImpl;
import com.yy.mobile.util.activity.YYActivityManager;
import com.yy.mobile.util.pref.CommonPref;
import com.yy.mobile.ylink.bridge.CoreApiManager;
import com.yy.mobile.ylink.bridge.coreapi.*;
import com.yy.share.ShareUtils;
import com.yymobile.core.basechannel.ChannelInfoSupportUtil;
import com.yymobile.core.channel.ChannelInfo;
import com.yymobile.core.channel.ChannelOneChat0neMessage;
import com.yymobile.core.channel.ChannelState;
import com.yymobile.core.channelofficialInfo.IChannelOfficialInfoCore;
import com.yymobile.core.channelofficialInfo.OfficialInfo;
import com.yymobile.core.pluginsconfig.IPluginPropertyCore;
import com.yymobile.core.slidefunctions.ISlideBizFunctionsCore;
import com.yymobile.core.slidefunctions.SlideBizInfo;
import com.yymobile.liveapi.plugincenter.PluginLivePropKey;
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
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/**
 * The Robolectric runner supplies the Android views, main looper, toasts and dialogs these tests
 * use on the JVM.
 */
@RunWith(RobolectricTestRunner.class)
public class SlideFunctionsComponentTest {
    /**
     * Each of these is replaced by a new instance before and after every test, so each class needs
     * a no-argument constructor for resetCores.
     */
    private static final Class<?>[] CORES = {IBasicFunctionCore.class, IChannelLinkCore.class, IHiidoStatisticCore.class, ILivePushCore.class,
            IPrivateChatCore.class, IPluginPropertyCore.class, ISlideBizFunctionsCore.class, IChannelOfficialInfoCore.class};
    /**
     * These three go through CoreApiManager and not ICoreManagerBase, and host must list the same
     * classes to fetch them from the right registry.
     */
    private static final Class<?>[] APIS = {BaseFragmentApi.class, BasicFunctionApi.class, NavigationUtilApi.class};
    /**
     * Holds every object posted on either bus in posting order, plus the "wheel" marker that one
     * test adds by hand, and last scans it from the end.
     */
    private final List<Object> events = new ArrayList<>();
    /**
     * Holds both bus subscriptions so that tearDown can drop them together.
     */
    private final CompositeDisposable subscriptions = new CompositeDisposable();
    /**
     * Fetched after resetCores, so it is the fresh instance that the panel sees, and tests set its
     * fields and call show and hide on it.
     */
    private IBasicFunctionCore core;
    /**
     * Stays null until a test builds the activity, and tests that destroy it themselves set it
     * back to null so tearDown does not destroy it a second time.
     */
    private ActivityController<LiveTemplateActivity> controller;
    private SlideFunctionsComponent panel;
    private ViewGroup container;
    /**
     * Installed as the computation scheduler, so delayed Rx work runs only when a test advances
     * it, as the grid rebuild test does with one second.
     */
    private final TestScheduler timer = new TestScheduler();

    @Before
    public void setUp() throws Exception {
        // Runs before the plugin starts and before the core lookup, so both see the new instances
        // and not those left by an earlier test.
        resetCores();
        new PluginEntryPoint().initialize();
        core = ICoreManagerBase.getCore(IBasicFunctionCore.class);
        // Every computation scheduler now resolves to timer until RxJavaPlugins.reset in tearDown.
        RxJavaPlugins.setComputationSchedulerHandler(sc -> timer);
        YYActivityManager.INSTANCE.init(RuntimeEnvironment.getApplication());
        // Subscribing to Object.class on both buses captures every event type, so any test can
        // assert on any event without its own subscription.
        subscriptions.add(RxBus.getDefault().register(Object.class).subscribe(events::add));
        subscriptions.add(PluginBus.INSTANCE.get().register(Object.class).subscribe(events::add));
    }

    @After
    public void tearDown() throws Exception {
        // Null when layOut was never called or when the test already destroyed the activity.
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        // clear disposes both subscriptions but keeps the container usable, and later posts no
        // longer reach events.
        subscriptions.clear();
        // Setting up the cores again means that fields a test set on them, such as customActions
        // or brightnessCache, do not carry over.
        resetCores();
        // The lines from here reset each static the tests change, such as the uid, the template
        // map, preferences, the popup, share and image registries and the Spdt flavor.
        LoginUtil.setUid(0);
        Temp.currentBussinessId = null;
        Scene.TEMPLATES.clear();
        DanMuUtil.enabledOnSlideShow = false;
        ChannelInfoSupportUtil.supportBusinessId = false;
        CommonPref.instance().values.clear();
        CompeteBenchPopupComponent.CREATED.clear();
        ShareUtils.SHARES.clear();
        ImageLoader.URLS.clear();
        RxJavaPlugins.reset();
        Spdt.setFlavor(new HEYTAP());
    }

    @SuppressWarnings("unchecked")
    private void resetCores() throws Exception {
        for (Class<?> c : CORES) {
            ICoreManagerBase.registerCore((Class<Object>) c, c.getDeclaredConstructor().newInstance());
        }
        for (Class<?> c : APIS) {
            CoreApiManager.getInstance().registerApi((Class<Object>) c, c.getDeclaredConstructor().newInstance());
        }
    }

    /** Lays the panel out the way the room's template maker does for a General room. */
    private void layOut() {
        // setup takes the activity through create, start and resume before the panel is made.
        controller = Robolectric.buildActivity(LiveTemplateActivity.class).setup();
        ComponentRoot root = new ComponentRoot(controller.get());
        // The factory maps the panel to its generated wrapper and GeneralBaseConfig to a
        // one-element list, so make returns a list whose first element is the panel.
        root.getMaker().addFactory(new ComponentsFactory() {
            @Override
            public void initClzMap() {
                mComponentWrappers.put(SlideFunctionsComponent.class, SlideFunctionsComponent$$Wrapper.class);
                mConfigToComponentMap.put(GeneralBaseConfig.class, Arrays.asList(SlideFunctionsComponent.class));
            }
        });
        panel = (SlideFunctionsComponent) root.getMaker().make(root, new GeneralContainerConfig()).get(0);
        // Looked up after make, once the panel has added its view to the activity.
        container = controller.get().findViewById(R.id.slide_functions_component);
    }

    /**
     * Searches only inside the panel, so ids of the same name elsewhere in the activity are not
     * found.
     */
    private View find(int id) {
        return container.findViewById(id);
    }

    /**
     * Throws ClassCastException if the id is not a GridView.
     */
    private ListAdapter grid(int id) {
        return ((GridView) find(id)).getAdapter();
    }

    /**
     * Scanning from the end returns the newest event that is an instance of type, subclasses
     * included, or null if none was posted.
     */
    private <T> T last(Class<T> type) {
        for (int i = events.size() - 1; i >= 0; i--) {
            if (type.isInstance(events.get(i))) {
                return type.cast(events.get(i));
            }
        }
        return null;
    }

    /**
     * The three API classes come from CoreApiManager and any other class from ICoreManagerBase,
     * the same split as APIS and CORES.
     */
    private static <T> T host(Class<T> c) {
        return c == BaseFragmentApi.class || c == BasicFunctionApi.class || c == NavigationUtilApi.class
                ? CoreApiManager.getInstance().getApi(c) : ICoreManagerBase.getCore(c);
    }

    /**
     * One label per adapter item, which is actionName or actionTag when the name is null, and each
     * item must be an ActionInfo.
     */
    private List<String> names(int gridId) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < grid(gridId).getCount(); i++) {
            ActionInfo a = (ActionInfo) grid(gridId).getItem(i);
            names.add(a.actionName != null ? a.actionName : a.actionTag);
        }
        return names;
    }

    /** The view the grid shows for the named entry. */
    private View item(int gridId, String name) {
        // Builds a new view with no view to recycle, so the click listeners set in getView are on
        // it; if the name is absent, indexOf gives -1 and that is passed as the position.
        return grid(gridId).getView(names(gridId).indexOf(name), null, (ViewGroup) find(gridId));
    }

    private static ActionInfo action(String tag, String name) {
        ActionInfo a = new ActionInfo();
        a.actionTag = tag;
        a.actionName = name;
        return a;
    }

    private static SlideBizInfo biz(String tag, int weight, int skipType) {
        SlideBizInfo b = new SlideBizInfo();
        b.actionTag = tag;
        b.name = tag;
        b.weight = weight;
        b.skipType = skipType;
        b.skipUrl = "yy://" + tag;
        b.logo = "logo-" + tag;
        return b;
    }

    /**
     * Both the panel and its tap-to-close area must be VISIBLE, and either one alone does not
     * count as shown.
     */
    private boolean shown() {
        return container.getVisibility() == View.VISIBLE && find(R.id.disappear_empty_view).getVisibility() == View.VISIBLE;
    }

    @Test
    public void showsOnTheHostsCallAndHidesOnTapSwipeBackAndRotation() {
        // A logged-in uid and danmu-on-slide must be set before layout for the push-list request
        // and the danmu events that follow.
        LoginUtil.setUid(7);
        DanMuUtil.enabledOnSlideShow = true;
        layOut();
        assertFalse(shown());

        core.showSlideFunctionsComponent();
        assertTrue(shown());
        assertTrue(core.isSlideFunctionComponentShowing());
        // Showing posts a state event with isShowing true, turns danmu on and asks for the push
        // list of uid 7.
        assertTrue(last(IBasicFunctionClient_onSlideFunctionComponentStateChanged_EventArgs.class).isShowing);
        assertTrue(last(IDanmuViewBasicClient_switchShowDanmuStatus_EventArgs.class).mShow);
        assertEquals(Arrays.asList(7L), ICoreManagerBase.getCore(ILivePushCore.class).pushListRequests);

        // A tap on the empty area hides the panel and turns danmu back off.
        find(R.id.disappear_empty_view).performClick();
        assertFalse(shown());
        assertFalse(core.isSlideFunctionComponentShowing());
        assertFalse(last(IDanmuViewBasicClient_switchShowDanmuStatus_EventArgs.class).mShow);

        core.showSlideFunctionsComponent();
        View empty = find(R.id.disappear_empty_view);
        // DOWN at x 10 and then CANCEL at x 200 is a 190-pixel horizontal move, which hides the
        // panel as a swipe.
        empty.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        empty.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_CANCEL, 200, 10, 0));
        assertFalse(shown());

        core.showSlideFunctionsComponent();
        // The first back press returns true because it hid the panel, and the second returns false
        // because nothing was left to hide.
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
        // The activity's hashCode is the room key that the force events carry.
        int room = controller.get().hashCode();
        // A force event for a different room (room + 1) is ignored, so the show that follows still
        // works.
        RxBus.getDefault().post(new ILiveComponentClient_onForceSwitchSlidePanelState_EventArgs(room + 1, 1));
        core.showSlideFunctionsComponent();
        assertTrue(shown());

        // With value 2 for its own room the panel ignores hide, and the value 1 below keeps show
        // from working.
        RxBus.getDefault().post(new ILiveComponentClient_onForceSwitchSlidePanelState_EventArgs(room, 2));
        core.hideSlideFunctionsComponent();
        assertTrue(shown());

        RxBus.getDefault().post(new ILiveComponentClient_onForceSwitchSlidePanelState_EventArgs(room, 1));
        // Leaving the channel drops the forced value, so the next hide works, and a value 1 posted
        // afterwards blocks show again.
        RxBus.getDefault().post(new IChannelLinkClient_leaveCurrentChannel_EventArgs(null));
        core.hideSlideFunctionsComponent();
        assertFalse(shown());
        RxBus.getDefault().post(new ILiveComponentClient_onForceSwitchSlidePanelState_EventArgs(room, 1));
        core.showSlideFunctionsComponent();
        assertFalse(shown());
    }

    @Test
    public void buildsTheSettingsGridFromTheHostOptionsAndEachItemActs() {
        // Two menu options plus the share and rotation switches yield four entries, and with light
        // control set to false the brightness row is GONE.
        core.functionMenuOptions = Arrays.asList(IBasicFunctionCore.FunctionMenuOption.PRIVATECHAT, IBasicFunctionCore.FunctionMenuOption.SUB_CHANNEL);
        UISwitchImpl uiSwitch = (UISwitchImpl) Spdt.of(UISwitch.class);
        uiSwitch.shareShow = true;
        uiSwitch.rotationShow = true;
        host(IPluginPropertyCore.class).customerConfig.put(PluginLivePropKey.SlideFunctionLightControl.getKey(), false);
        layOut();
        assertEquals(Arrays.asList("私聊", "清屏", "分享", "横屏"), names(R.id.grid_function_option));
        assertEquals(View.GONE, find(R.id.rl_brightness_change).getVisibility());

        // Tapping the fourth entry requests landscape orientation on the activity.
        item(R.id.grid_function_option, "横屏").performClick();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, controller.get().getRequestedOrientation());

        // The panel is shown first so the test can check that sharing hides it.
        core.showSlideFunctionsComponent();
        item(R.id.grid_function_option, "分享").performClick();
        assertEquals(1, ShareUtils.SHARES.size());
        assertFalse(shown());

        // The third entry posts the hide-screen-elements event and records a statistic.
        item(R.id.grid_function_option, "清屏").performClick();
        assertTrue(last(IBasicFunctionClient_onHideScreenElementsView_EventArgs.class) != null);
        assertTrue(host(IHiidoStatisticCore.class).events.contains("51001/0057"));

        core.functionMenuOptions = new ArrayList<>();
        // The rebuild runs after a delay on the computation scheduler, so timer is advanced one
        // second and the main looper is then drained before the grid is read.
        RxBus.getDefault().post(new IPluginCenterClient_onOwRightChange_EventArgs(null));
        timer.advanceTimeBy(1, java.util.concurrent.TimeUnit.SECONDS);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("分享", "横屏"), names(R.id.grid_function_option));
    }

    @Test
    public void privateChatAsksForLoginThenOpensTheLastPeer() {
        core.functionMenuOptions = Arrays.asList(IBasicFunctionCore.FunctionMenuOption.PRIVATECHAT);
        layOut();
        // With uid 0 from the last tearDown the tap asks for login and opens no chat.
        item(R.id.grid_function_option, "私聊").performClick();
        assertEquals(1, host(BaseFragmentApi.class).loginDialogs.size());
        assertTrue(host(IPrivateChatCore.class).openedChats.isEmpty());

        LoginUtil.setUid(7);
        ChannelOneChat0neMessage last = new ChannelOneChat0neMessage();
        last.formUid = 7;
        last.toUid = 42;
        // The last message goes from uid 7, the logged-in user, to 42, so the chat opens with 42,
        // the other side, and two unread resets are counted over the two taps.
        host(IPrivateChatCore.class).lastMessage = last;
        item(R.id.grid_function_option, "私聊").performClick();
        assertEquals(Arrays.asList(42L), host(IPrivateChatCore.class).openedChats);
        assertEquals(2, host(IPrivateChatCore.class).unreadResets);
        assertTrue(host(IHiidoStatisticCore.class).events.contains("51032/0010"));
    }

    @Test
    public void tenQuickTapsShowTheSdkVersionAndASlowTapStartsOver() {
        layOut();
        View egg = find(R.id.view_show_sdk_version);
        // Nine taps, then a 600 ms gap that restarts the count, then ten taps with no toast, and
        // only the next tap shows the toast.
        for (int i = 0; i < 9; i++) {
            egg.performClick();
        }
        SystemClock.sleep(600);
        for (int i = 0; i < 10; i++) {
            egg.performClick();
        }
        assertNull(ShadowToast.getTextOfLatestToast());
        egg.performClick();
        assertEquals("1.14.0-dev-5843-null", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void previewEntryGoesToTheHostUnlessTheChannelIsOfficialAndBesideABench() {
        layOut();
        // With official-program info stored for channel 0, a preview count adds no custom action.
        host(IChannelOfficialInfoCore.class).officialProgramInfos.put(0L, new OfficialInfo());
        RxBus.getDefault().post(new ISubscribeClient_onChannelPreviewCount_EventArgs(2));
        assertTrue(core.customActions.isEmpty());

        host(IChannelOfficialInfoCore.class).officialProgramInfos.clear();
        // After the info is cleared and the bench opens, the preview entry is placed after the
        // bench entry.
        PluginBus.INSTANCE.get().post(new IBenchClient_onBenchBroadcastOpen_EventArgs());
        RxBus.getDefault().post(new ISubscribeClient_onChannelPreviewCount_EventArgs(2));
        assertEquals(Arrays.asList("channel_bench_info", "channel_preview_info"), names(R.id.grid_biz_option));
    }

    @Test
    public void benchPopupOpensWithItsEntryStaysClosedWhenClosedByHandAndReturnsAfterLogin() {
        layOut();
        // The bench-open broadcast creates a showing popup, adds the bench entry and records a
        // statistic.
        PluginBus.INSTANCE.get().post(new IBenchClient_onBenchBroadcastOpen_EventArgs());
        CompeteBenchPopupComponent popup = CompeteBenchPopupComponent.CREATED.get(0);
        assertTrue(popup.showing);
        assertEquals(Arrays.asList("channel_bench_info"), names(R.id.grid_biz_option));
        assertTrue(host(IHiidoStatisticCore.class).events.contains("51023/0001"));

        // Once the popup is closed by hand, the opened broadcast creates no new popup, so the
        // count stays at one.
        popup.dismiss();
        PluginBus.INSTANCE.get().post(new IBenchClient_onBenchBroadcastOpened_EventArgs());
        assertEquals(1, CompeteBenchPopupComponent.CREATED.size());

        core.showSlideFunctionsComponent();
        // Tapping the bench entry creates a second popup and hides the panel.
        item(R.id.grid_biz_option, "channel_bench_info").performClick();
        assertEquals(2, CompeteBenchPopupComponent.CREATED.size());
        assertFalse(shown());

        // The login request shows a login dialog and closes the second popup, and a successful
        // login creates a third popup that is showing.
        RxBus.getDefault().post(new IBenchClient_showNewLoginDialog_EventArgs());
        assertEquals(1, host(BaseFragmentApi.class).loginDialogs.size());
        assertFalse(CompeteBenchPopupComponent.CREATED.get(1).showing);
        RxBus.getDefault().post(new IAuthClient_onLoginSucceed_EventArgs(7));
        assertTrue(CompeteBenchPopupComponent.CREATED.get(2).showing);

        // In the channel, closing the bench empties the biz grid, and no popup is created while
        // the third is still showing; after it is dismissed, the next close creates a fourth that
        // shows.
        host(IChannelLinkCore.class).channelState = ChannelState.In_Channel;
        PluginBus.INSTANCE.get().post(new IBenchClient_onBenchBroadcastClose_EventArgs());
        assertTrue(names(R.id.grid_biz_option).isEmpty());
        assertEquals(3, CompeteBenchPopupComponent.CREATED.size());
        CompeteBenchPopupComponent.CREATED.get(2).dismiss();
        PluginBus.INSTANCE.get().post(new IBenchClient_onBenchBroadcastClose_EventArgs());
        assertTrue(CompeteBenchPopupComponent.CREATED.get(3).showing);
    }

    @Test
    public void businessEntriesShowOneRowUntilExpandedAndFallBackWhenFewer() {
        // The callback adds a marker string to events, which lets the test see that tapping the
        // wheel entry ran it.
        core.luckyWheelCallBack = () -> events.add("wheel");
        for (int i = 1; i <= 4; i++) {
            core.customActions.add(action("a" + i, "a" + i));
        }
        layOut();
        // The wheel plus four actions make five entries, and the collapsed grid shows only the
        // first three, with the wheel first.
        assertEquals(Arrays.asList("幸运转盘", "a1", "a2"), names(R.id.grid_biz_option));
        assertTrue(panel.isExpandViewVisible());

        // Expanding shows all five, hides the notice row, shows the collapse control and records a
        // statistic.
        find(R.id.ll_biz_expand).performClick();
        assertEquals(5, grid(R.id.grid_biz_option).getCount());
        assertEquals(View.GONE, find(R.id.rl_layout_setting_notice_union).getVisibility());
        assertTrue(panel.isPackViewVisible());
        assertTrue(host(IHiidoStatisticCore.class).events.contains("51032/0005"));

        find(R.id.ll_biz_expand2).performClick();
        assertEquals(3, grid(R.id.grid_biz_option).getCount());
        assertEquals(View.VISIBLE, find(R.id.rl_layout_setting_notice_union).getVisibility());

        find(R.id.ll_biz_expand).performClick();
        // subList(1, 4).clear() removes a2, a3 and a4, leaving a1, so after the update the grid
        // holds two entries and neither the expand nor the collapse control shows.
        core.customActions.subList(1, 4).clear();
        RxBus.getDefault().post(new IBasicFunctionClient_onBizFunctionCallBackUpdate_EventArgs());
        assertEquals(Arrays.asList("幸运转盘", "a1"), names(R.id.grid_biz_option));
        assertFalse(panel.isExpandViewVisible() || panel.isPackViewVisible());
        assertEquals(View.VISIBLE, find(R.id.rl_layout_setting_notice_union).getVisibility());

        core.showSlideFunctionsComponent();
        item(R.id.grid_biz_option, "幸运转盘").performClick();
        assertTrue(events.contains("wheel"));
        assertFalse(shown());
    }

    @Test
    public void entertainmentEntriesComeFromTheServerConfigByWeightAtMostNine() {
        host(IChannelLinkCore.class).currentChannelInfo.topASid = 10;
        host(IChannelLinkCore.class).currentChannelInfo.subSid = 20;
        ISlideBizFunctionsCore bizCore = host(ISlideBizFunctionsCore.class);
        // With the template map set, the activity builds the entertainment scene itself, so the
        // panel is taken from the room's root and not from layOut.
        Scene.TEMPLATES.put("", Scene.ENTERTAINMENT);
        controller = Robolectric.buildActivity(LiveTemplateActivity.class).setup();
        panel = (SlideFunctionsComponent) controller.get().getRoom().getRoot().findComponent(SlideFunctionsComponent.class);
        container = controller.get().findViewById(R.id.slide_functions_component);
        // The first config query is made with topASid 10.
        assertEquals(10, bizCore.queries.get(0)[0]);
        assertEquals(View.GONE, find(R.id.ll_biz_expand).getVisibility());

        for (int i = 1; i <= 10; i++) {
            // Weights run 1 to 10 and skipType is i % 2 + 1, so odd entries such as t9 get 2 and
            // even entries such as t8 get 1.
            bizCore.slideBizInfoList.add(biz("t" + i, i, i % 2 + 1));
        }
        // prophet_entry has the highest weight but is not listed, and local, which is both a local
        // tag and a custom action, comes first.
        bizCore.slideBizInfoList.add(biz("prophet_entry", 99, 1));
        bizCore.slideBizInfoList.add(biz("local", 50, 1));
        bizCore.localSlideBizTags.add("local");
        core.customActions.add(action("local", "local"));
        PluginBus.INSTANCE.get().post(new ISlideBizClient_updateBizeFunctionsFinished_EventArgs());
        // The local entry is followed by t10 down to t3 for nine entries in all, and t2, t1 and
        // prophet_entry do not appear.
        assertEquals(Arrays.asList("local", "t10", "t9", "t8", "t7", "t6", "t5", "t4", "t3"), names(R.id.grid_biz_option));

        View t9 = item(R.id.grid_biz_option, "t9");
        assertEquals("t9", ((TextView) t9.findViewById(R.id.tv_option_item_name)).getText().toString());
        assertEquals("logo-t9", ImageLoader.URLS.values().iterator().next());
        // t9, with skipType 2, opens its url, and t8, with skipType 1, goes through navigation.
        t9.performClick();
        item(R.id.grid_biz_option, "t8").performClick();
        assertEquals(Arrays.asList("yy://t8"), host(NavigationUtilApi.class).navigations);
        assertEquals(Arrays.asList("yy://t9"), host(NavigationUtilApi.class).openedUrls);
    }

    @Test
    public void theHostCanReplaceTheBusinessEntries() {
        layOut();
        // The host's list replaces the business entries, so only x and y remain.
        RxBus.getDefault().post(new IBasicFunctionClient_onAddExpandBizFunctionList_EventArgs(Arrays.asList(action("x", "x"), action("y", "y"))));
        assertEquals(Arrays.asList("x", "y"), names(R.id.grid_biz_option));
    }

    @Test
    public void brightnessFollowsTheRoomCacheTheSeekBarAndTheHostAndIsKeptOnLeaving() {
        core.brightnessCache = 51;
        host(IChannelLinkCore.class).currentChannelInfo.topSid = 8;
        layOut();
        SeekBar seek = (SeekBar) find(R.id.sb_light_change);
        assertEquals(51, seek.getProgress());
        // A progress of 51 gives 51 / 255, about 0.2, as window brightness.
        assertEquals(0.2f, controller.get().getWindow().getAttributes().screenBrightness, 0.01f);

        // A progress of 102 gives 102 / 255, about 0.4, and the value is saved in preferences.
        seek.setProgress(102);
        assertEquals(0.4f, controller.get().getWindow().getAttributes().screenBrightness, 0.01f);
        assertEquals(102, CommonPref.instance().getInt(SlideFunctionsComponent.PERF_BASIC_FUNCTION_LIGTHNESS_VALUE, 0));

        // A brightness set by the host moves the seek bar and the room cache to 153.
        RxBus.getDefault().post(new IBasicFunctionClient_onSetScreenBrightness_EventArgs(153));
        assertEquals(153, seek.getProgress());
        assertEquals(153, core.getLiveRoomBrightnessCache());

        // On leaving, the holder keeps value 153 with topSid 8, and controller is set to null so
        // tearDown does not destroy the activity again.
        controller.pause().stop().destroy();
        controller = null;
        assertEquals(153, core.brightnessHolder.value);
        assertEquals(8, core.brightnessHolder.sid);
        assertTrue(core.brightnessHolder.isKeep);
    }

    @Test
    public void loginOpensTheFlyTicketChatOnceAndAFailedLoginDropsIt() {
        host(IChannelLinkCore.class).currentChannelInfo.topASid = 3;
        host(IChannelLinkCore.class).currentChannelInfo.subSid = 4;
        core.flyTicketTrans = true;
        layOut();
        // Two login successes open the chat only once, and its second field is subSid 4.
        RxBus.getDefault().post(new IAuthClient_onLoginSucceed_EventArgs(7));
        RxBus.getDefault().post(new IAuthClient_onLoginSucceed_EventArgs(7));
        assertEquals(1, host(BasicFunctionApi.class).myChats.size());
        assertEquals(4, host(BasicFunctionApi.class).myChats.get(0)[1]);

        core.flyTicketTrans = true;
        // A failed login clears the flag that was set again just before.
        RxBus.getDefault().post(new IAuthClient_onLoginFail_EventArgs());
        assertFalse(core.flyTicketTrans);
    }

    @Test
    public void aBrokenLineOffersTheLinePickerWhichStreamChangesClose() {
        layOut();
        RxBus.getDefault().post(new VideoLineBrokenEvent());
        // A broken line shows an alert, and its positive button opens the line picker after the
        // main looper is drained.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        StreamLineCodeRatePopupComponent popup = (StreamLineCodeRatePopupComponent) controller.get()
                .getSupportFragmentManager().findFragmentByTag("StreamLineCodeRatePopupComponent");
        assertTrue(popup.isShowing());

        // A change of channel TuoRen closes the picker.
        RxBus.getDefault().post(new IChannelLinkClient_onChannelTuoRenChanged_EventArgs(null));
        assertFalse(popup.isShowing());

        RxBus.getDefault().post(new VideoLineBrokenEvent());
        // A second broken line shows the link dialog, and a no-video-stream event closes it.
        assertTrue(panel.getLinkDialogManager().isDialogShowing());
        RxBus.getDefault().post(new NoVideoStreamEvent());
        assertFalse(panel.getLinkDialogManager().isDialogShowing());
    }

    @Test
    public void channelInfoUpdatesRequeryTheBusinessConfigWhereSupported() {
        layOut();
        ChannelInfo info = new ChannelInfo();
        info.topASid = 5;
        RxBus.getDefault().post(new IChannelLinkClient_updateCurrentChannelInfo_EventArgs(info));
        // Without business-id support the channel update sends no query, and with it the update
        // queries with topASid 5.
        assertTrue(host(ISlideBizFunctionsCore.class).queries.isEmpty());
        ChannelInfoSupportUtil.supportBusinessId = true;
        RxBus.getDefault().post(new IChannelLinkClient_updateCurrentChannelInfo_EventArgs(info));
        assertEquals(5, host(ISlideBizFunctionsCore.class).queries.get(0)[0]);
    }

    @Test
    public void rotatingCollapsesTheEntries() {
        for (int i = 1; i <= 4; i++) {
            core.customActions.add(action("a" + i, "a" + i));
        }
        layOut();
        // The entries are expanded before rotating, and landscape collapses them back to three
        // with the expand control showing.
        find(R.id.ll_biz_expand).performClick();
        Configuration landscape = new Configuration(controller.get().getResources().getConfiguration());
        landscape.orientation = Configuration.ORIENTATION_LANDSCAPE;
        panel.onConfigurationChanged(landscape);
        assertTrue(panel.isExpandViewVisible());
        assertEquals(3, grid(R.id.grid_biz_option).getCount());
    }

    @Test
    public void leavingTheRoomClearsTheCoreAndStopsListening() {
        layOut();
        // Destroying clears the core once and stops the panel from reacting, so a later show
        // leaves it hidden.
        controller.pause().stop().destroy();
        controller = null;
        assertEquals(1, core.clears);
        core.showSlideFunctionsComponent();
        assertFalse(core.isSlideFunctionComponentShowing());
    }
}
