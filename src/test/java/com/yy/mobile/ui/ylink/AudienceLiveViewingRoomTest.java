/*
 * Drives LiveTemplateActivity under Robolectric and checks how its AudienceLiveViewingRoom answers
 * lifecycle calls and bus events. It reads the outcome from the registered IChannelLinkCore
 * (joins, leaves, channel state), from dialogs, toasts and tip views, and from every object posted
 * on RxBus and PluginBus. setUp registers fresh core instances, a slip list of channels 100 and
 * 200, and the bus subscriptions; open() then starts the activity on sid 100, ssid 101 and
 * template "7", mapped to the scene a test picks. Events go through post(), which idles the main
 * looper so the work the room queues there has run before the asserts. tearDown disposes the
 * subscriptions, destroys a still-living activity and resets the static scene table, uid and
 * template filter binding, since those outlive a single test.
 */
package com.yy.mobile.ui.ylink;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.EditText;

import com.duowan.mobile.basemedia.swipe.SwipeDirection;
import com.duowan.mobile.basemedia.watchlive.template.ChannelBaseParam;
import com.duowan.mobile.basemedia.watchlive.template.Scene;
import com.duowan.mobile.entlive.events.IDanmuViewBasicClient_switchShowDanmuStatus_EventArgs;
import com.duowan.mobile.entlive.events.SlideChannelEvent;
import com.unionyy.mobile.spdt.Spdt;
import com.unionyy.mobile.spdt.annotation.SpdtActual;
import com.yy.android.small.Small;
import com.yy.mobile.RxBus;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.liveapi.chatemotion.uicore.IChatEmotionCore;
import com.yy.mobile.plugin.main.events.IBasicFunctionClient_onSwipeSwitchTipNotify_EventArgs;
import com.yy.mobile.plugin.main.events.IChannelLinkClient_onCurrentChannelTypeChange_EventArgs;
import com.yy.mobile.plugin.main.events.IChannelLinkClient_onCurrentMultiKickNotify_EventArgs;
import com.yy.mobile.plugin.main.events.IChannelLinkClient_onCurrentMultiKick_EventArgs;
import com.yy.mobile.plugin.main.events.IChannelLinkClient_onJoinChannelSuccess_EventArgs;
import com.yy.mobile.plugin.main.events.IChannelLinkClient_onOtherUserCurrentChannelKickoff_EventArgs;
import com.yy.mobile.plugin.main.events.IChannelLinkClient_onRequestJoinChannelError_EventArgs;
import com.yy.mobile.plugin.main.events.IChannelLinkClient_onRequestJoinChannelNoChannel_EventArgs;
import com.yy.mobile.plugin.main.events.IChannelLinkClient_onRequestJoinChannelTimeout_EventArgs;
import com.yy.mobile.plugin.main.events.IChannelLinkClient_updateCurrentChannelInfo_EventArgs;
import com.yy.mobile.plugin.main.events.IUserClient_onRequestDetailUserInfo_EventArgs;
import com.yy.mobile.plugin.main.events.IWindowClient_onWindowFocusChangedCall_EventArgs;
import com.yy.mobile.plugin.pluginunionlive.PluginBus;
import com.yy.mobile.plugin.pluginunionlive.PluginEntryPoint;
import com.yy.mobile.plugin.pluginunionlive.R;
import com.yy.mobile.sdkwrapper.flowmanagement.FlowRxBus;
import com.yy.mobile.sdkwrapper.flowmanagement.api.audience.metadata.AudienceMetadataManager;
import com.yy.mobile.sdkwrapper.flowmanagement.event.audience.HasVideoStreamEvent;
import com.yy.mobile.sdkwrapper.flowmanagement.event.audience.NoVideoStreamEvent;
import com.yy.mobile.sdkwrapper.flowmanagement.event.audience.streamcompat.VideoStreamArriveCompatEvent;
import com.yy.mobile.ui.basefunction.followguide.LoginFollowGuideManager;
import com.yy.mobile.ui.basicfunction.uicore.IBasicFunctionCore;
import com.yy.mobile.ui.ILiveTemplateActivityCore;
import com.yy.mobile.ui.livetemplateactivity.LiveTemplateActivityCore;
import com.yy.mobile.ui.touch.TouchComponent;
import com.yy.mobile.ui.usertask.UserTaskComponent;
import com.yy.mobile.util.activity.YYActivityManager;
import com.yy.mobile.util.pref.CommonPref;
import com.yy.mobile.yyapi.event.ChangEntTemplate;
import com.yymobile.core.CoreError;
import com.yymobile.core.ICoreManagerBase;
import com.yymobile.core.basechannel.IChannelLinkCore;
import com.yymobile.core.channel.ChannelInfo;
import com.yymobile.core.channel.ChannelState;
import com.yymobile.core.channel.OtherUserCurrentChannelKickoffInfo;
import com.yymobile.core.channel.slipchannel.SlipParam;
import com.yymobile.core.pcu.IMediaVideoPcuCore;
import com.yymobile.core.slipchannel.ISlipChannelCore;
import com.yymobile.core.user.IUserCore;
import com.yymobile.core.user.UserInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import io.reactivex.disposables.CompositeDisposable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AudienceLiveViewingRoomTest {
    /**
     * Every object seen on either bus, in arrival order; count() and the stream lookups in the
     * tests search it, so findFirst gives the earliest event of a type.
     */
    private final List<Object> posted = new ArrayList<>();
    /**
     * Holds both bus subscriptions; the buses are singletons, so tearDown must dispose them or
     * they would keep filling this instance's list during later tests.
     */
    private final CompositeDisposable subs = new CompositeDisposable();
    /**
     * Reassigned by each open(); tests use it to drive pause, stop and destroy, and tearDown
     * destroys whichever activity it built last.
     */
    private ActivityController<LiveTemplateActivity> controller;
    private LiveTemplateActivity activity;
    /**
     * Assertions read the joins and leaves recorded here, and tests set channelState and
     * currentMicQueue to steer the room's choices.
     */
    private IChannelLinkCore link;

    /**
     * Bound in place of DefaultTemplateFilter only by aFilteredTemplateLeavesTheChannelAndMovesOn;
     * because it returns true for every id, any template counts as filtered there.
     */
    @SpdtActual
    public static class FilterAll implements SpdtTemplateFilter {
        @Override
        public boolean templateFilter(String templateId) {
            return true;
        }
    }

    @Before
    public void setUp() {
        new PluginEntryPoint().initialize();
        YYActivityManager.INSTANCE.init(RuntimeEnvironment.getApplication());
        // Kept in a field as well as registered, so the tests can read the same instance that is
        // registered.
        link = new IChannelLinkCore();
        ICoreManagerBase.registerCore(IChannelLinkCore.class, link);
        // Every other core gets a new instance through its no-argument constructor, so values such
        // as the brightness cache, orientation or recorded notices start from that constructor's
        // defaults. A reflection failure becomes an IllegalStateException and stops the test in
        // setUp.
        for (Class c : Arrays.asList(IBasicFunctionCore.class, IChatEmotionCore.class, IUserCore.class, IMediaVideoPcuCore.class)) {
            try {
                ICoreManagerBase.registerCore(c, c.getDeclaredConstructor().newInstance());
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
        // Empties the shared preference values so nothing stored by an earlier test carries over.
        CommonPref.instance().values.clear();
        // Once this flag is set, a later room shows no mobile-data warning (see
        // joiningOverMobileDataWarnsOnceAndLeavingFinishesTheRoom), so each test starts with it
        // unset.
        NetworkWarningDialogState.INSTANCE.setContinueClicked(false);
        // Two neighbours by default: open() enters 100, so a swap that moves on lands on 200/201.
        channels(100, 200);
        // Registering for Object.class makes each subscription receive every event type posted on
        // its bus.
        subs.add(RxBus.getDefault().register(Object.class).subscribe(posted::add));
        subs.add(PluginBus.INSTANCE.get().register(Object.class).subscribe(posted::add));
    }

    @After
    public void tearDown() {
        subs.clear();
        // Some tests destroy the activity themselves; this check keeps tearDown from taking an
        // already destroyed activity through pause, stop and destroy again.
        if (activity != null && !activity.isDestroyed()) {
            controller.pause().stop().destroy();
        }
        // The scene table, the uid and the Spdt binding are static, so they are restored here for
        // the next test.
        Scene.TEMPLATES.clear();
        LoginUtil.setUid(0);
        Spdt.bind(SpdtTemplateFilter.class, DefaultTemplateFilter.class);
    }

    /**
     * Builds the slip list the room moves through, in the given order, with ssid = sid + 1 and a
     * snapshot string ending in the sid. For example, channels(100, 200) gives 100/101 and
     * 200/201, and channels() with no argument gives an empty list, the no-neighbour case.
     */
    private void channels(long... sids) {
        List<SlipParam.Channel> list = new ArrayList<>();
        for (long sid : sids) {
            SlipParam.Channel c = new SlipParam.Channel();
            c.sid = sid;
            c.ssid = sid + 1;
            c.snapshot = "http://thumb/" + sid;
            list.add(c);
        }
        Spdt.of(ISlipChannelCore.class).setSlipParam(new SlipParam(list));
    }

    /**
     * Registers the scene under template id "7", then starts the activity with an intent naming
     * sid 100, ssid 101 and that template. setup() takes it through create, start and resume, so
     * the first join has already been recorded when this returns.
     */
    private AudienceLiveViewingRoom open(Scene scene) {
        Scene.TEMPLATES.put("7", scene);
        Intent intent = new Intent().putExtra(ChannelBaseParam.SID, 100L).putExtra(ChannelBaseParam.SSID, 101L)
                .putExtra(ChannelBaseParam.TEMPLATE_ID, "7");
        controller = Robolectric.buildActivity(LiveTemplateActivity.class, intent).setup();
        activity = controller.get();
        return activity.getRoom();
    }

    /**
     * Posts on RxBus only; idling afterwards runs whatever the handlers queued to the main looper,
     * such as dialogs or joins, before the caller asserts.
     */
    private void post(Object event) {
        RxBus.getDefault().post(event);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The most recently shown dialog, cast to AlertDialog; each new dialog takes this place.
     */
    private AlertDialog dialog() {
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private String message(Dialog dialog) {
        return shadowOf((AlertDialog) dialog).getMessage().toString();
    }

    /**
     * Presses one of the latest dialog's AlertDialog.BUTTON_* buttons, then idles the main looper
     * so the click's work finishes.
     */
    private void click(int which) {
        dialog().getButton(which).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Arguments of the most recent join; as the tests read them, index 0 is the sid, 1 the ssid, 2
     * the password and 3 the template id. This throws IndexOutOfBoundsException when nothing has
     * joined yet.
     */
    private Object[] lastJoin() {
        return link.joins.get(link.joins.size() - 1);
    }

    /**
     * Counts the posted events that are instances of type, subclasses included.
     */
    private long count(Class<?> type) {
        return posted.stream().filter(type::isInstance).count();
    }

    @Test
    public void setsUpTheRoomFromItsTemplateAndTearsItDown() {
        open(Scene.DEFAULT);
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.user_task_component) instanceof UserTaskComponent);
        LiveTemplateActivityCore core = (LiveTemplateActivityCore) ICoreManagerBase.getCore(ILiveTemplateActivityCore.class);
        assertSame(activity, core.liveTemplateActivity);
        assertTrue(TemplateSelector.getInstance().isNeedDelayInActivity());
        assertTrue(LoginFollowGuideManager.instance().initialized);
        // The join on open uses the intent's sid 100 and ssid 101, an empty password and template
        // "7".
        assertEquals(Arrays.asList(100L, 101L, "", "7"), Arrays.asList(lastJoin()).subList(0, 4));

        // Destroying ends in exactly one leave and clears what the room set up: the core's
        // activity reference and the delay flag are cleared, and the brightness cache reads -1.
        controller.pause().stop().destroy();
        assertEquals(1, link.leaves);
        assertNull(core.liveTemplateActivity);
        assertFalse(TemplateSelector.getInstance().isNeedDelayInActivity());
        assertEquals(-1, ICoreManagerBase.getCore(IBasicFunctionCore.class).getLiveRoomBrightnessCache());
    }

    @Test
    public void followsTheSystemBrightnessOnlyWhileStarted() {
        open(Scene.DEFAULT);
        // Observers are counted by the URI of the screen_brightness setting: one after setup, none
        // after pause and stop.
        assertEquals(1, shadowOf(activity.getContentResolver())
                .getContentObservers(Settings.System.getUriFor("screen_brightness")).size());
        controller.pause().stop();
        assertTrue(shadowOf(activity.getContentResolver())
                .getContentObservers(Settings.System.getUriFor("screen_brightness")).isEmpty());
    }

    @Test
    public void showsTheSwipeTipOnceAndATapDismissesIt() {
        open(Scene.DEFAULT);
        // The first tip notification adds the tip view and a tap removes it; a second notification
        // in the same room adds nothing.
        post(new IBasicFunctionClient_onSwipeSwitchTipNotify_EventArgs());
        View tip = activity.findViewById(R.id.img_query_tip);
        assertNotNull(tip);
        tip.performClick();
        assertNull(activity.findViewById(R.id.img_query_tip));

        post(new IBasicFunctionClient_onSwipeSwitchTipNotify_EventArgs());
        assertNull(activity.findViewById(R.id.img_query_tip));
    }

    @Test
    public void landscapeShowsTheSwipeControlTipPausesDanmuAndTellsTheHost() {
        open(Scene.DEFAULT);
        // After changing the qualifiers, the test hands a copy of the new configuration to
        // onConfigurationChanged directly, then idles so the room's queued work runs.
        RuntimeEnvironment.setQualifiers("+land");
        Configuration land = new Configuration(activity.getResources().getConfiguration());
        activity.onConfigurationChanged(land);
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(activity.findViewById(R.id.img_query_tip));
        // The earliest danmu status event must say hide; findFirst picks it because posted keeps
        // arrival order.
        assertFalse(posted.stream().filter(e -> e instanceof IDanmuViewBasicClient_switchShowDanmuStatus_EventArgs)
                .map(e -> ((IDanmuViewBasicClient_switchShowDanmuStatus_EventArgs) e).isShow()).findFirst().get());
        // Both the video PCU core and the login follow guide learn of the landscape orientation.
        assertEquals(Configuration.ORIENTATION_LANDSCAPE, ICoreManagerBase.getCore(IMediaVideoPcuCore.class).orientation);
        assertTrue(LoginFollowGuideManager.instance().landscape);

        // In landscape the first back press only removes the swipe control tip. The activity keeps
        // running, and a second danmu status event is posted, two in all.
        activity.onBackPressed();
        assertNull(activity.findViewById(R.id.img_query_tip));
        assertFalse(activity.isFinishing());
        assertEquals(2, count(IDanmuViewBasicClient_switchShowDanmuStatus_EventArgs.class));
    }

    @Test
    public void aVerticalSwipeSwitchesToTheNextChannelAndAskedFirstWhenOnMic() {
        AudienceLiveViewingRoom room = open(Scene.GENERAL);
        TouchComponent touch = room.getTouchComponent();
        assertNotNull(touch);
        // The switch is checked while the link reports In_Channel, as in every swap test here.
        link.channelState = ChannelState.In_Channel;
        // From 100 in the list [100, 200], a scroll from CENTER to BOTTOM joins the next entry,
        // 200/201. It also posts a SlideChannelEvent carrying that channel's snapshot and records
        // the ENTROOM_SLIDE_CHANGE action.
        room.getSwipeListener().onScrollFinish(SwipeDirection.CENTER, SwipeDirection.BOTTOM);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList(200L, 201L), Arrays.asList(lastJoin()).subList(0, 2));
        assertEquals("http://thumb/200", ((SlideChannelEvent) posted.stream()
                .filter(e -> e instanceof SlideChannelEvent).findFirst().get()).getThumb());
        assertTrue(Small.ACTIONS.contains("ENTROOM_SLIDE_CHANGE"));

        // With uid 5 in the current mic queue, the swipe to TOP opens a confirmation dialog. The
        // join is asserted after the positive button, and with only two channels the move from 200
        // lands back on 100/101.
        LoginUtil.setUid(5);
        link.currentMicQueue.add(5L);
        link.channelState = ChannelState.In_Channel;
        room.getSwipeListener().onScrollFinish(SwipeDirection.CENTER, SwipeDirection.TOP);
        assertEquals("您当前在麦上,是否退出?", message(dialog()));
        click(AlertDialog.BUTTON_POSITIVE);
        assertEquals(Arrays.asList(100L, 101L), Arrays.asList(lastJoin()).subList(0, 2));
    }

    @Test
    public void withoutANeighbourTheSwipeSaysSoAndRetriesWhileNoVideoComes() {
        // With an empty slip list, the automatic swap finds no neighbour and shows one toast.
        channels();
        AudienceLiveViewingRoom room = open(Scene.DEFAULT);
        room.autoSwapToNextChannel();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("没有可切换的频道", ShadowToast.getTextOfLatestToast());
        assertEquals(1, ShadowToast.shownToastCount());

        // A NoVideoStreamEvent brings a second toast. Once a HasVideoStreamEvent has arrived, a
        // further NoVideoStreamEvent brings none, so the count stays 2.
        post(new NoVideoStreamEvent());
        assertEquals(2, ShadowToast.shownToastCount());
        post(new HasVideoStreamEvent());
        post(new NoVideoStreamEvent());
        assertEquals(2, ShadowToast.shownToastCount());

        // Restoring the two channels lets the same room swap to 200.
        channels(100, 200);
        link.channelState = ChannelState.In_Channel;
        room.autoSwapToNextChannel();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(200L, lastJoin()[0]);
    }

    @Test
    public void theBackKeyClosesTheSlidePanelThenTheSwipeTipBeforeTheRoom() {
        open(Scene.GENERAL);
        IBasicFunctionCore core = ICoreManagerBase.getCore(IBasicFunctionCore.class);
        // Three presses close things in order: the slide functions panel first, then the swipe
        // tip, and only the third press finishes the activity.
        core.showSlideFunctionsComponent();
        post(new IBasicFunctionClient_onSwipeSwitchTipNotify_EventArgs());
        activity.onBackPressed();
        assertFalse(core.isSlideFunctionComponentShowing());
        assertNotNull(activity.findViewById(R.id.img_query_tip));
        activity.onBackPressed();
        assertNull(activity.findViewById(R.id.img_query_tip));
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void autoSwapWithoutATouchLayerJoinsTheNextChannel() {
        AudienceLiveViewingRoom room = open(Scene.DEFAULT);
        link.channelState = ChannelState.In_Channel;
        // With Scene.DEFAULT the automatic swap joins 200/201, just as a swipe does under
        // Scene.GENERAL.
        room.autoSwapToNextChannel();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList(200L, 201L), Arrays.asList(lastJoin()).subList(0, 2));
    }

    @Test
    public void rejoinsOnResumeOnlyWhenOutOfTheChannel() {
        open(Scene.DEFAULT);
        // Opening recorded one join. A pause and resume adds none while the link reports
        // In_Channel, and adds one more once it reports No_Channel.
        link.channelState = ChannelState.In_Channel;
        controller.pause().resume();
        assertEquals(1, link.joins.size());
        link.channelState = ChannelState.No_Channel;
        controller.pause().resume();
        assertEquals(2, link.joins.size());
    }

    @Test
    public void theFirstMicsVideoUpdatesTheChannelInfo() {
        AudienceLiveViewingRoom room = open(Scene.DEFAULT);
        // While the first mic streams on mobile, an arriving stream of 1 leaves channel_type out
        // of the saved bundle, while 0 stores channel_type 1. These events go straight to
        // FlowRxBus rather than through post().
        AudienceMetadataManager.getInstance().firstMicMobileLiveStreaming = true;
        FlowRxBus.get().post(new VideoStreamArriveCompatEvent(1));
        assertFalse(room.getChannelBaseParam().saveInfoToBundle(new Bundle()).containsKey("channel_type"));
        FlowRxBus.get().post(new VideoStreamArriveCompatEvent(0));
        assertEquals(1, room.getChannelBaseParam().saveInfoToBundle(new Bundle()).getInt("channel_type"));
        // The metadata manager is a singleton, so the flag is put back to null for later tests.
        AudienceMetadataManager.getInstance().firstMicMobileLiveStreaming = null;
    }

    @Test
    public void aChannelPickedElsewhereAndTemplateChangesApplyTheirScene() {
        AudienceLiveViewingRoom room = open(Scene.DEFAULT);
        Scene.TEMPLATES.put("33", Scene.GENERAL);
        // Request code 10001 with RESULT_OK and the picked channel's extras switches the room to
        // sid 300 and template "33", which maps to Scene.GENERAL. The user task component that was
        // present under DEFAULT is gone afterwards.
        activity.onActivityResult(10001, Activity.RESULT_OK, new Intent().putExtra("channel_sid", 300L)
                .putExtra("channel_ssid", 301L).putExtra("channel_templateId", "33"));
        assertSame(Scene.GENERAL, room.getCurrentScene());
        assertEquals(300L, room.getSid());
        assertNull(activity.getSupportFragmentManager().findFragmentById(R.id.user_task_component));

        // ChangEntTemplate(true) moves the room back to Scene.DEFAULT.
        post(new ChangEntTemplate(true));
        assertSame(Scene.DEFAULT, room.getCurrentScene());

        ChannelInfo info = new ChannelInfo();
        info.templateid = "33";
        info.topSid = 400;
        info.subSid = 401;
        // A channel type change carrying template "33" applies Scene.GENERAL again, and the room
        // takes subSid 401 as its ssid.
        post(new IChannelLinkClient_onCurrentChannelTypeChange_EventArgs(info));
        assertSame(Scene.GENERAL, room.getCurrentScene());
        assertEquals(401L, room.getSSid());
    }

    @Test
    public void windowFocusIsToldToTheHost() {
        open(Scene.DEFAULT);
        // The focus change reaches the bus as an event whose hasFocus is true.
        activity.onWindowFocusChanged(true);
        assertTrue(((IWindowClient_onWindowFocusChangedCall_EventArgs) posted.stream()
                .filter(e -> e instanceof IWindowClient_onWindowFocusChangedCall_EventArgs).findFirst().get()).isHasFocus());
    }

    @Test
    public void joiningOverMobileDataWarnsOnceAndLeavingFinishesTheRoom() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
        // An active mobile connection makes a successful join open the warning dialog.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED));
        open(Scene.DEFAULT);
        post(new IChannelLinkClient_onJoinChannelSuccess_EventArgs(link.currentChannelInfo));
        assertEquals("处于流量网络，是否继续观看?", message(dialog()));
        assertEquals("注意", shadowOf(dialog()).getTitle().toString());
        // Declining finishes the room after one leave.
        click(AlertDialog.BUTTON_NEGATIVE);
        assertTrue(activity.isFinishing());
        assertEquals(1, link.leaves);

        // In the second room, accepting sets the shared continue flag. The third room, opened with
        // the flag set, shows no new dialog, so the latest dialog is still the one kept from the
        // second room.
        controller.pause().stop().destroy();
        open(Scene.DEFAULT);
        post(new IChannelLinkClient_onJoinChannelSuccess_EventArgs(link.currentChannelInfo));
        click(AlertDialog.BUTTON_POSITIVE);
        assertTrue(NetworkWarningDialogState.INSTANCE.isContinueClicked());
        controller.pause().stop().destroy();
        Dialog shown = dialog();
        open(Scene.DEFAULT);
        post(new IChannelLinkClient_onJoinChannelSuccess_EventArgs(link.currentChannelInfo));
        assertSame(shown, dialog());
    }

    @Test
    public void kickNoticesGoToThePublicChat() {
        open(Scene.DEFAULT);
        link.channelState = ChannelState.In_Channel;
        // Tom, uid 7, is already in the user core's cache, so his notice is written at once with
        // the wording for the default kickType.
        UserInfo tom = new UserInfo();
        tom.nickName = "Tom";
        ICoreManagerBase.getUserCore().cache.put(7L, tom);
        OtherUserCurrentChannelKickoffInfo kick = new OtherUserCurrentChannelKickoffInfo();
        kick.uid = 7;
        post(new IChannelLinkClient_onOtherUserCurrentChannelKickoff_EventArgs(kick));
        // Uid 8 is not cached, so details are requested for him alone, and his notice appears only
        // when they arrive; kickType 1 selects the ban wording. The notices keep their arrival
        // order.
        kick = new OtherUserCurrentChannelKickoffInfo();
        kick.uid = 8;
        kick.kickType = 1;
        post(new IChannelLinkClient_onOtherUserCurrentChannelKickoff_EventArgs(kick));
        assertEquals(Arrays.asList(8L), ICoreManagerBase.getUserCore().detailRequests);
        UserInfo jim = new UserInfo();
        jim.nickName = "Jim";
        post(new IUserClient_onRequestDetailUserInfo_EventArgs(8, jim, false, null));
        assertEquals(Arrays.asList("通知：Tom 被管理员踢出频道", "通知：Jim 被管理员封ID"),
                ICoreManagerBase.getCore(IChatEmotionCore.class).notices);
    }

    @Test
    public void joinFailuresAskTheUserWhatNext() {
        open(Scene.DEFAULT);
        // Error 401 opens a dialog whose custom view holds a password field as its first child;
        // confirming rejoins with the typed text as the password.
        post(new IChannelLinkClient_onRequestJoinChannelError_EventArgs(null, new CoreError(401)));
        EditText password = (EditText) ((android.view.ViewGroup) dialog().findViewById(android.R.id.custom)).getChildAt(0);
        assertNotNull(password);
        password.setText("pw");
        click(AlertDialog.BUTTON_POSITIVE);
        assertEquals("pw", lastJoin()[2]);

        link.channelState = ChannelState.In_Channel;
        // Another error code, here 9, shows the code in the message; confirming moves on to the
        // next channel, 200.
        post(new IChannelLinkClient_onRequestJoinChannelError_EventArgs(null, new CoreError(9)));
        assertEquals("进入频道失败（9）", message(dialog()));
        click(AlertDialog.BUTTON_POSITIVE);
        assertEquals(200L, lastJoin()[0]);

        // For a missing channel, the negative button finishes the activity.
        post(new IChannelLinkClient_onRequestJoinChannelNoChannel_EventArgs(null, new CoreError(3)));
        click(AlertDialog.BUTTON_NEGATIVE);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aJoinTimeoutLeavesAndFinishes() {
        open(Scene.DEFAULT);
        // A timeout also shows its code; confirming leaves once and finishes.
        post(new IChannelLinkClient_onRequestJoinChannelTimeout_EventArgs(null, new CoreError(7)));
        assertEquals("进入频道失败（7）", message(dialog()));
        click(AlertDialog.BUTTON_POSITIVE);
        assertEquals(1, link.leaves);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aFilteredTemplateLeavesTheChannelAndMovesOn() {
        // Under FilterAll every template is filtered, so an update of the current channel's info
        // makes the room leave and report the channel as missing. Confirming then joins the next
        // channel, 200.
        Spdt.bind(SpdtTemplateFilter.class, FilterAll.class);
        open(Scene.DEFAULT);
        post(new IChannelLinkClient_updateCurrentChannelInfo_EventArgs(link.currentChannelInfo));
        assertEquals(1, link.leaves);
        assertEquals("该频道不存在或已关闭", message(dialog()));
        link.channelState = ChannelState.In_Channel;
        click(AlertDialog.BUTTON_POSITIVE);
        assertEquals(200L, lastJoin()[0]);
    }

    @Test
    public void anotherDeviceCanBeKickedOrKicksUs() {
        open(Scene.DEFAULT);
        ChannelInfo kick = new ChannelInfo();
        // topSid 100 matches the room's own sid; confirming the kick of the other device joins
        // again, two joins in all.
        kick.topSid = 100;
        post(new IChannelLinkClient_onCurrentMultiKick_EventArgs(kick));
        assertEquals("你的账号已在其他设备进入频道，是否将其踢出？", message(dialog()));
        click(AlertDialog.BUTTON_POSITIVE);
        assertEquals(2, link.joins.size());

        // When this device is the one kicked elsewhere, confirming the notice finishes the
        // activity.
        post(new IChannelLinkClient_onCurrentMultiKickNotify_EventArgs());
        assertEquals("你的账号已在其他设备登录", message(dialog()));
        click(AlertDialog.BUTTON_POSITIVE);
        assertTrue(activity.isFinishing());
    }
}
