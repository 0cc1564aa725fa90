/*
 * Tests the public chat list fragment that ChatEmotionComponent hosts, under Robolectric in a real
 * LiveTemplateActivity. setUp starts the plugin, records touch-chat events, builds the activity,
 * makes the chat-emotion component through Factory, and findChat takes the chat fragment and its
 * ListView from the component's child fragment manager. Tests post chat lines and host events on
 * RxBus and then drain or advance the main looper, because list updates, resizing and the freeze
 * timeout run as posted tasks. tearDown destroys the activity and resets the static registries and
 * the four cores that tests change.
 */
package com.yy.mobile.ui.basicvideomodel;

import com.yy.mobile.plugin.pluginunionlive.PluginEntryPoint;
import android.content.res.Configuration;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.duowan.mobile.basemedia.watchlive.template.container.config.SocialBaseConfig;
import com.duowan.mobile.basemedia.watchlive.template.generate.ComponentsFactory;
import com.duowan.mobile.entlive.ChatEmotionComponent$$Wrapper;
import com.duowan.mobile.entlive.events.ISlipChannel_onSlipStart_EventArgs;
import com.yy.mobile.RxBus;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.liveapi.live.statistic.LiveStatistic;
import com.yy.mobile.liveapi.user.personalinfocard.PersonalInfoCardBuilder;
import com.yy.mobile.liveapi.user.personalinfocard.PersonalInfoCardParams;
import com.yy.mobile.plugin.main.events.IAnchorInfoCardClient_onShowPersonCardAnchor_EventArgs;
import com.yy.mobile.plugin.main.events.IAnchorInfoCardClient_onShowPersonCard_EventArgs;
import com.yy.mobile.plugin.main.events.IAuthClient_onLoginSucceed_EventArgs;
import com.yy.mobile.plugin.main.events.IPublicChatBroadcastClient_onChannelMessage_EventArgs;
import com.yy.mobile.plugin.main.events.IPublicChatBroadcastClient_onTouchPublicChat_EventArgs;
import com.yy.mobile.plugin.main.events.IWebViewClient_webviewwidth_EventArgs;
import com.yy.mobile.plugin.pluginunionlive.R;
import com.yy.mobile.ui.basefunction.followguide.LoginFollowGuideManager;
import com.yy.mobile.ui.basicchanneltemplate.Temp;
import com.yy.mobile.ui.basicchanneltemplate.component.ComponentRoot;
import com.yy.mobile.ui.basicchanneltemplate.component.IComponent;
import com.yy.mobile.ui.basicchanneltemplate.container.config.SocialContainerConfig;
import com.yy.mobile.ui.chatemotion.ChatEmotionComponent;
import com.yy.mobile.ui.chatemotion.LiteChatPopupComponent;
import com.yy.mobile.ui.publicchat.model.PublicChatBaseModel;
import com.yy.mobile.ui.ylink.LiveTemplateActivity;
import com.yymobile.core.ICoreManagerBase;
import com.yymobile.core.channel.ChannelMessage;
import com.yymobile.core.commomscreen.ICommonScreenCore;
import com.yymobile.core.media.IMediaCore;
import com.yymobile.core.mobilelive.IMobileLiveCore;
import com.yy.mobile.ui.meidabasicvideoview.uicore.IMediaVideoBasicCore;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import io.reactivex.disposables.Disposable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The Robolectric runner provides the views, fragments and the main looper that idle and idleFor
 * drive.
 */
@RunWith(RobolectricTestRunner.class)
public class BasicChatPluginComponentTest {
    private ActivityController<LiveTemplateActivity> controller;
    private ChatEmotionComponent chatEmotion;
    private BasicChatPluginComponent chat;
    private ListView list;
    /**
     * Each touch-chat event posted while the test runs, and a drag adds one while a tap adds none.
     */
    private final List<Object> touches = new ArrayList<>();
    /**
     * Disposed in tearDown so later tests do not add to touches.
     */
    private Disposable touchSub;

    /**
     * Maps ChatEmotionComponent to its generated wrapper and SocialBaseConfig to a list of that
     * single class, so make creates only this component.
     */
    public static class Factory extends ComponentsFactory {
        @Override
        public void initClzMap() {
            mComponentWrappers.put(ChatEmotionComponent.class, ChatEmotionComponent$$Wrapper.class);
            mConfigToComponentMap.put(SocialBaseConfig.class,
                    Collections.<Class<? extends IComponent>>singletonList(ChatEmotionComponent.class));
        }
    }

    @Before
    public void setUp() {
        // The app context is set before the plugin starts and is cleared to null in tearDown.
        BasicConfig.getInstance().setAppContext(RuntimeEnvironment.getApplication());
        new PluginEntryPoint().initialize();
        // Subscribed before the activity exists, so touch events posted during setup are counted
        // as well.
        touchSub = RxBus.getDefault().register(IPublicChatBroadcastClient_onTouchPublicChat_EventArgs.class).subscribe(touches::add);
        controller = Robolectric.buildActivity(LiveTemplateActivity.class).setup();
        ComponentRoot root = new ComponentRoot(controller.get());
        root.getMaker().addFactory(new Factory());
        root.getMaker().make(root, new SocialContainerConfig());
        chatEmotion = (ChatEmotionComponent) root.findComponent(ChatEmotionComponent.class);
        findChat();
    }

    private void findChat() {
        // The chat list is the fragment placed in chat_emotion_chat_list in the component's child
        // manager, and findChat is called again after that fragment is replaced.
        chat = (BasicChatPluginComponent) chatEmotion.getChildFragmentManager().findFragmentById(R.id.chat_emotion_chat_list);
        list = chat.getView().findViewById(R.id.basic_live_plugin_chat_screen);
        // Draining the looper runs any posted setup work before a test starts.
        idle();
    }

    @After
    public void tearDown() {
        // Destroyed first so the fragment unbinds before the subscription and statics are reset.
        controller.pause().stop().destroy();
        touchSub.dispose();
        BasicConfig.getInstance().setAppContext(null);
        LoginUtil.setUid(0);
        Temp.currentBussinessId = null;
        PersonalInfoCardBuilder.SHOWN.clear();
        LiveStatistic.REPORTED.clear();
        ICoreManagerBase.getChannelLinkCore().appendedMessages.clear();
        LoginFollowGuideManager.instance().carrierTags.clear();
        LoginFollowGuideManager.instance().flowerChecks = 0;
        // New media, mobile-live, common-screen and video cores undo the fields that the sizing
        // test sets.
        ICoreManagerBase.registerCore(IMediaCore.class, new IMediaCore());
        ICoreManagerBase.registerCore(IMobileLiveCore.class, new IMobileLiveCore());
        ICoreManagerBase.registerCore(ICommonScreenCore.class, new ICommonScreenCore());
        ICoreManagerBase.registerCore(IMediaVideoBasicCore.class, new IMediaVideoBasicCore());
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Runs main-looper tasks due within ms, which is how tests reach the 3000 ms resume and the
     * 150 ms resize.
     */
    private static void idleFor(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /**
     * With the nickname fixed as "amy", the row for "hi" reads "amy: hi".
     */
    private static ChannelMessage line(String text) {
        ChannelMessage m = new ChannelMessage();
        m.nickname = "amy";
        m.pureText = text;
        return m;
    }

    /**
     * Drains the looper after posting, because the list adds lines in a posted task.
     */
    private static void say(String text) {
        RxBus.getDefault().post(new IPublicChatBroadcastClient_onChannelMessage_EventArgs(line(text)));
        idle();
    }

    /**
     * Down and event time are both now, and x stays at 10, so only y separates a drag from a tap:
     * 10 to 200 moves 190 pixels, while 10 to 12 moves 2.
     */
    private void touch(int action, float y) {
        long now = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, action, 10, y, 0));
    }

    private int count() {
        return list.getAdapter().getCount();
    }

    /**
     * Throws ClassCastException if chatlist_layout is not inside a RelativeLayout.
     */
    private RelativeLayout.LayoutParams chatListParams() {
        return (RelativeLayout.LayoutParams) chat.getView().findViewById(R.id.chatlist_layout).getLayoutParams();
    }

    @Test
    public void hostChatLinesFillTheListUpToItsCap() {
        say("hi");
        // A line appended locally through the channel core joins the list after the broadcast
        // line.
        ICoreManagerBase.getChannelLinkCore().appendChannelMsg(line("local notice"));
        idle();
        assertEquals(2, count());
        assertEquals("local notice", ((ChannelMessage) list.getAdapter().getItem(1)).pureText);
        assertEquals("amy: hi", ((android.widget.TextView) list.getAdapter().getView(0, null, list)).getText().toString());

        // After MAX_COUNT more lines the list holds 2 + MAX_COUNT, is cut to MAX_COUNT by dropping
        // the two oldest, and therefore starts at "n0".
        for (int i = 0; i < ChatFragmentAdapter.MAX_COUNT; i++) {
            RxBus.getDefault().post(new IPublicChatBroadcastClient_onChannelMessage_EventArgs(line("n" + i)));
        }
        idle();
        assertEquals(ChatFragmentAdapter.MAX_COUNT, count());
        assertEquals("n0", ((ChannelMessage) list.getAdapter().getItem(0)).pureText);
    }

    @Test
    public void touchingFreezesTheListUntilThreeSecondsAfterADragOrAtOnceAfterATap() {
        // While a finger is down the list takes no new lines, so the count stays at 0.
        touch(MotionEvent.ACTION_DOWN, 10);
        say("held back");
        assertEquals(0, count());
        // Lifting after a 190-pixel drag posts one touch event, and the list stays frozen until
        // exactly 3000 ms later.
        touch(MotionEvent.ACTION_UP, 200);
        assertEquals(1, touches.size());
        idleFor(2999);
        assertEquals(0, count());
        idleFor(1);
        assertEquals(1, count());
        // The resume records a statistic with the fields "51001" and "0049".
        Object[] report = LiveStatistic.REPORTED.get(0);
        assertEquals("51001", report[1]);
        assertEquals("0049", report[2]);

        touch(MotionEvent.ACTION_DOWN, 10);
        say("after tap");
        // A 2-pixel move counts as a tap, so the held line shows right after idle and no touch
        // event is posted.
        touch(MotionEvent.ACTION_UP, 12);
        idle();
        assertEquals(2, count());
        assertEquals(1, touches.size());

        touch(MotionEvent.ACTION_DOWN, 10);
        say("after scroll to the end");
        // Setting mFirstPosition to count minus the number of children puts the last item at the
        // bottom, and settling there at idle unfreezes the list at once.
        AbsListView.OnScrollListener scroll = ReflectionHelpers.getField(list, "mOnScrollListener");
        scroll.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_FLING);
        ReflectionHelpers.setField(list, "mFirstPosition", count() - list.getChildCount());
        scroll.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        assertEquals(3, count());
    }

    @Test
    public void longPressOpensTheLiteInputOnlyForALoggedInUserWithTextAndNoHotWords() {
        // The second line has empty text, which the long-press check below refuses.
        say("copy me");
        say("");
        AdapterView.OnItemLongClickListener longPress = list.getOnItemLongClickListener();

        // Logged out, the long press still returns true but opens no popup.
        assertTrue(longPress.onItemLongClick(list, null, 0, 0));
        idle();
        assertNull(chat.getChildFragmentManager().findFragmentByTag("精简版输入框"));

        LoginUtil.setUid(5);
        // Logged in, an empty line at 1, a position past the end at 9, and visible hot words each
        // make it return false.
        assertFalse(longPress.onItemLongClick(list, null, 1, 1));
        assertFalse(longPress.onItemLongClick(list, null, 9, 9));
        chatEmotion.getView().findViewById(R.id.chat_emotion_hot_words).setVisibility(View.VISIBLE);
        assertFalse(longPress.onItemLongClick(list, null, 0, 0));
        chatEmotion.getView().findViewById(R.id.chat_emotion_hot_words).setVisibility(View.GONE);
        idle();
        assertNull(chat.getChildFragmentManager().findFragmentByTag("精简版输入框"));

        // With text, a login and hot words gone, the popup opens and carries the line's text as
        // inputText.
        assertTrue(longPress.onItemLongClick(list, null, 0, 0));
        idle();
        Fragment popup = chat.getChildFragmentManager().findFragmentByTag("精简版输入框");
        assertTrue(popup instanceof LiteChatPopupComponent);
        assertEquals("copy me", popup.getArguments().getString("inputText"));
    }

    @Test
    public void theListIsSizedFromTheHostCoresTheTemplateAndTheWebWidth() {
        int screenWidth = chat.getScreenWidth();
        // 40 dp in pixels, which is taken off every width computed from the web width.
        int lamp = (int) (40 * RuntimeEnvironment.getApplication().getResources().getDisplayMetrics().density);
        // Resizing runs after a delay, so each check first waits 150 ms.
        RxBus.getDefault().post(new IWebViewClient_webviewwidth_EventArgs(100));
        idleFor(150);
        // The list takes the screen width minus the web width and the 40 dp; for example a
        // 480-pixel screen at density 1 and web width 100 gives 340, and the revenue view gets the
        // same width.
        assertEquals(screenWidth - 100 - lamp, chatListParams().width);
        assertEquals(RelativeLayout.LayoutParams.MATCH_PARENT, chatListParams().height);
        assertEquals(screenWidth - 100 - lamp, chat.getView().findViewById(R.id.public_chat_revenue).getLayoutParams().width);

        // A web width as wide as the screen is cut to half of it, so the width becomes screenWidth
        // - screenWidth / 2 - lamp.
        RxBus.getDefault().post(new IWebViewClient_webviewwidth_EventArgs(screenWidth));
        idleFor(150);
        assertEquals(screenWidth - screenWidth / 2 - lamp, chatListParams().width);

        // With a vertical layout stored for the current template and the user in mobile live, the
        // list takes that 300 x 400 layout, aligned to the parent's bottom.
        Temp.currentBussinessId = "entertainment";
        ICoreManagerBase.getCore(ICommonScreenCore.class).verticalParams.put("entertainment", new RelativeLayout.LayoutParams(300, 400));
        ICoreManagerBase.getCore(IMobileLiveCore.class).loginUserMobileLive = true;
        RxBus.getDefault().post(new IWebViewClient_webviewwidth_EventArgs(0));
        idleFor(150);
        assertEquals(300, chatListParams().width);
        assertEquals(400, chatListParams().height);
        assertEquals(RelativeLayout.TRUE, chatListParams().getRules()[RelativeLayout.ALIGN_PARENT_BOTTOM]);

        // Two streams with the original screen flag set and no template: portrait gives the screen
        // width minus 140 dp, rounded, and the new_chatlist_height dimension.
        ICoreManagerBase.getCore(IMediaCore.class).streamListSize = 2;
        ICoreManagerBase.getCore(IMediaVideoBasicCore.class).getMediaVideoModeInfo().originalScreen = 1;
        Temp.currentBussinessId = null;
        chat.onOrientationChanged(false);
        assertEquals(screenWidth - (int) (140 * RuntimeEnvironment.getApplication().getResources().getDisplayMetrics().density + 0.5f),
                chatListParams().width);
        assertEquals((int) chat.getResources().getDimension(R.dimen.new_chatlist_height), chatListParams().height);
    }

    @Test
    public void rotatingHidesTheListInLandscapeAndRestoresItInPortrait() {
        Configuration config = new Configuration(controller.get().getResources().getConfiguration());
        config.orientation = Configuration.ORIENTATION_LANDSCAPE;
        // Landscape hides the chat fragment's view, and portrait makes it visible again.
        controller.get().onConfigurationChanged(config);
        assertEquals(View.GONE, chat.getView().getVisibility());
        config.orientation = Configuration.ORIENTATION_PORTRAIT;
        controller.get().onConfigurationChanged(config);
        assertEquals(View.VISIBLE, chat.getView().getVisibility());
    }

    @Test
    public void theListCarriesTheHostsLoginAndFollowGuide() {
        LoginFollowGuideManager guide = LoginFollowGuideManager.instance();
        // During setup the chat registered itself as the guide's carrier under its tag and ran at
        // least one flower check.
        assertSame(chat, guide.carrier);
        assertTrue(guide.carrierTags.contains("BasicChatPluginComponent"));
        assertTrue(guide.carrier.isReadyForChangData());
        int checks = guide.flowerChecks;
        assertTrue(checks > 0);

        FrameLayout guideView = new FrameLayout(controller.get());
        View button = new View(controller.get());
        button.setId(R.id.chatlist_layout);
        guideView.addView(button);
        // A guide view holding a child with id chatlist_layout can be found in the container until
        // it is cleared.
        guide.carrier.addGuideViewToContainer(guideView, new RelativeLayout.LayoutParams(10, 10));
        assertTrue(guide.carrier.isGuideContainerHasView(R.id.chatlist_layout));
        guide.carrier.clearGuideViewContainer();
        assertFalse(guide.carrier.isGuideContainerHasView(R.id.chatlist_layout));

        guide.carrier.showLoginGuideFlower();
        idle();
        assertNotNull(chat.getChildFragmentManager().findFragmentByTag("LoginGuideFlowerPopupComponent"));

        // A login success adds one flower check while the activity is resumed, and after pause it
        // adds none.
        RxBus.getDefault().post(new IAuthClient_onLoginSucceed_EventArgs());
        assertEquals(checks + 1, guide.flowerChecks);
        controller.pause();
        RxBus.getDefault().post(new IAuthClient_onLoginSucceed_EventArgs());
        assertEquals(checks + 1, guide.flowerChecks);
    }

    @Test
    public void personCardEventsOpenTheCardWhileTheRoomIsShown() {
        // Both card events open a card, and the first is a live card with private chat shown, dim
        // behind, contribution and true love on, noble off, on the activity's fragment manager.
        RxBus.getDefault().post(new IAnchorInfoCardClient_onShowPersonCard_EventArgs(7));
        RxBus.getDefault().post(new IAnchorInfoCardClient_onShowPersonCardAnchor_EventArgs(8, "hd8"));
        assertEquals(2, PersonalInfoCardBuilder.SHOWN.size());
        PersonalInfoCardBuilder card = PersonalInfoCardBuilder.SHOWN.get(0);
        assertEquals(7, card.uid);
        assertFalse(card.isReplay);
        assertEquals(Boolean.TRUE, card.viewVisibility.get(PersonalInfoCardParams.OrignBtn.PrivateChat));
        assertTrue(card.dimBehind && card.contribution && card.trueLove && !card.noble);
        assertSame(controller.get().getSupportFragmentManager(), card.fragmentManager);
        assertEquals("hd8", PersonalInfoCardBuilder.SHOWN.get(1).hdid);

        // While paused, card events open nothing.
        controller.pause();
        RxBus.getDefault().post(new IAnchorInfoCardClient_onShowPersonCard_EventArgs(9));
        assertEquals(2, PersonalInfoCardBuilder.SHOWN.size());
    }

    @Test
    public void aChannelSwipeClearsTheList() {
        say("old channel");
        // A channel swipe empties the list.
        RxBus.getDefault().post(new ISlipChannel_onSlipStart_EventArgs(3));
        assertEquals(0, count());
    }

    @Test
    public void teardownUnbindsEventsDetachesThePresenterAndDropsTheScrollTask() {
        say("one");
        // A drag leaves a 3000 ms resume pending when the fragment is removed.
        touch(MotionEvent.ACTION_DOWN, 10);
        touch(MotionEvent.ACTION_UP, 200);
        chatEmotion.getChildFragmentManager().beginTransaction().remove(chat).commitNow();

        // After removal the guide has no carrier, and card, swipe and chat events have no effect.
        assertNull(LoginFollowGuideManager.instance().carrier);
        RxBus.getDefault().post(new IAnchorInfoCardClient_onShowPersonCard_EventArgs(7));
        RxBus.getDefault().post(new ISlipChannel_onSlipStart_EventArgs(3));
        say("two");
        // Even after 3000 ms no statistic is recorded, so the pending resume was dropped, and the
        // detached list still holds one line.
        idleFor(3000);
        assertTrue(PersonalInfoCardBuilder.SHOWN.isEmpty());
        assertTrue(LiveStatistic.REPORTED.isEmpty());
        assertEquals(1, count());
    }

    @Test
    public void aReplayListKeepsItsTypeAndCardFlagsFromNewInstance() {
        // A replay-type list made through newInstance with the flags false, false, true replaces
        // the live one, and findChat picks up the new fragment.
        chatEmotion.getChildFragmentManager().beginTransaction().replace(R.id.chat_emotion_chat_list,
                BasicChatPluginComponent.newInstance(PublicChatBaseModel.ModelType.REPLAY, false, false, true)).commitNow();
        findChat();
        say("live line");
        // The replay list ignores live broadcast lines, has no long-press listener and hides the
        // revenue view.
        assertEquals(0, count());
        assertNull(list.getOnItemLongClickListener());
        assertEquals(View.GONE, chat.getView().findViewById(R.id.public_chat_revenue).getVisibility());
        RxBus.getDefault().post(new IAnchorInfoCardClient_onShowPersonCard_EventArgs(7));
        // Its card is a replay card with contribution and true love off, noble on and private chat
        // hidden.
        assertTrue(PersonalInfoCardBuilder.SHOWN.get(0).isReplay);
        assertTrue(!PersonalInfoCardBuilder.SHOWN.get(0).contribution && !PersonalInfoCardBuilder.SHOWN.get(0).trueLove
                && PersonalInfoCardBuilder.SHOWN.get(0).noble);
        assertEquals(Boolean.FALSE, PersonalInfoCardBuilder.SHOWN.get(0).viewVisibility.get(PersonalInfoCardParams.OrignBtn.PrivateChat));
    }
}
