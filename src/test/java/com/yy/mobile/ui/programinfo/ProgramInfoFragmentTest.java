/*
 * Tests the anchor information panel as LiveTemplateActivity lays it out under Robolectric. Each
 * test starts from fresh core instances and a channel-link core already holding room "Room", top
 * sid 123, 88 online and anchor A on the mic. layOut then builds the panel through ComponentRoot's
 * maker. Tests post events on RxBus, FlowRxBus or PluginBus and assert on the panel's views, on
 * toasts, and on what the cores and static registries recorded. reset runs both before and after
 * every test, because the core registry, the login uid and the shown-card and navigation lists are
 * static and would otherwise carry over between tests.
 */
package com.yy.mobile.ui.programinfo;

import com.yy.mobile.plugin.pluginunionlive.PluginEntryPoint;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.duowan.mobile.basemedia.watchlive.activity.ViewingRoomProcessor;
import com.duowan.mobile.basemedia.watchlive.template.Scene;
import com.duowan.mobile.basemedia.watchlive.template.container.config.GeneralBaseConfig;
import com.duowan.mobile.basemedia.watchlive.template.container.config.SocialBaseConfig;
import com.duowan.mobile.basemedia.watchlive.template.generate.ComponentsFactory;
import com.duowan.mobile.entlive.ProgramInfoFragment$$Wrapper;
import com.duowan.mobile.entlive.SocialProgramInfoFragment$$Wrapper;
import com.duowan.mobile.entlive.domain.ContainerConfig;
import com.duowan.mobile.entlive.events.*;
import com.unionyy.mobile.spdt.Spdt;
import com.unionyy.mobile.spdt.annotation.SpdtActual;
import com.yy.live.module.followguide.FollowGuideModule;
import com.yy.live.module.followguide.IFollowGuideFragment;
import com.yy.mobile.RxBus;
import com.yy.mobile.android.arouter.launcher.ARouter;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.imageloader.ImageLoader;
import com.yy.mobile.liveapi.chatemotion.uicore.IChatEmotionCore;
import com.yy.mobile.liveapi.multifightpk.IMultiFightPKCore;
import com.yy.mobile.liveapi.user.personalinfocard.PersonalInfoCardBuilder;
import com.yy.mobile.plugin.main.events.*;
import com.yy.mobile.plugin.pluginunionlive.PluginBus;
import com.yy.mobile.plugin.pluginunionlive.R;
import com.yy.mobile.sdkwrapper.flowmanagement.FlowRxBus;
import com.yy.mobile.sdkwrapper.flowmanagement.event.audience.streamcompat.VideoStreamArriveCompatEvent;
import com.yy.mobile.sdkwrapper.flowmanagement.event.audience.streamcompat.VideoStreamStopCompatEvent;
import com.yy.mobile.ui.basicchanneltemplate.component.ComponentRoot;
import com.yy.mobile.ui.basicchanneltemplate.container.config.GeneralContainerConfig;
import com.yy.mobile.ui.basicchanneltemplate.container.config.SocialContainerConfig;
import com.yy.mobile.ui.programinfo.uicore.IProgramInfoCore;
import com.yy.mobile.ui.subscribebroadcast.ISubscribeBroadcastCore;
import com.yy.mobile.ui.ylink.LiveTemplateActivity;
import com.yy.mobile.util.activity.YYActivityManager;
import com.yy.mobile.ylink.bridge.CoreApiManager;
import com.yy.mobile.ylink.bridge.coreapi.BaseFragmentApi;
import com.yymobile.core.ICoreManagerBase;
import com.yymobile.core.anchortag.AnchorTagInfo;
import com.yymobile.core.anchortag.IAnchorTagCore;
import com.yymobile.core.basechannel.IChannelLinkCore;
import com.yymobile.core.channel.ChannelInfo;
import com.yymobile.core.channel.ChannelState;
import com.yymobile.core.channelofficialInfo.IChannelOfficialInfoCore;
import com.yymobile.core.gift.IGiftCore;
import com.yymobile.core.profile.EntUserInfo;
import com.yymobile.core.profile.IProfileCore;
import com.yymobile.core.statistic.IHiidoStatisticCore;
import com.yymobile.core.subscribe.ISubscribeCore;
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
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import io.reactivex.disposables.Disposable;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The anchor panel as the template lays it out in LiveTemplateActivity. */
@RunWith(RobolectricTestRunner.class)
public class ProgramInfoFragmentTest {
    /**
     * A and B are two anchor uids the tests move onto the mic; ME is the logged-in uid, set only
     * in tests whose follow or personal-card paths need a login.
     */
    private static final long A = 1001, B = 1002, ME = 2002;
    /**
     * reset re-registers each of these from its no-arg constructor, so request lists a test
     * asserts on start empty; a core left out of this array would keep what an earlier test
     * recorded.
     */
    private static final Class<?>[] CORES = {IChannelLinkCore.class, IProgramInfoCore.class, IChatEmotionCore.class,
            IGiftCore.class, IChannelOfficialInfoCore.class, IUserCore.class, IAnchorTagCore.class, ISubscribeCore.class,
            IProfileCore.class, IHiidoStatisticCore.class, ISubscribeBroadcastCore.class, IMultiFightPKCore.class};
    /**
     * Stays null in a test that never calls layOut, which is why tearDown checks it before
     * destroying the activity.
     */
    private ActivityController<LiveTemplateActivity> room;
    private LiveTemplateActivity activity;
    private ComponentRoot root;
    private ProgramInfoFragment panel;
    private IChannelLinkCore link;
    /**
     * Receives every follow-result event posted on PluginBus, in posting order, so index 0 is the
     * first result the panel reported in a test.
     */
    private final List<IProgramInfoClient_onFollowResult_EventArgs> followResults = new ArrayList<>();
    /**
     * Disposed in tearDown so later tests cannot add to a list that belongs to a finished test.
     */
    private Disposable followSub;

    /**
     * Bound to SpdtFollowGuide only in the follow-guide test; reset unbinds it, so no other test
     * gets this module.
     */
    @SpdtActual
    public static class Guide implements SpdtFollowGuide {
        static FollowGuideModule module;

        @Override
        public FollowGuideModule getFollowGuideMode(IFollowGuideFragment fragment, boolean isLandscape) {
            // Each call stores a new module in the static field, so the test reads the calls of
            // the module created most recently.
            return module = new FollowGuideModule();
        }
    }

    @SuppressWarnings("unchecked")
    private static void reset() throws Exception {
        for (Class c : CORES) {
            ICoreManagerBase.registerCore(c, c.getDeclaredConstructor().newInstance());
        }
        CoreApiManager.getInstance().registerApi(BaseFragmentApi.class, new BaseFragmentApi());
        LoginUtil.setUid(0);
        ViewingRoomProcessor.getInstance().currentScene = Scene.GENERAL;
        PersonalInfoCardBuilder.SHOWN.clear();
        ARouter.getInstance().navigated.clear();
        Spdt.unbind(SpdtFollowGuide.class);
    }

    @Before
    public void setUp() throws Exception {
        // reset must come first: it replaces the registered channel-link core, and the fields set
        // below have to land on the new instance that the panel will read.
        reset();
        new PluginEntryPoint().initialize();
        link = ICoreManagerBase.getChannelLinkCore();
        // These values are in place before any layOut, so a new panel shows the name "Room", count
        // 88 and channel id 123 without any event being posted.
        link.channelState = ChannelState.In_Channel;
        link.currentChannelInfo.topSid = 123;
        link.currentChannelInfo.channelName = "Room";
        link.subChannelOnlineCount = 88;
        // A is on the mic from the start, but the panel only picks it up when a test calls anchor,
        // which posts a stream-arrive event.
        link.currentMicQueue.add(A);
        YYActivityManager.INSTANCE.init(RuntimeEnvironment.getApplication());
        followSub = PluginBus.INSTANCE.get().register(IProgramInfoClient_onFollowResult_EventArgs.class).subscribe(followResults::add);
    }

    @After
    public void tearDown() throws Exception {
        // Disposing first stops events posted while the activity shuts down from landing in
        // followResults.
        followSub.dispose();
        if (room != null) {
            // Pausing, stopping and destroying the activity runs the fragment teardown that
            // teardownResetsTheShownFlagAndUnbinds relies on.
            room.pause().stop().destroy();
        }
        reset();
    }

    private void layOut() {
        // setup() takes the activity to the resumed state, so the panel made below is attached to
        // a live activity.
        room = Robolectric.buildActivity(LiveTemplateActivity.class).setup();
        activity = room.get();
        root = new ComponentRoot(activity);
        // The factory maps each fragment class to its generated wrapper and each base config to a
        // one-element fragment list. The maker resolves a container config through these maps.
        root.getMaker().addFactory(new ComponentsFactory() {
            @Override
            public void initClzMap() {
                mComponentWrappers.put(ProgramInfoFragment.class, ProgramInfoFragment$$Wrapper.class);
                mComponentWrappers.put(SocialProgramInfoFragment.class, SocialProgramInfoFragment$$Wrapper.class);
                mConfigToComponentMap.put(GeneralBaseConfig.class, Collections.singletonList(ProgramInfoFragment.class));
                mConfigToComponentMap.put(SocialBaseConfig.class, Collections.singletonList(SocialProgramInfoFragment.class));
            }
        });
        // The cast relies on the general container config producing ProgramInfoFragment as the
        // first element of the made list.
        panel = (ProgramInfoFragment) root.getMaker().make(root, new GeneralContainerConfig()).get(0);
    }

    private static <T> T core(Class<T> c) {
        // Reads whatever is registered at call time, which after reset is the fresh instance the
        // panel also uses.
        return ICoreManagerBase.getCore(c);
    }

    private View v(int id) {
        // Looks the id up in the panel's own view, so views with the same id elsewhere in the
        // activity are not found.
        return panel.getView().findViewById(id);
    }

    private String text(int id) {
        return ((TextView) v(id)).getText().toString();
    }

    private static void idle(long ms) {
        // Advances the main looper clock by ms and runs tasks that fall due, such as the 500 ms
        // and 1000 ms delays the follow and card tests wait for.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private static void post(Object event) {
        // Channel, user, subscribe, profile, tag, chat and touch events go through the default
        // RxBus. Plugin events use PluginBus and stream events use FlowRxBus directly.
        RxBus.getDefault().post(event);
    }

    private void anchor(long uid) {
        // The queue is cleared first so the new uid is its only entry and the panel cannot pick a
        // stale top of the queue.
        link.currentMicQueue.clear();
        link.currentMicQueue.add(uid);
        // The stream-arrive event is what makes the panel re-read the mic queue, as the detail and
        // tag requests asserted after anchor(A) show.
        FlowRxBus.get().post(new VideoStreamArriveCompatEvent(0));
    }

    private static void detail(long uid, String nick, String icon) {
        UserInfo info = new UserInfo();
        info.nickName = nick;
        info.iconUrl_100_100 = icon;
        // The icon goes in the 100x100 field. A null icon here lets a test check that an existing
        // avatar is kept.
        post(new IUserClient_onRequestDetailUserInfo_EventArgs(uid, info, false, null));
    }

    @Test
    public void showsTheAnchorNameAvatarAndOnlineCount() {
        // Before any anchor arrives, the nick view shows the channel name and the count view shows
        // 88 with its suffix.
        layOut();
        assertEquals("Room", text(R.id.tv_nick_name));
        assertEquals("88人", text(R.id.tv_online_count));

        anchor(A);
        // Index 0 is the first detail request, made for A after anchor(A).
        assertEquals(Long.valueOf(A), core(IUserCore.class).detailRequests.get(0));
        assertEquals(Collections.singletonList(A), core(IAnchorTagCore.class).requests);
        detail(A, "Anna", "http://img/a.jpg");
        assertEquals("Anna", text(R.id.tv_nick_name));
        assertEquals("http://img/a.jpg", ImageLoader.URLS.get(v(R.id.img_anchor_head_big)));

        // The count update event carries no number; the panel reads 120 back from the channel-link
        // core, so the field must be set before posting.
        link.subChannelOnlineCount = 120;
        post(new IChannelLinkClient_updateCurrentChannelOnlineCount_EventArgs());
        assertEquals("120人", text(R.id.tv_online_count));
        // A join timeout with error code 7 blanks both the name and the count.
        post(new IChannelLinkClient_onRequestJoinChannelTimeout_EventArgs(link.currentChannelInfo, new com.yymobile.core.CoreError(7)));
        assertEquals("", text(R.id.tv_nick_name));
        assertEquals("", text(R.id.tv_online_count));
    }

    @Test
    public void aNewAnchorGetsItsOwnAvatarAndAnEmptyUrlKeepsIt() {
        layOut();
        // Moving from A to B and replying for B must replace A's avatar URL, which
        // ImageLoader.URLS stores per image view.
        anchor(A);
        detail(A, "Anna", "http://img/a.jpg");
        anchor(B);
        detail(B, "Bob", "http://img/b.jpg");
        assertEquals("http://img/b.jpg", ImageLoader.URLS.get(v(R.id.img_anchor_head_big)));
        // A second reply for B with a null icon leaves B's URL in place rather than clearing the
        // avatar.
        detail(B, "Bob", null);
        assertEquals("http://img/b.jpg", ImageLoader.URLS.get(v(R.id.img_anchor_head_big)));
    }

    @Test
    public void switchesTheAnchorOnChannelMicAndStreamChanges() {
        layOut();
        anchor(A);
        // The queue head is replaced in place without a stream event, so only the channel-info
        // update below can move the panel to B.
        link.currentMicQueue.set(0, B);
        post(new IChannelLinkClient_updateCurrentChannelInfo_EventArgs(link.currentChannelInfo));
        assertEquals(B, panel.getCurrentUid());
        // Index 1, because index 0 is A's request from anchor(A).
        assertEquals(Long.valueOf(B), core(IUserCore.class).detailRequests.get(1));

        // In mic-queue mode with an empty queue, the panel drops to uid 0 and shows its "anchor
        // not here" placeholder text as the nick.
        link.currentChannelInfo.channelMode = ChannelInfo.ChannelMode.MicQueue_Mode;
        link.currentMicQueue.clear();
        post(new IChannelLinkClient_updateCurrentChannelMicQueue_EventArgs(link.currentMicQueue, B, 0, true));
        assertEquals(0, panel.getCurrentUid());
        assertEquals("主播暂时不在", text(R.id.tv_nick_name));

        link.currentMicQueue.add(A);
        // A stream-stop event also makes the panel re-read the queue and pick up A.
        FlowRxBus.get().post(new VideoStreamStopCompatEvent());
        assertEquals(A, panel.getCurrentUid());
    }

    @Test
    public void followsTheAnchorAndReportsTheResult() {
        LoginUtil.setUid(ME);
        layOut();
        anchor(A);
        // Index 1 is the batch follow query for A; the query at index 0 was made earlier in the
        // test.
        assertEquals(Collections.singletonList(A), core(ISubscribeCore.class).queries.get(1));
        post(new IAttentionFriendClient_onQueryBookAnchorBatchResult_EventArgs(ME, Collections.singletonMap(A, false)));
        // The attention icon is checked only after 500 ms of looper time has passed since the
        // batch result.
        idle(500);
        assertEquals(View.VISIBLE, v(R.id.img_attention_icon).getVisibility());
        // Reporting that A is not followed already emits a follow result, with mResult false.
        assertFalse(followResults.get(0).mResult);

        v(R.id.img_attention_icon).performClick();
        assertEquals(Collections.singletonList(A), core(ISubscribeCore.class).subscribes);
        // The subscribe result for A with success true produces the success toast, hides the icon,
        // and triggers a feedback with A's uid as a string.
        post(new ISubscribeClient_onSubscribeResult_EventArgs(A, true, ""));
        assertEquals("关注成功", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, v(R.id.img_attention_icon).getVisibility());
        // The second result comes from the tap, so it is marked as a subscribe action and carries
        // "BaseProgramInfoFragment" as its source.
        IProgramInfoClient_onFollowResult_EventArgs result = followResults.get(1);
        assertEquals("BaseProgramInfoFragment", result.mFrom);
        assertTrue(result.mIsSubscribeAction && result.mResult);
        assertEquals(Collections.singletonList("" + A), core(ISubscribeBroadcastCore.class).feedBacks);
    }

    @Test
    public void aFollowTapChecksTheNetworkAndTheLoginAndToastsAFailure() {
        layOut();
        anchor(A);
        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The current network is saved so it can be restored after the offline check.
        android.net.NetworkInfo network = cm.getActiveNetworkInfo();
        // With no active network, the tap ends with the network toast.
        shadowOf(cm).setActiveNetworkInfo(null);
        v(R.id.img_attention_icon).performClick();
        assertEquals("网络不给力", ShadowToast.getTextOfLatestToast());

        shadowOf(cm).setActiveNetworkInfo(network);
        v(R.id.img_attention_icon).performClick();
        // With a network but uid 0 from reset, the tap opens one login dialog and sends no
        // subscribe request.
        assertEquals(1, CoreApiManager.getInstance().getApi(BaseFragmentApi.class).loginDialogs.size());
        assertTrue(core(ISubscribeCore.class).subscribes.isEmpty());

        LoginUtil.setUid(ME);
        v(R.id.img_attention_icon).performClick();
        // A failed subscribe result shows the failure toast. followResults.get(0) is the first
        // result of this test, and it is false.
        post(new ISubscribeClient_onSubscribeResult_EventArgs(A, false, ""));
        assertEquals("关注失败", ShadowToast.getTextOfLatestToast());
        assertFalse(followResults.get(0).mResult);
    }

    @Test
    public void showsTheLiveRoomIdAndCopiesItOnTap() {
        layOut();
        // The id text comes from topSid 123 set in setUp, next to its label text.
        assertEquals("123", text(R.id.channel_id));
        assertEquals("直播间号：", text(R.id.liveroom_id_icon));
        assertEquals(View.VISIBLE, v(R.id.channel_id_layout).getVisibility());
        // Tapping the id copies "123" to the clipboard, toasts, and records exactly one statistic
        // event.
        v(R.id.channel_id).performClick();
        ClipboardManager cb = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("123", cb.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("已复制直播间号", ShadowToast.getTextOfLatestToast());
        assertEquals(Collections.singletonList("51019/0005"), core(IHiidoStatisticCore.class).events);

        ChannelInfo other = new ChannelInfo();
        other.topSid = 5;
        other.topASid = 9000;
        // The joined channel has topSid 5 and topASid 9000, and the panel shows 9000.
        post(new IChannelLinkClient_onJoinChannelSuccess_EventArgs(other));
        assertEquals("9000", text(R.id.channel_id));
    }

    @Test
    public void showsTheCertificationBadge() {
        // The badge bitmap is put on the core before layOut, so the panel finds it when it is
        // created.
        Bitmap bitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
        core(IProgramInfoCore.class).authV = bitmap;
        layOut();
        assertEquals(View.VISIBLE, v(R.id.img_auth_v_big).getVisibility());
        anchor(A);
        // The listener event makes the panel request the badge for the current anchor, A.
        PluginBus.INSTANCE.get().post(new IProgramInfoClient_onSetAuthVListener_EventArgs());
        assertEquals(Collections.singletonList(A), core(IProgramInfoCore.class).authVRequests);
        // The hidden event with true hides the badge view.
        PluginBus.INSTANCE.get().post(new IProgramInfoClient_onSetAuthVImgHidden_EventArgs(true));
        assertEquals(View.GONE, v(R.id.img_auth_v_big).getVisibility());
    }

    @Test
    public void holdsTheNobleAndTrueLoveViews() {
        LoginUtil.setUid(ME);
        layOut();
        anchor(A);
        View noble = new View(activity), love = new View(activity);
        // The posted view becomes a child of the noble container, and that container is made
        // visible.
        PluginBus.INSTANCE.get().post(new IProgramInfoClient_onAddNobleGradeView_EventArgs(noble));
        assertSame(v(R.id.rl_noble_grade), noble.getParent());
        assertEquals(View.VISIBLE, v(R.id.rl_noble_grade).getVisibility());
        PluginBus.INSTANCE.get().post(new IProgramInfoClient_onAddRealLoveView_EventArgs(love));
        assertSame(v(R.id.rl_real_love_layout), love.getParent());
        assertEquals(View.VISIBLE, v(R.id.rl_real_love_layout).getVisibility());
        // The remove event hides the true-love container and detaches the view that was added, so
        // its parent becomes null.
        PluginBus.INSTANCE.get().post(new IProgramInfoClient_onRemoveRealLoveView_EventArgs());
        assertEquals(View.GONE, v(R.id.rl_real_love_layout).getVisibility());
        assertNull(love.getParent());
    }

    @Test
    public void showsTwoAnchorTagsThatOpenTheirLabelList() {
        layOut();
        anchor(A);
        AnchorTagInfo tags = new AnchorTagInfo();
        tags.atags = Arrays.asList("sing", "dance");
        // With two tags, the tag row is shown and the right-hand label holds the second tag,
        // "dance".
        post(new IAnchorTagClient_onAnchorLiveLabelResponse_EventArgs(A, tags));
        assertEquals(View.VISIBLE, v(R.id.rl_anchor_tag_layout).getVisibility());
        assertEquals("dance", text(R.id.anchor_tag_right));
        v(R.id.anchor_tag_left).performClick();
        // Tapping the left tag navigates to the label-list URI for its tag, "sing".
        assertEquals(Uri.parse("yymobile://YY5LiveIndex/labelList/sing/1"), ARouter.getInstance().navigated.get(0));
        // The events are one per shown tag, in tag order, followed by one for the tapped left tag.
        assertEquals(Arrays.asList("51024/0001/sing", "51024/0001/dance", "51024/0002/sing"), core(IHiidoStatisticCore.class).events);

        tags.atags = Collections.singletonList("sing");
        // With a single tag, the whole tag row is hidden.
        post(new IAnchorTagClient_onAnchorLiveLabelResponse_EventArgs(A, tags));
        assertEquals(View.GONE, v(R.id.rl_anchor_tag_layout).getVisibility());
    }

    @Test
    public void opensThePersonalCardOnceTheProfileIsKnown() {
        layOut();
        anchor(A);
        // Tapping the avatar before any profile has arrived shows no card.
        v(R.id.img_anchor_head_big).performClick();
        assertTrue(PersonalInfoCardBuilder.SHOWN.isEmpty());
        EntUserInfo profile = new EntUserInfo();
        profile.uid = A;
        profile.userType = 1;
        // The profile has userType 1; the flags asserted on the card below are what this profile
        // and the detail reply lead to.
        post(new IProfileClient_onRequestProfile_EventArgs(profile));
        detail(A, "Anna", "http://img/a.jpg");
        // The tap on the info layout is made only after 1000 ms of looper time.
        idle(1000);
        v(R.id.rl_anchor_info_layout).performClick();
        PersonalInfoCardBuilder card = PersonalInfoCardBuilder.SHOWN.get(0);
        assertEquals(A, card.uid);
        // The card carries A's uid, the sign-anchor, true-love and contribution flags but not
        // noble, and the avatar URL from the detail reply.
        assertTrue(card.signAnchor && card.trueLove && card.contribution && !card.noble);
        assertEquals("http://img/a.jpg", card.userIcon);
    }

    @Test
    public void hidesTheInfoWhileTheChatInputIsOpen() {
        layOut();
        // The info row is hidden while the chat input is open and shown again once it closes.
        post(new IChatEmotionClient_onChatInputSwitch_EventArgs(true));
        assertEquals(View.GONE, v(R.id.program_info_llt).getVisibility());
        post(new IChatEmotionClient_onChatInputSwitch_EventArgs(false));
        assertEquals(View.VISIBLE, v(R.id.program_info_llt).getVisibility());
    }

    @Test
    public void touchEventsDismissTheFollowGuideAndMarkTheClearScreen() {
        // Bound before layOut, so the panel obtains Guide's module while it is created, and
        // joining records onJoinChannelSuccess as the module's first call.
        Spdt.bind(SpdtFollowGuide.class, Guide.class);
        layOut();
        assertEquals(Collections.singletonList("onJoinChannelSuccess"), Guide.module.calls);
        // Scroll start dismisses all guides, recorded as the module's second call.
        post(new ITouchComponentClient_onScrollStart_EventArgs());
        assertEquals("dismissAll", Guide.module.calls.get(1));
        // The clear-screen event with true sets the panel's isClearScreen flag.
        post(new ITouchClearScreen_EventArgs(true));
        assertTrue(panel.isClearScreen);
    }

    @Test
    public void leavingTheChannelClearsTheAnchor() {
        LoginUtil.setUid(ME);
        layOut();
        anchor(A);
        // A noble view is added first, so the leave event can be shown to empty the noble
        // container.
        PluginBus.INSTANCE.get().post(new IProgramInfoClient_onAddNobleGradeView_EventArgs(new View(activity)));
        // Leaving resets the anchor to 0, puts the "..." placeholder in the count, and hides the
        // attention icon.
        post(new IChannelLinkClient_leaveCurrentChannel_EventArgs(link.currentChannelInfo));
        assertEquals(0, panel.getCurrentUid());
        assertEquals("...人", text(R.id.tv_online_count));
        assertEquals(View.GONE, v(R.id.img_attention_icon).getVisibility());
        assertEquals(0, ((android.view.ViewGroup) v(R.id.rl_noble_grade)).getChildCount());
    }

    @Test
    public void teardownResetsTheShownFlagAndUnbinds() {
        layOut();
        // The same maker with the social config produces a second panel, hosted in the social
        // program info container.
        BaseProgramInfoFragment social = (BaseProgramInfoFragment) root.getMaker().make(root, new SocialContainerConfig()).get(0);
        assertEquals(R.id.social_program_info_fragment, ((View) social.getView().getParent()).getId());
        // The shown flag on the core is true while the panels are attached.
        assertTrue(core(IProgramInfoCore.class).isProgramInfoShow());

        // commitNow removes both panels synchronously. Afterwards the flag is false, and a new
        // anchor triggers no detail request, so the removed panels no longer react to stream
        // events.
        activity.getSupportFragmentManager().beginTransaction().remove(panel).remove(social).commitNow();
        assertFalse(core(IProgramInfoCore.class).isProgramInfoShow());
        anchor(B);
        assertTrue(core(IUserCore.class).detailRequests.isEmpty());
    }
}
