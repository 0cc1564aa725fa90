/*
 * Drives the activity web-view controller through a Robolectric-built LiveTemplateActivity by
 * posting events on the shared RxBus, then checks fragment layout params, visibility, the
 * JavaScript sent to each page and the events posted back. The helpers post an event and advance
 * the main looper so queued work runs before the assertions. Every bus event is captured in a
 * list, so each test can read what the controller published. Several tests change shared core
 * singletons or static fields inside try/finally so the next test starts from the defaults.
 */
package com.yy.mobile.ui.webview;

import com.yy.mobile.plugin.pluginunionlive.PluginEntryPoint;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Looper;
import android.text.Spannable;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.yy.mobile.RxBus;
import com.yy.hiidostatis.api.HiidoSDK;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.event.video.MediaVideoViewSiteChangeEvent;
import com.yy.mobile.http.RequestManager;
import com.yy.mobile.liveapi.revenue.IRevenueActApi;
import com.yy.mobile.liveapi.revenue.WebViewLocationEventArgs;
import com.yy.mobile.plugin.main.events.*;
import com.yy.mobile.ui.NativeActivityFragment;
import com.yy.mobile.ui.basicchanneltemplate.Temp;
import com.yy.mobile.ui.meidabasicvideoview.IMediaAuxiliaryVideoViewFrameCore;
import com.yy.mobile.ui.meidabasicvideoview.MediaVideoViewSite;
import com.yy.mobile.ui.nativeactivity.event.CloseActNativeEventArg;
import com.yy.mobile.ui.nativeactivity.event.StartActNativeEventArg;
import com.yy.mobile.plugin.pluginunionlive.R;
import com.yy.mobile.ui.ylink.LiveTemplateActivity;
import com.yy.mobile.util.activity.YYActivityManager;
import com.yy.mobile.util.javascript.apiModule.IApiModule;
import com.yy.mobile.ylink.bridge.CoreApiManager;
import com.yy.mobile.ylink.bridge.coreapi.WebViewFragmentApi;
import com.yymobile.core.ICoreManagerBase;
import com.yymobile.core.basechannel.IChannelLinkCore;
import com.yymobile.core.channel.ChannelInfo;
import com.yymobile.core.channel.ChannelState;
import com.yymobile.core.channel.NoticeMessage;
import com.yymobile.core.media.IMediaCore;
import com.yymobile.core.plugincenter.IPluginCenterCore;
import com.yymobile.core.channel.revenue.ChannelRevenueConstant;
import com.yymobile.core.channel.revenue.IChannelRevenueCore;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BiFunction;

import io.reactivex.disposables.Disposable;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WebViewControllerTest {
    /**
     * The width and height query values give the 100x80 act size expected by the sizing, drag and
     * position tests.
     */
    static final String URL = "https://act.test/a?width=100&height=80";
    ActivityController<LiveTemplateActivity> ac;
    LiveTemplateActivity room;
    /**
     * Fetched once per test instance; its call log and webviewController field record what the
     * controller asked of the revenue core.
     */
    IChannelRevenueCore revenue = ICoreManagerBase.getCore(IChannelRevenueCore.class);
    /**
     * Every object posted on RxBus while subscribed, in order; read through last().
     */
    final List<Object> posted = new ArrayList<>();
    Disposable sub;

    /**
     * Clears the revenue call log and act-name map before the activity is built, so calls logged
     * by an earlier test cannot satisfy this one. The subscription is made before setup() so
     * events posted while the room starts are captured too.
     */
    @Before
    public void setUp() {
        YYActivityManager.INSTANCE.init(RuntimeEnvironment.getApplication());
        new PluginEntryPoint().initialize();
        revenue.calls.clear();
        CoreApiManager.getInstance().getApi(IRevenueActApi.class).actNames.clear();
        sub = RxBus.getDefault().register(Object.class).subscribe(posted::add);
        ac = Robolectric.buildActivity(LiveTemplateActivity.class).setup();
        room = ac.get();
    }

    /**
     * Some tests already destroy the room and do not rebuild it; destroying it again would fail,
     * hence the check. The bus subscription is disposed last, so the list also records events
     * posted during teardown.
     */
    @After
    public void tearDown() {
        if (!room.isDestroyed()) {
            ac.pause().stop().destroy();
        }
        sub.dispose();
    }

    /**
     * Runs main-looper tasks due within the next 50 ms, so work the controller posts or delays
     * after an event has finished before the test asserts.
     */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    static void post(Object event) {
        RxBus.getDefault().post(event);
        idle();
    }

    /**
     * Web acts are added as fragments tagged with their act name, so a null result means the act
     * is not open.
     */
    WebViewFragmentApi.WebFragment web(String act) {
        return (WebViewFragmentApi.WebFragment) room.getSupportFragmentManager().findFragmentByTag(act);
    }

    /**
     * Opens a web act with page data {"k":1}, then calls onPageFinished directly so the
     * controller's page-loaded handling (sizing, visibility, startup scripts) runs before the
     * fragment is returned.
     */
    WebViewFragmentApi.WebFragment open(String act, String url, long priority) {
        post(new IWebViewClient_startWebByActId_EventArgs(url, "{\"k\":1}", act, false, true, priority, "t", false));
        WebViewFragmentApi.WebFragment f = web(act);
        f.getWebView().getWebViewClient().onPageFinished(f.getWebView(), url);
        idle();
        return f;
    }

    static RelativeLayout.LayoutParams lp(View v) {
        return (RelativeLayout.LayoutParams) v.getLayoutParams();
    }

    /**
     * Builds a JS-bridge event from the JSON and a callback that stores the reply. The reply is
     * read after post() has idled the looper, so it is null if the callback never ran.
     */
    static String call(BiFunction<String, IApiModule.IJSCallback, Object> event, String json) {
        String[] answer = {null};
        post(event.apply(json, r -> answer[0] = r));
        return answer[0];
    }

    WebViewController ctl() {
        return (WebViewController) revenue.webviewController;
    }

    /**
     * Front container that holds the act views; the tests hide and show it as a whole.
     */
    ViewGroup front() {
        return room.findViewById(R.id.webviewcontrol_front);
    }

    /**
     * Copies the current configuration and changes only the orientation, to feed
     * onConfigurationChanged.
     */
    Configuration turned(int orientation) {
        Configuration c = new Configuration(room.getResources().getConfiguration());
        c.orientation = orientation;
        return c;
    }

    /**
     * A touch at x 0 and the given y; only the vertical position matters for dragging.
     */
    static MotionEvent touch(int action, float y) {
        return MotionEvent.obtain(0, 0, action, 0, y, 0);
    }

    <T> T last(Class<T> cls) {
        // Keeps the last matching instance, so after several events of one type the newest wins;
        // null when none was posted.
        T found = null;
        for (Object e : posted) {
            found = cls.isInstance(e) ? cls.cast(e) : found;
        }
        return found;
    }

    /**
     * Back container; its first child is the drag guide or the switch button, depending on the
     * test.
     */
    ViewGroup behind() {
        return room.findViewById(R.id.webviewcontrol_behind);
    }

    /**
     * Native view act with priority 1 and a bare View, sized by the given width and height.
     */
    StartActNativeEventArg nativeView(String act, int w, int h) {
        StartActNativeEventArg e = new StartActNativeEventArg();
        e.actName = act;
        e.priority = 1;
        e.actView = new View(room);
        e.width = w;
        e.height = h;
        return e;
    }

    /**
     * Root is a FrameLayout holding one 60x50 child; the tests expect the page root to take that
     * size.
     */
    public static class ActPage extends NativeActivityFragment {
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle state) {
            FrameLayout root = new FrameLayout(getContext());
            root.addView(new View(getContext()), new FrameLayout.LayoutParams(60, 50));
            return root;
        }
    }

    /**
     * Rebuilds the room while the channel link core reports In_Channel and the plugin container is
     * shown, restoring both flags in finally. Expects the back container nested in the front one,
     * the guide child invisible, the controller bound to this activity, a team-competition request
     * with ids 0 0, and the front container hidden.
     */
    @Test
    public void theRoomSetsItUpAndAsksTheHostWhenInAChannel() {
        ac.pause().stop().destroy();
        IChannelLinkCore link = ICoreManagerBase.getChannelLinkCore();
        link.channelState = ChannelState.In_Channel;
        ICoreManagerBase.getCore(IPluginCenterCore.class).pluginContainerShow = true;
        try {
            ac = Robolectric.buildActivity(LiveTemplateActivity.class).setup();
            room = ac.get();
        } finally {
            link.channelState = ChannelState.No_Channel;
            ICoreManagerBase.getCore(IPluginCenterCore.class).pluginContainerShow = false;
        }
        assertSame(front(), behind().getParent());
        assertEquals(View.INVISIBLE, behind().getChildAt(0).getVisibility());
        assertSame(room, ctl().context);
        assertTrue(revenue.calls.stream().anyMatch(c -> c.startsWith("reqIsTeamCompetActOpen 0 0")));
        assertEquals(View.INVISIBLE, front().getVisibility());
    }

    /**
     * Destroying the room must drop the controller, clear competitions and reset actWidth from 7
     * to 0. A start event posted afterwards must not be answered with notifyResetVisible, which
     * shows the controller no longer handles bus events.
     */
    @Test
    public void leavingTheRoomTearsItDown() {
        open("a", URL, 1);
        ChannelRevenueConstant.actWidth = 7;
        ac.pause().stop().destroy();
        assertNull(revenue.webviewController);
        assertTrue(revenue.calls.contains("clearCompet"));
        assertEquals(0, ChannelRevenueConstant.actWidth);
        posted.clear();
        post(new IWebViewClient_startWebByActId_EventArgs(URL, "", "b", false, true, 1, "t", false));
        assertNull(last(IWebViewClient_notifyResetVisible_EventArgs.class));
    }

    /**
     * Landscape moves the act from a bottom margin to a top margin of 84, drops the bottom
     * alignment rule and calls changeOrientation(0); portrait restores the bottom margin of 52.
     * The room is then rebuilt with landscape qualifiers and must start with the front container
     * hidden.
     */
    @Test
    public void turningTheRoomRelaysTheActs() {
        WebViewFragmentApi.WebFragment f = open("a", URL, 1);
        room.onConfigurationChanged(turned(Configuration.ORIENTATION_LANDSCAPE));
        assertEquals(84, lp(f.getView()).topMargin);
        assertEquals(0, lp(f.getView()).getRule(RelativeLayout.ALIGN_PARENT_BOTTOM));
        assertEquals("javascript:changeOrientation(0)", f.scripts.get(f.scripts.size() - 1));
        room.onConfigurationChanged(turned(Configuration.ORIENTATION_PORTRAIT));
        assertEquals(52, lp(f.getView()).bottomMargin);

        ac.pause().stop().destroy();
        RuntimeEnvironment.setQualifiers("+land");
        ac = Robolectric.buildActivity(LiveTemplateActivity.class).setup();
        room = ac.get();
        assertEquals(View.INVISIBLE, front().getVisibility());
    }

    /**
     * Size 100x80 comes from the URL query. The first script merges the actId into the page data:
     * {"k":1} becomes {"k":1,"actId":"a"}, escaped as a JS string argument. pullRefresh is off,
     * and the act-name map records "a" as false.
     */
    @Test
    public void anActOpensSizedFromItsUrlBottomRight() {
        WebViewFragmentApi.WebFragment f = open("a", URL, 1);
        View box = f.getView();
        assertEquals(View.VISIBLE, box.getVisibility());
        assertEquals(100, lp(box).width);
        assertEquals(80, lp(box).height);
        assertEquals(52, lp(box).bottomMargin);
        assertEquals(RelativeLayout.TRUE, lp(box).getRule(RelativeLayout.ALIGN_PARENT_RIGHT));
        assertFalse(f.pullRefresh);
        assertEquals("javascript:refreshAct(\"{\\\"k\\\":1,\\\"actId\\\":\\\"a\\\"}\")", f.scripts.get(0));
        assertEquals("javascript:dealSecondAnc(0)", f.scripts.get(1));
        assertFalse(CoreApiManager.getInstance().getApi(IRevenueActApi.class).actNames.get("a"));
    }

    /**
     * Dragging up by 10 px (y 300 to 290) raises the bottom margin from 52 to 62. A move to y
     * -2000 is capped at guide height + 52 - 80, 80 being the act height, so the act stays within
     * the guide. Releasing removes the guide, and once dragging is disabled the drag view refuses
     * touches.
     */
    @Test
    public void theActIsDraggedWithinTheGuideInPortrait() {
        WebViewFragmentApi.WebFragment f = open("a", URL, 1);
        View drag = f.getDragView();
        assertEquals(View.VISIBLE, drag.getVisibility());
        drag.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 300));
        idle();
        View guide = behind().getChildAt(0);
        drag.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 290));
        assertEquals(62, lp(f.getView()).bottomMargin);
        drag.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, -2000));
        assertEquals(guide.getHeight() + 52 - 80, lp(f.getView()).bottomMargin);
        drag.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, -2000));
        assertNull(guide.getParent());
        ctl().setEnableDragView(false);
        assertFalse(drag.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 300)));
    }

    /**
     * A URL with no size leaves the act invisible until the page lays it out. Each bridge call
     * answers "1" on success. The layout call applies the portrait width 150 and y 20, height and
     * width calls set 90 and 120, and the PX layout call applies x 10 as the left margin.
     */
    @Test
    public void pagesLayOutTheirActsThroughTheJsBridge() {
        View box = open("j", "https://act.test/j", 1).getView();
        assertEquals(View.INVISIBLE, box.getVisibility());
        String layout = "{\"actId\":\"j\",\"portrait\":{\"x\":10,\"y\":20,\"width\":150,\"height\":60},"
                + "\"landscape\":{\"x\":1,\"y\":2,\"width\":3,\"height\":4}}";
        assertEquals("1", call(IWebViewClient_addNewWebLayout_EventArgs::new, layout));
        assertEquals(150, lp(box).width);
        assertEquals(20, lp(box).topMargin);
        assertEquals("1", call(IWebViewClient_showOrHideWebByActId_EventArgs::new, "{\"actId\":\"j\",\"isShow\":true}"));
        assertEquals(View.VISIBLE, box.getVisibility());
        assertEquals("1", call(IWebViewClient_setWebViewHeight_EventArgs::new, "{\"actId\":\"j\",\"h\":90}"));
        assertEquals(90, lp(box).height);
        assertEquals("1", call(IWebViewClient_setWebViewWidth_EventArgs::new, "{\"actId\":\"j\",\"w\":120}"));
        assertEquals(120, lp(box).width);
        assertEquals("1", call(IWebViewClient_addNewWebLayoutPX_EventArgs::new, layout));
        assertEquals(10, lp(box).leftMargin);
    }

    /**
     * A width of 400 for "j" answers "0". Each bridge call also answers "0" for malformed JSON
     * ("{") and for an act id that is not open ("x"). Hiding act "a" answers "0" as well.
     */
    @Test
    public void theJsBridgeAnswersZeroToHarmlessMistakes() {
        open("a", URL, 1);
        open("j", "https://act.test/j", 1);
        assertEquals("0", call(IWebViewClient_setWebViewWidth_EventArgs::new, "{\"actId\":\"j\",\"w\":400}"));
        for (BiFunction<String, IApiModule.IJSCallback, Object> e : Arrays.<BiFunction<String, IApiModule.IJSCallback, Object>>asList(
                IWebViewClient_addNewWebLayout_EventArgs::new, IWebViewClient_addNewWebLayoutPX_EventArgs::new,
                IWebViewClient_showOrHideWebByActId_EventArgs::new, IWebViewClient_setWebViewHeight_EventArgs::new,
                IWebViewClient_setWebViewWidth_EventArgs::new)) {
            assertEquals("0", call(e, "{"));
            assertEquals("0", call(e, "{\"actId\":\"x\",\"h\":9,\"w\":9}"));
        }
        assertEquals("0", call(IWebViewClient_showOrHideWebByActId_EventArgs::new, "{\"actId\":\"a\",\"isShow\":false}"));
    }

    /**
     * exeJs trims the parameter and passes it as an escaped string; a null parameter becomes "".
     * updateCompetRevenueAct merges the actId into its JSON as refreshAct does. The list must
     * equal exactly these five scripts in posting order.
     */
    @Test
    public void theRoomCallsIntoThePages() {
        WebViewFragmentApi.WebFragment f = open("a", URL, 1);
        f.scripts.clear();
        post(new IWebViewClient_exeJs_EventArgs("fn", " {\"x\":1} ", "a"));
        post(new IWebViewClient_exeJs_EventArgs("nil", null, "a"));
        post(new IWebViewClient_notifyDataToWeb_EventArgs("a", "d"));
        post(new IWebViewClient_resWebToServer_EventArgs("r", "a"));
        post(new IWebViewClient_updateCompetRevenueAct_EventArgs("{\"s\":2}", "a"));
        assertEquals(Arrays.asList("javascript:fn(\"{\\\"x\\\":1}\")", "javascript:nil(\"\")",
                "javascript:notifyActData(\"d\")", "javascript:refreshAct(\"r\")",
                "javascript:updateGiftCompetition(\"{\\\"s\\\":2,\\\"actId\\\":\\\"a\\\"}\")"), f.scripts);
    }

    /**
     * The native view is found in the back container by its tag, with height 70. Starting page "p"
     * at priority 0 shows it at its child's width of 60 and hides view "n". Closing both removes
     * them, publishes width 0 and posts closeActWindow with {"from":"1"}.
     */
    @Test
    public void nativeActsOpenAndCloseByTheirEvents() {
        post(nativeView("n", 90, 70));
        View view = behind().findViewWithTag("n");
        assertEquals(View.VISIBLE, view.getVisibility());
        assertEquals(70, lp(view).height);
        StartActNativeEventArg page = new StartActNativeEventArg();
        page.actName = "p";
        page.priority = 0;
        page.actClz = ActPage.class;
        post(page);
        View root = room.getSupportFragmentManager().findFragmentByTag("p").getView();
        assertEquals(View.VISIBLE, root.getVisibility());
        assertEquals(60, lp(root).width);
        assertEquals(View.INVISIBLE, view.getVisibility());
        post(new CloseActNativeEventArg("p"));
        post(new CloseActNativeEventArg("n"));
        assertNull(room.getSupportFragmentManager().findFragmentByTag("p"));
        assertNull(behind().findViewWithTag("n"));
        assertEquals(0, last(IWebViewClient_webviewwidth_EventArgs.class).getWidth());
        assertEquals("{\"from\":\"1\"}", last(IWebViewClient_closeActWindow_EventArgs.class).getJson());
    }

    /**
     * Closing removes the fragment, drops the act from the act-name map and posts closeActWindow.
     */
    @Test
    public void closingAnActRemovesItsPage() {
        open("a", URL, 1);
        post(new IWebViewClient_closeWebByactId_EventArgs("a"));
        assertNull(web("a"));
        assertFalse(CoreApiManager.getInstance().getApi(IRevenueActApi.class).actNames.containsKey("a"));
        assertNotNull(last(IWebViewClient_closeActWindow_EventArgs.class));
    }

    @Test
    public void closingByActIdAlsoRemovesANativeView() {
        post(nativeView("n", 90, 70));
        post(new IWebViewClient_closeWebByactId_EventArgs("n"));
        assertNull(behind().findViewWithTag("n"));
    }

    /**
     * With priorities 1 and 2, "b" shows and "a" is hidden, and the 48x39 switch button appears. A
     * click while gameTemplate is set swaps them and files a report whose second field is "55101";
     * the flag is reset in finally. Closing "a" leaves one act, so "b" shows and the button hides.
     */
    @Test
    public void theHigherPriorityActShowsAndTheButtonSwitches() {
        View a = open("a", URL, 1).getView();
        View b = open("b", URL, 2).getView();
        assertEquals(View.INVISIBLE, a.getVisibility());
        assertEquals(View.VISIBLE, b.getVisibility());
        View change = behind().getChildAt(0);
        assertEquals(View.VISIBLE, change.getVisibility());
        assertEquals(48, change.getWidth());
        assertEquals(39, change.getHeight());
        ICoreManagerBase.getChannelLinkCore().gameTemplate = true;
        try {
            change.performClick();
        } finally {
            ICoreManagerBase.getChannelLinkCore().gameTemplate = false;
        }
        assertEquals(View.VISIBLE, a.getVisibility());
        assertEquals(View.INVISIBLE, b.getVisibility());
        assertEquals("55101", HiidoSDK.instance().reports.get(HiidoSDK.instance().reports.size() - 1)[1]);
        post(new IWebViewClient_closeWebByactId_EventArgs("a"));
        assertEquals(View.VISIBLE, b.getVisibility());
        assertEquals(View.INVISIBLE, change.getVisibility());
    }

    /**
     * The shown act's width (100 from the URL) is both posted and stored in
     * ChannelRevenueConstant.actWidth; both go to 0 once no act is open.
     */
    @Test
    public void theShownActsWidthGoesToTheRoom() {
        open("a", URL, 1);
        assertEquals(100, last(IWebViewClient_webviewwidth_EventArgs.class).getWidth());
        assertEquals(100, ChannelRevenueConstant.actWidth);
        post(new IWebViewClient_closeWebByactId_EventArgs("a"));
        assertEquals(0, last(IWebViewClient_webviewwidth_EventArgs.class).getWidth());
        assertEquals(0, ChannelRevenueConstant.actWidth);
    }

    /**
     * Type 0 adds the Base64 "public" text to public chat in colour 0xff7bf0d6. Type 1 needs the
     * gift icon first: the test takes the recorded download, writes a 2x2 PNG to its path and
     * fires the listener. The message starts with the nickname, holds both counts and has an
     * ImageSpan on the "gifticon" placeholder. A second identical notice adds exactly one message.
     * The chat list is shared, so it is cleared at the end.
     */
    @Test
    public void teamCompetitionNoticesGoToPublicChat() throws Exception {
        List<Object> chat = ICoreManagerBase.getChannelLinkCore().appendedMessages;
        Map<String, String> ext = new HashMap<>();
        ext.put("public", Base64.encodeToString("notice".getBytes(), Base64.DEFAULT));
        post(new IWebViewClient_addTeamCompetNotice_EventArgs(0, ext));
        Spannable text = ((NoticeMessage) chat.get(chat.size() - 1)).spannable;
        assertEquals("notice", text.toString());
        assertEquals(0xff7bf0d6, text.getSpans(0, 6, ForegroundColorSpan.class)[0].getForegroundColor());

        ext.put("nickname", Base64.encodeToString("amy".getBytes(), Base64.DEFAULT));
        ext.put("giftIcon", "https://img.test/g/icon.png");
        ext.put("giftNum", "3");
        ext.put("kickNum", "2");
        post(new IWebViewClient_addTeamCompetNotice_EventArgs(1, ext));
        List<RequestManager.Download> downloads = RequestManager.instance().downloads;
        RequestManager.Download icon = downloads.remove(downloads.size() - 1);
        try (FileOutputStream out = new FileOutputStream(icon.filePath)) {
            Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        icon.listener.onResponse(icon.filePath);
        text = ((NoticeMessage) chat.get(chat.size() - 1)).spannable;
        String line = text.toString();
        assertTrue(line.startsWith("amy") && line.contains("3") && line.contains("2"));
        assertEquals(line.indexOf("gifticon"), text.getSpanStart(text.getSpans(0, line.length(), ImageSpan.class)[0]));
        int before = chat.size();
        post(new IWebViewClient_addTeamCompetNotice_EventArgs(1, ext));
        assertEquals(before + 1, chat.size());
        chat.clear();
    }

    /**
     * Joining with topSid 11 and subSid 22 makes three revenue requests and posts
     * hadActWebViewComponentReady. A tuoren change closes open acts, clears both competitions and
     * repeats the requests. Leaving closes acts and publishes width 0. The static business id,
     * channel ids and uid are restored in finally.
     */
    @Test
    public void theChannelLifeCycleAsksTheHostAndClearsTheActs() {
        ChannelInfo info = ICoreManagerBase.getChannelLinkCore().currentChannelInfo;
        Temp.currentBussinessId = "entertainment";
        info.topSid = 11;
        info.subSid = 22;
        LoginUtil.setUid(7);
        try {
            post(new IChannelLinkClient_onJoinChannelSuccess_EventArgs(info));
            assertTrue(revenue.calls.containsAll(Arrays.asList("reqIsTeamCompetActOpen 11 22 true",
                    "reqIsCompetRevenueActShow 11 22", "reqIsChannelRevenueActShow 11 22 0")));
            assertNotNull(last(IWebViewClient_hadActWebViewComponentReady_EventArgs.class));
            open("a", URL, 1);
            revenue.calls.clear();
            post(new IChannelLinkClient_onChannelTuoRenChanged_EventArgs(info));
            assertNull(web("a"));
            assertTrue(revenue.calls.containsAll(Arrays.asList("clearCompet", "clearTeamCompet",
                    "reqIsTeamCompetActOpen 11 22 true", "reqIsChannelRevenueActShow 11 22 0")));
            open("b", URL, 1);
            post(new IChannelLinkClient_leaveCurrentChannel_EventArgs(info));
            assertNull(web("b"));
            assertEquals(0, last(IWebViewClient_webviewwidth_EventArgs.class).getWidth());
        } finally {
            Temp.currentBussinessId = null;
            info.topSid = info.subSid = 0;
            LoginUtil.setUid(0);
        }
    }

    /**
     * With two streams, a secondary uid and an auxiliary frame of style 1 sized 160x90, a site
     * change sends dealSecondAnc(1), and the last script is dealCurrentVideoMode carrying
     * currentSec 1, videoMode 1 and the frame's 160x90 size. The media and frame fields are reset
     * in finally.
     */
    @Test
    public void theVideoLayoutIsFedToThePages() {
        IMediaCore media = ICoreManagerBase.getMediaCore();
        IMediaAuxiliaryVideoViewFrameCore frame = ICoreManagerBase.getCore(IMediaAuxiliaryVideoViewFrameCore.class);
        WebViewFragmentApi.WebFragment f = open("a", URL, 1);
        media.streamListSize = 2;
        media.videoStreamSecUid = 5;
        frame.auxiliaryVideoViewFrame = new MediaVideoViewSite();
        frame.auxiliaryVideoViewFrame.style = 1;
        frame.auxiliaryVideoViewFrame.videoWidth = 160;
        frame.auxiliaryVideoViewFrame.videoHeight = 90;
        try {
            post(new MediaVideoViewSiteChangeEvent());
        } finally {
            media.streamListSize = 0;
            media.videoStreamSecUid = 0;
            frame.auxiliaryVideoViewFrame = null;
        }
        assertTrue(f.scripts.contains("javascript:dealSecondAnc(1)"));
        assertEquals("javascript:dealCurrentVideoMode(\"{\\\"currentSec\\\":1,\\\"videoMode\\\":1,\\\"x\\\":0,"
                + "\\\"y\\\":0,\\\"w\\\":160,\\\"h\\\":90}\")", f.scripts.get(f.scripts.size() - 1));
    }

    /**
     * "b" is reopened at the same priority from a URL with no size. A later site change must still
     * send dealCurrentVideoMode to "a".
     */
    @Test
    public void anActRestartedAtAnAddressWithoutItsSizeLeavesTheVideoLayoutFlowing() {
        WebViewFragmentApi.WebFragment a = open("a", URL, 1);
        open("b", URL, 2);
        open("b", "https://act.test/b", 2);
        a.scripts.clear();
        post(new MediaVideoViewSiteChangeEvent());
        assertTrue(a.scripts.get(a.scripts.size() - 1).startsWith("javascript:dealCurrentVideoMode("));
    }

    /**
     * Mode 2 with 200 sets the bottom margin to 200 and sends dealSecondAnc(1); mode 1 restores
     * the default 52 and dealSecondAnc(0).
     */
    @Test
    public void theHostsPositionModeMovesNativeActs() {
        WebViewFragmentApi.WebFragment f = open("a", URL, 1);
        post(new WebViewLocationEventArgs(2, 200));
        assertEquals(200, lp(f.getView()).bottomMargin);
        assertEquals("javascript:dealSecondAnc(1)", f.scripts.get(f.scripts.size() - 1));
        post(new WebViewLocationEventArgs(1, 0));
        assertEquals(52, lp(f.getView()).bottomMargin);
        assertEquals("javascript:dealSecondAnc(0)", f.scripts.get(f.scripts.size() - 1));
    }

    /**
     * Opening chat input hides the front container and sends dealKeyboardEvent(true,0,0);
     * dismissing the emotion panel shows it again. While the plugin center is shown, the front
     * stays hidden through emotion and input events until the plugin center closes.
     * setComponentVisibility(2) leaves it GONE.
     */
    @Test
    public void theActsHideUnderOtherUi() {
        WebViewFragmentApi.WebFragment f = open("a", URL, 1);
        post(new IChatEmotionClient_onChatInputSwitch_EventArgs(true));
        assertEquals(View.INVISIBLE, front().getVisibility());
        assertEquals("javascript:dealKeyboardEvent(true,0,0)", f.scripts.get(f.scripts.size() - 1));
        post(new IChatEmotionClient_onChatEmotionComponentDismiss_EventArgs());
        assertEquals(View.VISIBLE, front().getVisibility());
        post(new IPluginCenterClient_pluginCenterViewShow_EventArgs(true));
        post(new IChatEmotionClient_onChatEmotionComponentShow_EventArgs());
        post(new IChatEmotionClient_onChatInputSwitch_EventArgs(false));
        assertEquals(View.INVISIBLE, front().getVisibility());
        post(new IPluginCenterClient_pluginCenterViewShow_EventArgs(false));
        assertEquals(View.VISIBLE, front().getVisibility());
        revenue.webviewController.setComponentVisibility(2);
        assertEquals(View.GONE, front().getVisibility());
    }

    /**
     * With a 160 px act, the user-task entry raises the bottom margin from 52 to 105 without
     * changing the height; hiding the entry restores 52.
     */
    @Test
    public void theActsMakeRoomForTheUserTaskEntry() {
        View box = open("a", "https://act.test/a?width=100&height=160", 1).getView();
        post(new IUserTask_onShowEntry_EventArgs(true));
        assertEquals(105, lp(box).bottomMargin);
        assertEquals(160, box.getHeight());
        post(new IUserTask_onShowEntry_EventArgs(false));
        assertEquals(52, lp(box).bottomMargin);
    }

    /**
     * A small-window act takes its portrait site in px once the page finishes: width 70 and top
     * margin 6 from portraitY. Posting the same site with isWebShow 0 hides it.
     */
    @Test
    public void aSmallWindowActIsPlacedInPx() {
        post(new IWebViewClient_startAct_EventArgs("https://act.test/s", "s"));
        WebViewFragmentApi.WebFragment f = web("s");
        Map<String, Integer> site = new HashMap<>();
        site.put("portraitX", 5);
        site.put("portraitY", 6);
        site.put("portraitWidth", 70);
        site.put("portraitHeight", 40);
        post(new IWebViewClient_setActWebSite_EventArgs("s", site));
        f.getWebView().getWebViewClient().onPageFinished(f.getWebView(), f.url);
        assertEquals(70, lp(f.getView()).width);
        assertEquals(6, lp(f.getView()).topMargin);
        assertEquals(View.VISIBLE, f.getView().getVisibility());
        site.put("isWebShow", 0);
        post(new IWebViewClient_setActWebSite_EventArgs("s", site));
        assertEquals(View.INVISIBLE, f.getView().getVisibility());
    }

    /**
     * Expects the act's left screen x and the y of its vertical centre: top plus 40, half the 80
     * px height. An empty or unknown act name yields null.
     */
    @Test
    public void theHostAsksWhereAnActIs() {
        View box = open("a", URL, 1).getView();
        int[] at = new int[2];
        box.getLocationOnScreen(at);
        Point p = revenue.webviewController.getWebViewCenterLeftPosition("a");
        assertEquals(at[0], p.x);
        assertEquals(at[1] + 40, p.y);
        assertNull(revenue.webviewController.getWebViewCenterLeftPosition(""));
        assertNull(revenue.webviewController.getWebViewCenterLeftPosition("x"));
    }

    /**
     * Starting the same page twice and then rotating must keep the 60x50 size taken from ActPage's
     * child.
     */
    @Test
    public void aNativePageStartedTwiceKeepsItsSize() {
        StartActNativeEventArg page = new StartActNativeEventArg();
        page.actName = "p";
        page.actClz = ActPage.class;
        post(page);
        post(page);
        room.onConfigurationChanged(turned(Configuration.ORIENTATION_PORTRAIT));
        View root = room.getSupportFragmentManager().findFragmentByTag("p").getView();
        assertEquals(60, lp(root).width);
        assertEquals(50, lp(root).height);
    }
}
