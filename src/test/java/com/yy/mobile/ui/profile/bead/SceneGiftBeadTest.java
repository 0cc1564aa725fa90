/*
 * Robolectric tests of the scene gift bead as the first bead of a Necklace laid out in a
 * LiveTemplateActivity. The cores in CORES are replaced with fresh instances before and after each
 * test. Their public fields act as scripted answers, such as packets, ploys, and the tips, teasers
 * and auto pages still to show, and as call records, such as queries, closed and tipsClicked.
 * Tests post events on RxBus, and step the main looper clock with idle to cross tip, teaser and
 * page delays at exact millisecond boundaries. They then read the visible tip TextView and
 * SVGAImageView out of the content view. They also read the web dialogs and toasts recorded on the
 * shared SceneGiftContext and UnionScenePacketMgr. Those singletons outlive a test, so tearDown
 * clears their lists and counters.
 */
package com.yy.mobile.ui.profile.bead;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.duowan.mobile.basemedia.watchlive.template.ChannelBaseParam;
import com.duowan.mobile.basemedia.watchlive.template.Scene;
import com.duowan.mobile.entlive.events.IGiftClient_onHotGiftIconShown_EventArgs;
import com.duowan.mobile.entlive.events.IPKClient_onPKStart_EventArgs;
import com.duowan.mobile.entlive.events.IPKClient_onPKStop_EventArgs;
import com.duowan.mobile.entlive.events.Vivo_IDownPayment_Popuped_EventArgs;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.yy.mobile.RxBus;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.liveapi.necklace.Necklace;
import com.yy.mobile.liveapi.pk.IPkCore;
import com.yy.mobile.plugin.main.events.*;
import com.yy.mobile.plugin.pluginunionlive.PluginBus;
import com.yy.mobile.plugin.pluginunionlive.PluginEntryPoint;
import com.yy.mobile.plugin.pluginunionlive.R;
import com.yy.mobile.ui.basicchanneltemplate.Temp;
import com.yy.mobile.ui.firstrecharge.core.MiPacketInfo;
import com.yy.mobile.ui.profile.ui.SceneGiftContext;
import com.yy.mobile.ui.scenepacket.UnionScenePacketInfo;
import com.yy.mobile.ui.scenepacket.UnionScenePacketMgr;
import com.yy.mobile.ui.scenepacket.UnionScenePacketShowTips;
import com.yy.mobile.ui.scenepacket.UnionScenePacketShowWebDialog;
import com.yy.mobile.ui.utils.CommonWebPopupComponent;
import com.yy.mobile.ui.ylink.LiveTemplateActivity;
import com.yy.mobile.util.activity.YYActivityManager;
import com.yymobile.core.ICoreManagerBase;
import com.yymobile.core.basechannel.ChannelInfoSupportUtil;
import com.yymobile.core.basechannel.IChannelLinkCore;
import com.yymobile.core.channel.ChannelInfo;
import com.yymobile.core.channel.ChannelState;
import com.yymobile.core.gift.IGiftCore;
import com.yymobile.core.pluginsconfig.IPluginPropertyCore;
import com.yymobile.core.scenepacket.IScenePacketCore;
import com.yymobile.core.scenepacket.SceneGiftConfig;
import com.yymobile.core.scenepacket.ScenePacketCloseNotifyEventArgs;
import com.yymobile.core.scenepacket.ScenePacketOpenNotifyEventArgs;
import com.yymobile.core.scenepacket.ScenePacketQueryNotifyEventArgs;
import com.yymobile.core.statistic.OPHiidoReport;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.disposables.Disposable;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SceneGiftBeadTest {
    private static final String URL = "https://act.example/pack?a=1";
    /**
     * Every type here must have a public no-argument constructor, because resetCores builds each
     * one by reflection.
     */
    private static final Class<?>[] CORES = {IScenePacketCore.class, IChannelLinkCore.class, IGiftCore.class, IPluginPropertyCore.class};
    @Rule
    public final TemporaryFolder folder = new TemporaryFolder();
    /**
     * Both are process-wide singletons shared across tests, so their recorded lists are cleared in
     * tearDown.
     */
    private final SceneGiftContext ctx = Necklace.getSceneGiftContext();
    private final UnionScenePacketMgr mgr = UnionScenePacketMgr.getInstance();
    /**
     * Receives every object posted on RxBus while eventLog is subscribed. The payment page test
     * reads its last entry.
     */
    private final List<Object> events = new ArrayList<>();
    private Disposable eventLog;
    private IScenePacketCore core;
    private ActivityController<LiveTemplateActivity> controller;
    private ViewGroup parent;
    private Necklace necklace;
    private SceneGiftBead bead;
    private View beadView;
    private ImageView icon;

    @Before
    public void setUp() throws Exception {
        // The cores are reset before core is fetched, so core is the same fresh instance the bead
        // will use.
        resetCores();
        core = ICoreManagerBase.getCore(IScenePacketCore.class);
        ICoreManagerBase.getChannelLinkCore().currentChannelInfo.channelMode = ChannelInfo.ChannelMode.MicQueue_Mode;
        new PluginEntryPoint().initialize();
        YYActivityManager.INSTANCE.init(RuntimeEnvironment.getApplication());
        // Registering on Object.class receives every RxBus event type.
        eventLog = RxBus.getDefault().register(Object.class).subscribe(events::add);
        controller = Robolectric.buildActivity(LiveTemplateActivity.class).setup();
        Temp.currentBussinessId = "entertainment";
        parent = controller.get().findViewById(android.R.id.content);
    }

    @After
    public void tearDown() throws Exception {
        // Some tests destroy the necklace themselves and null it, and the entertainment test
        // already destroys the activity. Both steps are therefore guarded.
        if (necklace != null) {
            necklace.destroy();
        }
        if (!controller.get().isDestroyed()) {
            controller.pause().stop().destroy();
        }
        Glide.tearDown();
        // The log is disposed first, so the PK stop posted next is not recorded. IPkCore is not
        // among CORES; posting the stop is what clears its PK-shown state for the next test.
        eventLog.dispose();
        RxBus.getDefault().post(new IPKClient_onPKStop_EventArgs());
        resetCores();
        LoginUtil.setUid(0);
        LoginUtil.loginDialogs = 0;
        OPHiidoReport.firstRechargeGiftPackClicks = 0;
        Temp.currentBussinessId = null;
        ChannelInfoSupportUtil.supportBusinessId = false;
        ctx.webDialogs.clear();
        ctx.toasts.clear();
        mgr.queries.clear();
        mgr.userStateRecords.clear();
        SVGAParser.DECODES.clear();
    }

    @SuppressWarnings("unchecked")
    private void resetCores() throws Exception {
        for (Class<?> c : CORES) {
            // The unchecked cast lets each Class<?> be passed where registerCore expects a typed
            // class.
            ICoreManagerBase.registerCore((Class<Object>) c, c.getDeclaredConstructor().newInstance());
        }
    }

    /** The host lays its necklace out in the room; the plugin's start registered the bead's factory. */
    private void room(int frfpOpenStatus) {
        // A value of 0 leads to the legacy path, where the packet core stays open and reports
        // scene 1. A value of 2 leads to the union path, where core.closed becomes true and the
        // manager records an onCreate query.
        ICoreManagerBase.getCore(IPluginPropertyCore.class).customerConfig.put("frfp_open_status", frfpOpenStatus);
        necklace = new Necklace(controller.get(), parent);
        necklace.create();
        bead = (SceneGiftBead) necklace.beads.get(0);
        beadView = necklace.strip.getChildAt(0);
        icon = beadView.findViewById(R.id.iv_scene_gift);
        // Runs work the bead posted to the main looper while it was created, without advancing the
        // clock.
        idle(0);
    }

    private void idle(long ms) {
        // Advances Robolectric's main looper clock by ms and runs every task that falls due. Tests
        // split waits such as 1999 plus 1 to show that a delay fires exactly at its boundary.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private void post(Object event) {
        RxBus.getDefault().post(event);
        idle(0);
    }

    private boolean shown() {
        return beadView.getVisibility() == View.VISIBLE;
    }

    private TextView tip() {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View v = parent.getChildAt(i);
            // The exact class check matches a plain TextView only, so subclasses are skipped. A
            // tip that is gone or no longer visible counts as no tip.
            if (v.getClass() == TextView.class && v.getVisibility() == View.VISIBLE) {
                return (TextView) v;
            }
        }
        return null;
    }

    private SVGAImageView svga() {
        for (int i = 0; i < parent.getChildCount(); i++) {
            if (parent.getChildAt(i) instanceof SVGAImageView) {
                return (SVGAImageView) parent.getChildAt(i);
            }
        }
        return null;
    }

    private static Map<String, String> packet(String... kv) {
        Map<String, String> map = new HashMap<>();
        // Takes arguments as key/value pairs, so packet("webURL", URL, "tips", "hi") gives
        // {webURL=URL, tips=hi}. An odd count throws on kv[i + 1].
        for (int i = 0; i < kv.length; i += 2) {
            map.put(kv[i], kv[i + 1]);
        }
        return map;
    }

    private void click(View view) {
        view.performClick();
        idle(0);
    }

    private Object[] lastDialog() {
        // Each entry holds the arguments of one opened dialog, such as {url, autoShown} or {url,
        // width, height}. It throws when no dialog was recorded.
        return ctx.webDialogs.get(ctx.webDialogs.size() - 1);
    }

    private CommonWebPopupComponent popup() {
        // Idles first so a pending fragment transaction commits before the lookup by tag.
        idle(0);
        return (CommonWebPopupComponent) controller.get().getSupportFragmentManager().findFragmentByTag("UnionScenePacketMgr");
    }

    /** A logged-in user in a legacy room whose host answers scene 2 with this packet. */
    private void legacyScene2(Map<String, String> packet) {
        // A non-zero uid counts as logged in. Guests are sent to a login dialog instead.
        LoginUtil.setUid(7);
        core.packets.put(2, packet);
        core.ploys.put(2, "p");
        room(0);
        // Answers the bead's first query for scene 2 and counts as that first query's reply.
        post(new ScenePacketQueryNotifyEventArgs(2));
    }

    @Test
    public void anEntertainmentRoomShowsTheBeadInItsInteractiveExpandAreaUntilItCloses() {
        // Rebuilds the room with template id "9" mapped to the entertainment scene. The mapping is
        // removed right after setup, so other tests never see it.
        controller.pause().stop().destroy();
        Scene.TEMPLATES.put("9", Scene.ENTERTAINMENT);
        controller = Robolectric.buildActivity(LiveTemplateActivity.class, new Intent().putExtra(ChannelBaseParam.TEMPLATE_ID, "9")).setup();
        Scene.TEMPLATES.remove("9");
        ViewGroup area = controller.get().findViewById(R.id.interactive_expand_component);
        assertTrue(area.findViewById(R.id.iv_scene_gift).isShown());
        int destroys = mgr.destroys;
        controller.pause().stop().destroy();
        // Destroying the activity also tears the bead down, which raises the manager's destroy
        // count by exactly one.
        assertEquals(destroys + 1, mgr.destroys);
    }

    @Test
    public void legacyGuestGetsTheFirstRechargeIconWithItsDefaultTip() {
        core.tipsToShow.add(1);
        room(0);

        assertFalse(core.closed);
        // The legacy first-recharge scene 1 shows without any packet query.
        assertEquals(0, core.queries);
        assertEquals(1, core.curShownSceneType);
        assertTrue(shown());
        // The default tip is delayed 3000 ms: nothing at 2900, and the tip appears after 100 more.
        idle(2900);
        assertNull(tip());
        idle(100);
        assertEquals("限时赠198件礼物", tip().getText().toString());
        // Showing the tip consumes the scene's entry in tipsToShow, so it is shown once.
        assertFalse(core.tipsToShow.contains(1));

        click(icon);
        assertEquals(1, LoginUtil.loginDialogs);
    }

    @Test
    public void legacyPacketShowsItsIconAndTipAndItsLandingPageOnClick() {
        core.tipsToShow.add(2);
        // waitTime 2 puts the tip at 2000 ms, and showTime 2 removes it 2000 ms later, at 4000.
        legacyScene2(packet("webURL", URL, "tips", "hi", "showTime", "2", "waitTime", "2"));

        assertEquals(1, core.queries);
        assertTrue(shown());
        assertEquals(View.VISIBLE, icon.getVisibility());
        idle(1900);
        assertNull(tip());
        idle(100);
        assertEquals("hi", tip().getText().toString());
        idle(2000);
        assertNull(tip());

        click(icon);
        // A click asks for the packet again instead of opening a page. The page opens only when
        // the next query answer arrives.
        assertEquals(2, core.queries);
        assertTrue(ctx.webDialogs.isEmpty());
        post(new ScenePacketQueryNotifyEventArgs(2));
        // URL already has a query string, so the ploy is appended with '&'. The false marks a page
        // opened by click, not automatically.
        assertArrayEquals(new Object[]{URL + "&magicPacketPloy=p", false}, lastDialog());
    }

    @Test
    public void theIconComesFromThePacketsAddress() throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        File file = folder.newFile("icon.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        legacyScene2(packet("webURL", URL, "iconURL", file.getAbsolutePath()));
        // The icon loads asynchronously. This waits up to 300 rounds of 10 ms of real time plus 10
        // ms of looper time until a bitmap is set.
        for (int i = 0; i < 300 && !(icon.getDrawable() instanceof BitmapDrawable); i++) {
            Thread.sleep(10);
            idle(10);
        }
        assertEquals(Color.RED, ((BitmapDrawable) icon.getDrawable()).getBitmap().getPixel(1, 1));
    }

    @Test
    public void tipWithoutItsWaitShowsAfterOneSecond() {
        core.tipsToShow.add(2);
        legacyScene2(packet("webURL", URL, "tips", "hi", "showTime", "5"));
        // Without waitTime the tip waits 1000 ms.
        idle(1000);
        assertEquals("hi", tip().getText().toString());
    }

    @Test
    public void tipClickOpensTheLandingPageAndAClaimedPackHides() {
        core.tipsToShow.add(2);
        legacyScene2(packet("webURL", URL, "tips", "hi", "showTime", "5", "waitTime", "1"));
        idle(1000);

        click(tip());
        assertEquals(Arrays.asList(2), core.tipsClicked);
        assertNull(tip());
        // An answer of scene 0 means the pack is all claimed. The bead shows a toast and hides,
        // and opens no page.
        post(new ScenePacketQueryNotifyEventArgs(0));
        assertEquals(Arrays.asList("礼包领取完"), ctx.toasts);
        assertFalse(shown());
        assertTrue(ctx.webDialogs.isEmpty());
    }

    @Test
    public void teaserPlaysOverTheIconOnceAndClicksLikeIt() {
        core.svgaToPlay.add(2);
        legacyScene2(packet("webURL", URL, SceneGiftConfig.AnimeUrlKey, "https://a.example/x.svga", SceneGiftConfig.AnimDelayTime, "1"));
        // AnimDelayTime "1" starts the decode at 1000 ms: none at 999, one request after 1 more.
        idle(999);
        assertTrue(SVGAParser.DECODES.isEmpty());
        idle(1);
        assertEquals("https://a.example/x.svga", SVGAParser.DECODES.get(0)[0]);

        ((SVGAParser.ParseCompletion) SVGAParser.DECODES.get(0)[1]).onComplete(new SVGAVideoEntity());
        assertEquals(View.INVISIBLE, icon.getVisibility());
        assertTrue(svga().isAnimating());
        assertFalse(core.svgaToPlay.contains(2));
        click(svga());
        // Clicking the teaser queries the packet just as the icon does, making the second query.
        assertEquals(2, core.queries);

        svga().getCallback().onFinished();
        assertEquals(View.VISIBLE, icon.getVisibility());
        // When playback finishes the icon returns and the SVGAImageView is taken out of the
        // content view.
        assertNull(svga());
    }

    @Test
    public void aNewSceneGetsItsOwnTeaser() {
        core.svgaToPlay.addAll(Arrays.asList(2, 3));
        core.packets.put(3, packet("webURL", URL, SceneGiftConfig.AnimeUrlKey, "https://a.example/3.svga"));
        legacyScene2(packet("webURL", URL, SceneGiftConfig.AnimeUrlKey, "https://a.example/2.svga"));
        idle(0);
        post(new ScenePacketOpenNotifyEventArgs(3));
        idle(0);
        // Opening scene 3 requests its own teaser, so the newest decode is 3.svga, not the one
        // from scene 2.
        assertEquals("https://a.example/3.svga", SVGAParser.DECODES.get(SVGAParser.DECODES.size() - 1)[0]);
    }

    @Test
    public void landingPageOpensByItselfAfterItsWaitAndTheUrlStaysClean() {
        core.autoWebToShow.add(2);
        legacyScene2(packet("webURL", URL, SceneGiftConfig.SceneGiftWebDilaogAutoShowKey, "true", SceneGiftConfig.PacketWaitTimeKey, "2"));
        // PacketWaitTimeKey "2" fires the automatic query at exactly 2000 ms.
        idle(1999);
        assertEquals(1, core.queries);
        idle(1);
        assertEquals(2, core.queries);
        assertFalse(core.autoWebToShow.contains(2));
        post(new ScenePacketQueryNotifyEventArgs(2));
        // The automatic page carries autopopup=1 before the ploy and is marked true.
        assertArrayEquals(new Object[]{URL + "&autopopup=1&magicPacketPloy=p", true}, lastDialog());

        click(icon);
        post(new ScenePacketQueryNotifyEventArgs(2));
        // A later click opens the page without autopopup, so the flag was not kept in the stored
        // URL.
        assertArrayEquals(new Object[]{URL + "&magicPacketPloy=p", false}, lastDialog());
    }

    @Test
    public void landingPageWithoutWaitOpensAtOnceUnlessAllIsClaimed() {
        core.autoWebToShow.add(2);
        Map<String, String> auto = packet("webURL", URL, SceneGiftConfig.SceneGiftWebDilaogAutoShowKey, "true");
        legacyScene2(auto);
        // Without a wait, the answer posted inside legacyScene2 opens the page at once.
        assertArrayEquals(new Object[]{URL + "&autopopup=1&magicPacketPloy=p", true}, lastDialog());

        core.autoWebToShow.add(2);
        // With finished set, reopening scene 2 toasts and hides instead of opening the page.
        core.finished = true;
        post(new ScenePacketOpenNotifyEventArgs(2));
        assertEquals(Arrays.asList("礼包领取完"), ctx.toasts);
        assertFalse(shown());
    }

    @Test
    public void repeatedUpdatesKeepOneIconClickSubscription() {
        legacyScene2(packet("webURL", URL));
        int subscriptions = bead.getMCompositeDisposable().size();
        post(new ScenePacketOpenNotifyEventArgs(2));
        post(new ScenePacketOpenNotifyEventArgs(2));
        // Repeated open events must not add subscriptions to the bead's composite disposable.
        assertEquals(subscriptions, bead.getMCompositeDisposable().size());
    }

    @Test
    public void unionPacketFromTheHostShowsItsIconTipAndPopups() {
        LoginUtil.setUid(7);
        room(2);
        assertTrue(core.closed);
        assertEquals(Arrays.asList("onCreate"), mgr.queries);
        assertFalse(shown());

        // A status of 1 shows the union bead. The second field is the popup-on-arrival flag, left
        // 0 here; the last two strings are the tip and one more empty field.
        post(new UnionScenePacketInfo(1, 0, "https://act.example/u?width=300&height=400", "tip", ""));
        assertTrue(shown());
        post(new UnionScenePacketShowTips(true));
        click(tip());
        // Clicking the tip records user state 2 and opens the popup fragment.
        assertEquals(Arrays.asList(2), mgr.userStateRecords);
        CommonWebPopupComponent popup = popup();
        assertTrue(popup.isShowing());
        assertEquals("https://act.example/u?width=300&height=400", popup.url);
        assertEquals(300, popup.width);
        // The width comes straight from the url, while the url's height of 400 comes out as 450 on
        // the popup.
        assertEquals(450, popup.height);
        assertFalse(popup.autoCloseDialog);

        post(new UnionScenePacketShowWebDialog(true));
        // A web dialog shown by the host closes itself, but one reopened by clicking the icon does
        // not. Each click records state 2 again.
        assertTrue(popup().autoCloseDialog);
        click(icon);
        assertFalse(popup().autoCloseDialog);
        assertEquals(Arrays.asList(2, 2), mgr.userStateRecords);

        // A status of 0 hides the bead.
        post(new UnionScenePacketInfo(0, 0, "", "", ""));
        assertFalse(shown());
    }

    @Test
    public void webWindowEventsCloseThePopupAndCountThePaymentPage() {
        LoginUtil.setUid(7);
        room(2);
        post(new UnionScenePacketInfo(1, 1, "https://act.example/u", "", ""));
        post(new UnionScenePacketShowWebDialog(true));
        CommonWebPopupComponent popup = popup();
        assertTrue(popup.isShowing());
        post(new IWebViewClient_closeActWindow_EventArgs("{\"from\":\"1\"}"));
        // A close request from another sender leaves the popup open. Only the op_gift_pack name
        // closes it.
        assertTrue(popup().isShowing());
        post(new IWebViewClient_closeActWindow_EventArgs("{\"name\":\"op_gift_pack\"}"));
        idle(0);
        assertFalse(popup.isShowing());

        // Reopens the legacy core so scene 1 can be answered before the payment page opens.
        core.closed = false;
        post(new ScenePacketQueryNotifyEventArgs(1));
        post(new IWebViewClient_openActWindow_EventArgs("{\"url\":\"https://x/ly_gift_pack/payment.html\"}"));
        // Opening a ly_gift_pack payment page reposts a payment-popup event and counts one
        // first-recharge page shown.
        assertTrue(events.get(events.size() - 1) instanceof Vivo_IDownPayment_Popuped_EventArgs);
        assertEquals(1, core.firstRechargePageShownCount);
    }

    @Test
    public void hidingTheBeadAndTurningTheScreen() {
        core.tipsToShow.add(1);
        room(0);
        idle(3000);
        assertTrue(tip() != null);

        // Switching to one orientation removes the tip and sets the icon GONE, and switching back
        // restores it.
        necklace.onOrientationChange(true);
        assertNull(tip());
        assertEquals(View.GONE, icon.getVisibility());
        necklace.onOrientationChange(false);
        assertEquals(View.VISIBLE, icon.getVisibility());

        // This event goes through PluginBus, not RxBus. A shown hot gift icon hides the bead and
        // stores FALSE as the icon's visible state.
        PluginBus.INSTANCE.get().post(new IGiftClient_onHotGiftIconShown_EventArgs(true));
        assertFalse(shown());
        assertEquals(Boolean.FALSE, core.iconVisibleState);
        assertEquals(1, core.queries);
        PluginBus.INSTANCE.get().post(new IGiftClient_onHotGiftIconShown_EventArgs(false));
        idle(0);
        assertTrue(shown());
    }

    @Test
    public void sceneAndRoomEventsShowOrHideTheBead() {
        LoginUtil.setUid(7);
        core.packets.put(2, packet("webURL", URL, "closeURL", "https://act.example/done"));
        room(0);
        post(new ScenePacketQueryNotifyEventArgs(2));
        assertTrue(shown());

        post(new ScenePacketCloseNotifyEventArgs(2));
        assertFalse(shown());
        assertEquals(0, core.curShownSceneType);
        idle(250);
        // The close URL opens 250 ms after the scene closes, in a 260 by 316 dialog.
        assertArrayEquals(new Object[]{"https://act.example/done", 260, 316}, lastDialog());

        // Scene 15 shows the bead. A click on it counts toward the first-recharge gift pack
        // clicks, and MiPacketInfo(1) hides it.
        post(new ScenePacketOpenNotifyEventArgs(15));
        assertTrue(shown());
        click(icon);
        assertEquals(1, OPHiidoReport.firstRechargeGiftPackClicks);
        post(new MiPacketInfo(1));
        assertFalse(shown());

        post(new ScenePacketOpenNotifyEventArgs(2));
        post(new IChannelLinkClient_updateCurrentChannelInfo_EventArgs(new ChannelInfo()));
        // A channel info update hides the bead unless business ids are supported.
        assertFalse(shown());
        ChannelInfoSupportUtil.supportBusinessId = true;
        post(new IChannelLinkClient_updateCurrentChannelInfo_EventArgs(new ChannelInfo()));
        assertTrue(shown());

        int queries = core.queries;
        // These two posts together add one query. Another login adds one more once the channel
        // state is In_Channel.
        post(new IChannelLinkClient_onJoinChannelSuccess_EventArgs(new ChannelInfo()));
        post(new IAuthClient_onLoginSucceed_EventArgs());
        assertEquals(queries + 1, core.queries);
        ICoreManagerBase.getChannelLinkCore().channelState = ChannelState.In_Channel;
        post(new IAuthClient_onLoginSucceed_EventArgs());
        assertEquals(queries + 2, core.queries);
    }

    @Test
    public void pauseAndResumeBeforeTheClosePageShowsItOnce() {
        core.packets.put(2, packet("closeURL", "https://act.example/done"));
        room(0);
        post(new ScenePacketCloseNotifyEventArgs(2));
        // Pausing and resuming before the 250 ms delay still leaves the close page as the last
        // dialog.
        controller.pause().resume();
        idle(250);
        assertArrayEquals(new Object[]{"https://act.example/done", 260, 316}, lastDialog());
    }

    @Test
    public void aClosePageStillPendingGoesWithTheBead() {
        core.packets.put(2, packet("closeURL", "https://act.example/done"));
        room(0);
        post(new ScenePacketCloseNotifyEventArgs(2));
        necklace.destroy();
        necklace = null;
        idle(250);
        // Destroying the necklace during the delay cancels the pending close page.
        assertTrue(ctx.webDialogs.isEmpty());
    }

    @Test
    public void tipsWaitWhileTheGiftPanelOrChatInputIsOpen() {
        core.tipsToShow.add(1);
        room(0);
        post(new IGiftUIListener_onGiftUIShow_EventArgs());
        idle(3000);
        // While the gift panel is open, the tip due at 3000 ms is not shown.
        assertNull(tip());

        post(new IGiftUIListener_onGiftUIHide_EventArgs());
        core.tipsToShow.add(1);
        // After the panel hides, the tip entry is added back and the scene gift icon event is
        // posted, so a tip appears again.
        post(new IGiftUIListener_onShowSceneGiftIcon_EventArgs());
        idle(3000);
        assertTrue(tip() != null);
        // Opening chat input removes the visible tip.
        post(new IChatEmotionClient_onChatInputSwitch_EventArgs(true));
        assertNull(tip());
    }

    @Test
    public void aPkHidesTheBeadUntilItStops() {
        LoginUtil.setUid(7);
        core.packets.put(2, packet("webURL", URL));
        room(0);
        post(new ScenePacketQueryNotifyEventArgs(2));
        assertTrue(shown());

        post(new IPKClient_onPKStart_EventArgs());
        assertTrue(ICoreManagerBase.getCore(IPkCore.class).isPkShow());
        assertFalse(shown());
        // Scenes opened during a PK stay hidden until the PK stops.
        post(new ScenePacketOpenNotifyEventArgs(3));
        assertFalse(shown());

        post(new IPKClient_onPKStop_EventArgs());
        assertFalse(ICoreManagerBase.getCore(IPkCore.class).isPkShow());
        assertTrue(shown());
    }

    @Test
    public void teardownStopsEventsTipsAndPendingPages() {
        core.tipsToShow.add(1);
        room(0);
        int destroys = mgr.destroys;
        necklace.destroy();
        necklace = null;
        // After destroy, the tip due at 3000 ms never appears, and the manager's destroy count
        // rises once.
        idle(3000);
        assertNull(tip());
        assertEquals(destroys + 1, mgr.destroys);

        core.tipsToShow.add(3);
        post(new ScenePacketOpenNotifyEventArgs(3));
        // The bead no longer handles events, so opening scene 3 leaves the shown scene type at 1.
        assertEquals(1, core.curShownSceneType);
    }
}
