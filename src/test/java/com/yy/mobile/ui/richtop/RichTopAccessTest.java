/*
 * Tests the rich-top bar that LiveTemplateActivity exposes through getRichTopAccess, under
 * Robolectric with fake cores. Tests set channel and login state before open so the bar reads it
 * on creation. They then post rich-top, week-star and ad events on PluginBus and channel, auth and
 * true-love events on RxBus, and check the bar's views and the queries the fake cores recorded.
 * resetCores runs before and after each test. The Choreographer is paused for each test and
 * restored to its earlier state in tearDown, and idle moves the clock in 100 ms steps.
 */
package com.yy.mobile.ui.richtop;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.duowan.mobile.entlive.events.IAdvertisementClient_removeAd_EventArgs;
import com.duowan.mobile.entlive.events.IAdvertisementClient_updateAd_EventArgs;
import com.duowan.mobile.entlive.events.IRichTopClient_onQueryHourRankInfoRsp_EventArgs;
import com.duowan.mobile.entlive.events.IRichTopClient_onQueryLiveCountError_EventArgs;
import com.duowan.mobile.entlive.events.IRichTopClient_onQueryLiveCountRsp_EventArgs;
import com.duowan.mobile.entlive.events.IRichTopClient_onQueryWeekTotalRsp_EventArgs;
import com.duowan.mobile.entlive.events.IWeekStarClient_onWeekStarRankNotify_EventArgs;
import com.duowan.mobile.entlive.events.IWeekStarClient_onWeekStarRankRsp_EventArgs;
import com.yy.mobile.RxBus;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.imageloader.ImageLoader;
import com.yy.mobile.plugin.main.events.IAuthClient_onKickOff_EventArgs;
import com.yy.mobile.plugin.main.events.IChannelLinkClient_leaveCurrentChannel_EventArgs;
import com.yy.mobile.plugin.main.events.IChannelLinkClient_onJoinChannelSuccess_EventArgs;
import com.yy.mobile.plugin.main.events.IChannelLinkClient_updateCurrentChannelMicQueue_EventArgs;
import com.yy.mobile.plugin.main.events.ITrueLoveClient_onQueryAnchorRoomId_EventArgs;
import com.yy.mobile.plugin.pluginunionlive.PluginBus;
import com.yy.mobile.plugin.pluginunionlive.PluginEntryPoint;
import com.yy.mobile.plugin.pluginunionlive.R;
import com.yy.mobile.ui.channelofficialInfo.uicore.IChannelInfoOfficialUICore;
import com.yy.mobile.ui.programinfo.uicore.IProgramInfoCore;
import com.yy.mobile.ui.richtop.core.IRichTopCore;
import com.yy.mobile.ui.richtop.ui.RichTopFragment;
import com.yy.mobile.ui.weekstar.core.IWeekStarCore;
import com.yy.mobile.ui.ylink.LiveTemplateActivity;
import com.yy.mobile.util.activity.YYActivityManager;
import com.yy.mobile.ylink.bridge.CoreApiManager;
import com.yy.mobile.ylink.bridge.coreapi.NavigationUtilApi;
import com.yymobile.core.ICoreManagerBase;
import com.yymobile.core.advertisement.Advertisement;
import com.yymobile.core.advertisement.IAdvertisementCore;
import com.yymobile.core.basechannel.IChannelLinkCore;
import com.yymobile.core.channel.ChannelInfo;
import com.yymobile.core.channel.ChannelState;
import com.yymobile.core.channelofficialInfo.IChannelOfficialInfoCore;
import com.yymobile.core.channelofficialInfo.OfficialInfo;
import com.yymobile.core.ent.EntError;
import com.yymobile.core.mobilelive.IMobileLiveCore;
import com.yymobile.core.mobilelive.MobileLiveUriProvider;
import com.yymobile.core.statistic.IHiidoStatisticCore;
import com.yymobile.core.truelove.ITrueLoveCore;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The rich-top bar as the live room attaches it, driven by the host's cores and events. Rooms that other tests left open
 * share the buses and cores, so counts are checked as "more than before".
 */
@RunWith(RobolectricTestRunner.class)
public class RichTopAccessTest {
    /**
     * Fetched in setUp after resetCores, so they are the same instances the bar will query and
     * record into.
     */
    private IChannelLinkCore channel;
    private IRichTopCore richTop;
    private IWeekStarCore weekStar;
    private ActivityController<LiveTemplateActivity> room;
    /**
     * Holds the Choreographer's paused state from before the test, so tearDown can restore it
     * rather than leave it paused.
     */
    private boolean choreographerPaused;

    @Before
    public void setUp() {
        new PluginEntryPoint().initialize();
        YYActivityManager.INSTANCE.init(RuntimeEnvironment.getApplication());
        choreographerPaused = ShadowChoreographer.isPaused();
        ShadowChoreographer.setPaused(true);
        // Runs after the plugin is initialized and before the fields below are read, so they refer
        // to the fresh instances.
        resetCores();
        channel = ICoreManagerBase.getChannelLinkCore();
        richTop = ICoreManagerBase.getCore(IRichTopCore.class);
        weekStar = ICoreManagerBase.getCore(IWeekStarCore.class);
    }

    @After
    public void tearDown() {
        if (room != null) {
            // Destroying the room before resetCores means the bar tears down against the cores it
            // was created with.
            room.pause().stop().destroy();
        }
        resetCores();
        LoginUtil.setUid(0);
        // ImageLoader's static load and cache maps are cleared so the advertisement test finds
        // only its own pending loads.
        ImageLoader.LOADS.clear();
        ImageLoader.CACHE.clear();
        ShadowChoreographer.setPaused(choreographerPaused);
    }

    private static void resetCores() {
        // Every core the bar touches gets a new instance here, along with NavigationUtilApi, whose
        // openedUrls the hour-rank test reads.
        ICoreManagerBase.registerCore(IChannelLinkCore.class, new IChannelLinkCore());
        ICoreManagerBase.registerCore(IRichTopCore.class, new IRichTopCore());
        ICoreManagerBase.registerCore(IWeekStarCore.class, new IWeekStarCore());
        ICoreManagerBase.registerCore(IAdvertisementCore.class, new IAdvertisementCore());
        ICoreManagerBase.registerCore(IChannelOfficialInfoCore.class, new IChannelOfficialInfoCore());
        ICoreManagerBase.registerCore(IChannelInfoOfficialUICore.class, new IChannelInfoOfficialUICore());
        ICoreManagerBase.registerCore(IProgramInfoCore.class, new IProgramInfoCore());
        ICoreManagerBase.registerCore(IMobileLiveCore.class, new IMobileLiveCore());
        ICoreManagerBase.registerCore(ITrueLoveCore.class, new ITrueLoveCore());
        ICoreManagerBase.registerCore(IHiidoStatisticCore.class, new IHiidoStatisticCore());
        CoreApiManager.getInstance().registerApi(NavigationUtilApi.class, new NavigationUtilApi());
    }

    /** The user is in channel 100/100, anchor {@code topMic} on the mic top, owner {@code owner}. */
    private void inChannel(long topMic, long owner) {
        channel.channelState = ChannelState.In_Channel;
        channel.currentChannelInfo.topSid = 100;
        channel.currentChannelInfo.subSid = 100;
        // A new mutable list, because tests later replace or read the queue.
        channel.currentMicQueue = new ArrayList<>(Collections.singletonList(topMic));
        // Owner and top mic are set separately; the hour-rank test passes 9 for both.
        channel.channelOwUid = owner;
    }

    private LiveTemplateActivity open() {
        // Kept in room so tearDown destroys this activity.
        room = Robolectric.buildActivity(LiveTemplateActivity.class).setup();
        return room.get();
    }

    private RichTopAccess bar() {
        return room.get().getRichTopAccess();
    }

    private <T extends View> T find(int id) {
        // The result type is inferred at the call site, so asking for the wrong view type fails
        // with a ClassCastException there.
        return bar().getView().findViewById(id);
    }

    /** Lets time pass in frame-sized steps, so that animations run. */
    private static void idle(long ms) {
        // For example, ms = 250 idles 100, 100, then 50, so repeating tasks and animations get a
        // chance to run at each step.
        for (long t = 0; t < ms; t += 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Math.min(100, ms - t)));
        }
    }

    private static void plugin(Object event) {
        PluginBus.INSTANCE.get().post(event);
    }

    private String richTopText() {
        return ((TextView) find(R.id.tv_richtop)).getText().toString();
    }

    private static boolean sameImage(int resId, ImageView view) {
        // Only the intrinsic widths are compared, so two different drawables of equal width would
        // also match.
        Drawable expected = RuntimeEnvironment.getApplication().getDrawable(resId);
        return view.getDrawable().getIntrinsicWidth() == expected.getIntrinsicWidth();
    }

    @Test
    public void layoutByRoomType() {
        open();
        // The bar's own view is the first child of the rich_top_access container, and its
        // week-star holder has exactly one child.
        ViewGroup container = room.get().findViewById(R.id.rich_top_access);
        assertSame(bar().getView(), container.getChildAt(0));
        View entry = find(R.id.new_richtop_layout);
        assertNotNull(entry);
        assertEquals(1, ((ViewGroup) find(R.id.add_week_star_layout)).getChildCount());

        // Each env type is tried with the logged-in uid equal to the top mic (5) and with another
        // uid (6).
        for (RichTopAccess.EnvType type : RichTopAccess.EnvType.values()) {
            for (long me : new long[]{5, 6}) {
                LoginUtil.setUid(me);
                channel.currentMicQueue = new ArrayList<>(Collections.singletonList(5L));
                FrameLayout parent = new FrameLayout(room.get());
                RichTopAccess other = new RichTopAccess(type);
                other.attach(room.get());
                other.create(null, parent);
                // OPEN_LIVE, and MULTI_MIC_OPEN_LIVE only when the user is the top mic, use the
                // given parent itself as the view and the mobile layout id. For example,
                // MULTI_MIC_OPEN_LIVE with uid 6 inflates the standard layout.
                boolean mobile = type == RichTopAccess.EnvType.OPEN_LIVE || (type == RichTopAccess.EnvType.MULTI_MIC_OPEN_LIVE && me == 5);
                assertEquals(type + "/" + me, mobile, other.getView() == parent);
                assertNotNull(type + "/" + me, other.getView().findViewById(mobile ? R.id.mobile_live_new_richtop_layout : R.id.new_richtop_layout));
                // Each extra bar is destroyed inside the loop, so it does not stay registered
                // while the next combination is checked.
                other.destroy();
            }
        }
    }

    @Test
    public void showsTheWeekOrThisLiveTotalWithItsColours() {
        LoginUtil.setUid(7);
        inChannel(9, 0);
        open();
        // The first live-count query carries topSid 100, subSid 100 and the logged-in uid 7.
        assertEquals(Arrays.asList(100L, 100L, 7L), Arrays.asList(richTop.liveCountQueries.get(0)[0], richTop.liveCountQueries.get(0)[1], richTop.liveCountQueries.get(0)[2]));
        assertEquals(1, richTop.weekTotalQueries);
        assertEquals("贡献榜 0", richTopText());

        // 12345 is shown with grouping commas in both text views.
        plugin(new IRichTopClient_onQueryWeekTotalRsp_EventArgs(12345));
        assertEquals("贡献榜 12,345", richTopText());
        assertEquals("12,345", ((TextView) find(R.id.tv_val)).getText().toString());
        Spanned text = (Spanned) ((TextView) find(R.id.tv_richtop)).getText();
        // In "贡献榜 12,345", index 0 lies in the label and index 5 in the number, so the label is
        // pink and the number white.
        ForegroundColorSpan[] pink = text.getSpans(0, 1, ForegroundColorSpan.class);
        assertEquals(0xFFFF2A67, pink[0].getForegroundColor());
        assertEquals(0xFFFFFFFF, text.getSpans(5, 6, ForegroundColorSpan.class)[0].getForegroundColor());

        // A live-count reply with 1 and 777 sets the core's live flag and switches to the
        // this-live label. A week total arriving afterwards leaves that text alone.
        plugin(new IRichTopClient_onQueryLiveCountRsp_EventArgs(1, 777));
        assertTrue(richTop.liveRichTop);
        assertEquals("本场贡献榜 777", richTopText());
        plugin(new IRichTopClient_onQueryWeekTotalRsp_EventArgs(5));
        assertEquals("本场贡献榜 777", richTopText());

        // Query counts are compared as "more than before", as the class comment explains.
        int queries = richTop.weekTotalQueries;
        // A reply of 0 clears the live flag and asks for the week total again; a live-count error
        // does the same.
        plugin(new IRichTopClient_onQueryLiveCountRsp_EventArgs(0, 0));
        assertFalse(richTop.liveRichTop);
        assertTrue(richTop.weekTotalQueries > queries);
        queries = richTop.weekTotalQueries;
        plugin(new IRichTopClient_onQueryLiveCountError_EventArgs(new EntError("timeout")));
        assertTrue(richTop.weekTotalQueries > queries);

        ChannelInfo next = new ChannelInfo();
        next.topSid = 300;
        next.subSid = 301;
        queries = richTop.weekTotalQueries;
        // Joining channel 300/301 starts a new live-count query for 300 and a new week-total
        // query.
        RxBus.getDefault().post(new IChannelLinkClient_onJoinChannelSuccess_EventArgs(next));
        assertEquals(300L, richTop.liveCountQueries.get(1)[0]);
        assertTrue(richTop.weekTotalQueries > queries);
        plugin(new IRichTopClient_onQueryWeekTotalRsp_EventArgs(8));
        // Leaving the channel resets the text to 0, even though a week total of 8 arrived just
        // before.
        RxBus.getDefault().post(new IChannelLinkClient_leaveCurrentChannel_EventArgs(next));
        assertEquals("贡献榜 0", richTopText());
    }

    @Test
    public void clickOpensTheListAndTeardownClosesIt() {
        open();
        final int[] clicks = {0};
        // The added listener fires once per tap on the entry layout.
        bar().addClickListener(v -> clicks[0]++);
        find(R.id.new_richtop_layout).performClick();
        assertEquals(1, clicks[0]);
        // Pending transactions are executed so the list fragment, added under the tag
        // "RichTopAccess", can be found.
        room.get().getSupportFragmentManager().executePendingTransactions();
        RichTopFragment list = (RichTopFragment) room.get().getSupportFragmentManager().findFragmentByTag("RichTopAccess");
        assertTrue(list.isAdded());

        // Destroying the bar removes the list fragment, and after that a week-total reply of 42 no
        // longer changes the text.
        bar().destroy();
        room.get().getSupportFragmentManager().executePendingTransactions();
        assertFalse(list.isAdded());
        plugin(new IRichTopClient_onQueryWeekTotalRsp_EventArgs(42));
        assertEquals("贡献榜 0", richTopText());
    }

    @Test
    public void hourRankBadgeWithTipsRecheckAndPage() {
        // Anchor 9 is both the top mic and the owner, and the first hour-rank query asks for 9.
        inChannel(9, 9);
        open();
        assertEquals(Collections.singletonList(9L), richTop.hourRankQueries);
        View badge = find(R.id.hour_rank_layout);
        TextView tips = find(R.id.hour_rank_anim_tips);

        // Rank 5 shows the badge with "5" and the top-10 image, and the bar text drops its count,
        // leaving only the label.
        plugin(new IRichTopClient_onQueryHourRankInfoRsp_EventArgs(0, 9, 5, 1000));
        assertEquals(View.VISIBLE, badge.getVisibility());
        assertEquals("5", ((TextView) find(R.id.hour_rank_num)).getText().toString());
        assertTrue(sameImage(R.drawable.hour_rank_top10, find(R.id.hour_rank_img)));
        assertEquals("贡献榜", richTopText());

        // Going from 5 to 3 shows the rise tip; going to 20 shows the dropped-out tip and switches
        // to the top-50 image.
        plugin(new IRichTopClient_onQueryHourRankInfoRsp_EventArgs(0, 9, 3, 1000));
        assertEquals("小时榜上升至第3名", tips.getText().toString());
        assertEquals(View.VISIBLE, tips.getVisibility());
        plugin(new IRichTopClient_onQueryHourRankInfoRsp_EventArgs(0, 9, 20, 1000));
        assertEquals("掉出小时榜TOP10", tips.getText().toString());
        assertTrue(sameImage(R.drawable.hour_rank_top50, find(R.id.hour_rank_img)));

        // After TIME_INTERVAL the bar queries anchor 9 again.
        idle(RichTopAccess.TIME_INTERVAL);
        assertTrue(richTop.hourRankQueries.size() > 1);
        assertEquals(9L, (long) richTop.hourRankQueries.get(1));

        // Tapping the badge records one statistic and opens the hour-rank URL with uid=9.
        badge.performClick();
        assertEquals(Collections.singletonList("51010/0025"), ICoreManagerBase.getCore(IHiidoStatisticCore.class).events);
        assertEquals(Collections.singletonList(MobileLiveUriProvider.LIVE_HOUR_RANK_URL + "?uid=9"),
                CoreApiManager.getInstance().getApi(NavigationUtilApi.class).openedUrls);

        // A reply with first argument 1 shows the round-ended tip. After 8000 ms the badge is
        // hidden and the bar shows the label with count 0 again.
        plugin(new IRichTopClient_onQueryHourRankInfoRsp_EventArgs(1, 9, 0, -1));
        assertEquals("本轮小时排行结束,快来看看谁上榜啦!", tips.getText().toString());
        idle(8000);
        assertEquals(View.GONE, badge.getVisibility());
        assertEquals("贡献榜 0", richTopText());

        // another anchor's answer is not shown
        plugin(new IRichTopClient_onQueryHourRankInfoRsp_EventArgs(0, 8, 4, -1));
        assertEquals(View.GONE, badge.getVisibility());
    }

    @Test
    public void advertisementOnTheBar() {
        inChannel(9, 0);
        // The current ad and official info for topSid 100 are set before open. With both present,
        // the bar shows the ad image instead of the rich-top text.
        ICoreManagerBase.getCore(IAdvertisementCore.class).currentAd = new Advertisement("ad-1");
        ICoreManagerBase.getCore(IChannelOfficialInfoCore.class).officialProgramInfos.put(100L, new OfficialInfo());
        final Bitmap[] adPic = {null};
        // The listener records the bitmap the bar passes on once the ad image loads.
        ICoreManagerBase.getCore(IProgramInfoCore.class).onAdPicListener = (top, sub, bitmap) -> adPic[0] = bitmap;
        open();
        assertEquals(View.VISIBLE, find(R.id.iv_ad).getVisibility());
        assertEquals(View.GONE, find(R.id.tv_richtop).getVisibility());

        Bitmap icon = Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888);
        // remove takes the pending callback for "ad-1" and completes it. It would fail with a
        // NullPointerException had the bar not started that load.
        ImageLoader.LOADS.remove("ad-1").onResourceReady(icon);
        assertSame(icon, adPic[0]);
        assertNotNull(ImageLoader.CACHE.get("ad-1"));
        // The loaded drawable is also handed to the official-info UI core as the program logo.
        assertSame(((ImageView) find(R.id.iv_ad)).getDrawable(), ICoreManagerBase.getCore(IChannelInfoOfficialUICore.class).officialProgramLogo);

        plugin(new IAdvertisementClient_updateAd_EventArgs(new Advertisement("ad-2")));
        // A failed load of a new ad hides the whole bar.
        ImageLoader.LOADS.remove("ad-2").onLoadFailed(new Exception("404"));
        assertEquals(View.GONE, bar().getView().getVisibility());

        // Without official info, an ad still leaves tv_val visible; removing the ad hides the
        // image and shows the rich-top text again.
        ICoreManagerBase.getCore(IChannelOfficialInfoCore.class).officialProgramInfos.clear();
        plugin(new IAdvertisementClient_updateAd_EventArgs(new Advertisement("ad-1")));
        assertEquals(View.VISIBLE, find(R.id.tv_val).getVisibility());
        plugin(new IAdvertisementClient_removeAd_EventArgs());
        assertEquals(View.GONE, find(R.id.iv_ad).getVisibility());
        assertEquals(View.VISIBLE, find(R.id.tv_richtop).getVisibility());
    }

    /**
     * Takes alternating keys and values; an odd count throws ArrayIndexOutOfBoundsException on the
     * last key.
     */
    private static Map<String, String> map(String... kv) {
        Map<String, String> m = new HashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            m.put(kv[i], kv[i + 1]);
        }
        return m;
    }

    @Test
    public void weekStarBadge() {
        inChannel(9, 0);
        // Anchor 9's room id is known as 100, this channel's topSid, and after 5000 ms the bar
        // queries week star for 9.
        ICoreManagerBase.getCore(ITrueLoveCore.class).roomIds.put(9L, 100L);
        open();
        idle(5000);
        assertEquals(Collections.singletonList(9L), weekStar.weekStarQueries);
        View layout = find(R.id.add_week_star_layout);
        TextView text = find(R.id.week_star_text);

        // Rank 2 shows the layout with its rank text, sets the core's weekstar flag, and loads
        // gift-1 as the icon.
        plugin(new IWeekStarClient_onWeekStarRankRsp_EventArgs(map("gift_icon", "gift-1", "rank", "2", "type", "rose"), null, 0));
        assertEquals(View.VISIBLE, layout.getVisibility());
        assertEquals("周星第2名", text.getText().toString());
        assertTrue(weekStar.weekstar);
        assertEquals("gift-1", ImageLoader.URLS.get((ImageView) find(R.id.week_star_icon)));

        // A notify carrying only dan info replaces the text with the dan name.
        plugin(new IWeekStarClient_onWeekStarRankNotify_EventArgs(null, map("dan_info", "钻石段位", "dan_url", "dan-1")));
        assertEquals("钻石段位", text.getText().toString());
        // Rank 0 hides the layout and clears the flag; a reply with null maps and third argument 1
        // leaves the flag cleared.
        plugin(new IWeekStarClient_onWeekStarRankNotify_EventArgs(map("gift_icon", "gift-1", "rank", "0", "type", "rose"), null));
        assertEquals(View.GONE, layout.getVisibility());
        assertFalse(weekStar.weekstar);
        plugin(new IWeekStarClient_onWeekStarRankRsp_EventArgs(null, null, 1));
        assertFalse(weekStar.weekstar);

        // an anchor whose room is not known yet: asked for, then queried once it is this channel
        ICoreManagerBase.getCore(ITrueLoveCore.class).roomIds.clear();
        channel.currentMicQueue = new ArrayList<>(Collections.singletonList(11L));
        RxBus.getDefault().post(new IChannelLinkClient_updateCurrentChannelMicQueue_EventArgs(channel.currentMicQueue, 9, 11, true));
        assertEquals(11L, (long) ICoreManagerBase.getCore(ITrueLoveCore.class).roomIdQueries.get(0));
        // Once the reply gives room 100, which is this channel, the bar queries week star for 11
        // after 5000 ms.
        RxBus.getDefault().post(new ITrueLoveClient_onQueryAnchorRoomId_EventArgs(100, map("channeltype", "1")));
        idle(5000);
        assertEquals(11L, (long) weekStar.weekStarQueries.get(1));
    }

    @Test
    public void micQueueChangesAndKickOff() {
        LoginUtil.setUid(9);
        // The user, uid 9, owns the channel while 8 is the top mic, so the first hour-rank query
        // is for 8.
        inChannel(8, 9);
        open();
        assertEquals(Collections.singletonList(8L), richTop.hourRankQueries);
        channel.currentMicQueue = new ArrayList<>(Collections.singletonList(9L));
        // When 9 reaches the mic top, the bar sends a change-mic request with 9 and topSid 100,
        // and after 3000 ms it queries hour rank for 9.
        RxBus.getDefault().post(new IChannelLinkClient_updateCurrentChannelMicQueue_EventArgs(channel.currentMicQueue, 8, 9, true));
        assertEquals(9L, weekStar.changeMicReqs.get(0)[0]);
        assertEquals(100L, weekStar.changeMicReqs.get(0)[1]);
        idle(3000);
        assertTrue(richTop.hourRankQueries.size() > 1);
        assertEquals(9L, (long) richTop.hourRankQueries.get(1));

        // An empty mic queue hides the week-star layout.
        RxBus.getDefault().post(new IChannelLinkClient_updateCurrentChannelMicQueue_EventArgs(new ArrayList<Long>(), 9, 0, true));
        assertEquals(View.GONE, find(R.id.add_week_star_layout).getVisibility());

        // With the core in live mode, a kick-off sets the core's kick-off mode.
        weekStar.liveMode = true;
        RxBus.getDefault().post(new IAuthClient_onKickOff_EventArgs());
        assertTrue(weekStar.kickOffMode);
    }

    @Test
    public void nobleSaleNotifierForMobileLiveAnchors() {
        ICoreManagerBase.getCore(IMobileLiveCore.class).loginUserMobileLive = true;
        open();
        // The noble-sale controller does not exist right after open; it is created after 100 ms of
        // looper time, inside the content view.
        assertNull(bar().nobleSaleNotifyController);
        idle(100);
        assertSame(room.get().findViewById(android.R.id.content), bar().nobleSaleNotifyController.container);
        assertTrue(bar().nobleSaleNotifyController.anchor >= 0);
        bar().orientationChanged(true);
        assertEquals(Boolean.TRUE, bar().nobleSaleNotifyController.landscape);
        // The controller is saved before destroy so its destroyed flag can be read afterwards.
        com.yy.mobile.ui.noble.NobleSaleNotifyController noble = bar().nobleSaleNotifyController;
        bar().destroy();
        assertTrue(noble.destroyed);
    }

    @Test
    public void visibilityFromTheParentHoldsAgainstTheRoom() {
        inChannel(9, 0);
        open();
        // The second argument picks the visibility: 2 gives GONE, 1 INVISIBLE, 0 VISIBLE.
        bar().setComponentVisibility(0, 2);
        assertEquals(View.GONE, bar().getView().getVisibility());
        ChannelInfo next = new ChannelInfo();
        next.topSid = 100;
        // Joining channel 100 again does not undo the GONE that the parent set.
        RxBus.getDefault().post(new IChannelLinkClient_onJoinChannelSuccess_EventArgs(next));
        assertEquals(View.GONE, bar().getView().getVisibility());
        bar().setComponentVisibility(0, 1);
        assertEquals(View.INVISIBLE, bar().getView().getVisibility());
        bar().setComponentVisibility(0, 0);
        assertEquals(View.VISIBLE, bar().getView().getVisibility());

        // With official info for 100, the next join hides the bar even though the parent last set
        // VISIBLE.
        ICoreManagerBase.getCore(IChannelOfficialInfoCore.class).officialProgramInfos.put(100L, new OfficialInfo());
        RxBus.getDefault().post(new IChannelLinkClient_onJoinChannelSuccess_EventArgs(next));
        assertEquals(View.GONE, bar().getView().getVisibility());
    }
}
