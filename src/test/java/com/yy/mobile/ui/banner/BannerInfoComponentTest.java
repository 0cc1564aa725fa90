/*
 * Robolectric tests that open the live room, post banner JSON through RxBus and check what the
 * banner container holds. They cover which banners are shown or skipped, layout by align and by
 * viewer role, the timed queue, clicks and image loading through Glide. Around every test the
 * choreographer is paused and later restored, and the channel and mobile-live cores are replaced
 * with fresh objects. Every test calls open() first, since tearDown drives the room that open()
 * builds.
 */
package com.yy.mobile.ui.banner;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.yy.mobile.RxBus;
import com.yy.mobile.plugin.main.events.IBannerClient_onBannerInfo_EventArgs;
import com.yy.mobile.plugin.main.events.IChannelLinkClient_onJoinChannelSuccess_EventArgs;
import com.yy.mobile.plugin.pluginunionlive.PluginEntryPoint;
import com.yy.mobile.plugin.pluginunionlive.R;
import com.yy.mobile.ui.banner.view.MarqueeTextView;
import com.yy.mobile.ui.ylink.LiveTemplateActivity;
import com.yy.mobile.util.activity.YYActivityManager;
import com.yy.mobile.ylink.bridge.CoreApiManager;
import com.yy.mobile.ylink.bridge.coreapi.NavigationUtilApi;
import com.yymobile.core.ICoreManagerBase;
import com.yymobile.core.basechannel.IChannelLinkCore;
import com.yymobile.core.channel.ChannelInfo;
import com.yymobile.core.mobilelive.IMobileLiveCore;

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
import org.robolectric.shadows.ShadowChoreographer;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Banners as the room lays out BannerInfoComponent and the host broadcasts them. */
@RunWith(RobolectricTestRunner.class)
public class BannerInfoComponentTest {
    @Rule
    public TemporaryFolder files = new TemporaryFolder();
    private ActivityController<LiveTemplateActivity> room;
    private IChannelLinkCore channel;
    /**
     * This is the view of the fragment at banner_info_component, and each banner appears in it as
     * a child.
     */
    private ViewGroup banners;
    private boolean choreographerPaused;

    @Before
    public void setUp() {
        new PluginEntryPoint().initialize();
        YYActivityManager.INSTANCE.init(RuntimeEnvironment.getApplication());
        choreographerPaused = ShadowChoreographer.isPaused();
        ShadowChoreographer.setPaused(true);
        ICoreManagerBase.registerCore(IChannelLinkCore.class, channel = new IChannelLinkCore());
        ICoreManagerBase.registerCore(IMobileLiveCore.class, new IMobileLiveCore());
        CoreApiManager.getInstance().registerApi(NavigationUtilApi.class, new NavigationUtilApi());
        // The room's current channel is 100/200, and banners with fullService 0 are matched
        // against it.
        channel.currentChannelInfo.topSid = 100;
        channel.currentChannelInfo.subSid = 200;
    }

    /** The room lays out its components for the default scene (OPBaseConfig), the banners among them. */
    private void open() {
        // setup() takes the activity through creation to resume, so its fragments, the banner one
        // included, are attached before findFragmentById runs.
        room = Robolectric.buildActivity(LiveTemplateActivity.class).setup();
        banners = (ViewGroup) room.get().getSupportFragmentManager().findFragmentById(R.id.banner_info_component).getView();
    }

    @After
    public void tearDown() {
        room.pause().stop().destroy();
        // Fresh cores undo changes a test made, such as loginUserMobileLive and the recorded
        // joins.
        ICoreManagerBase.registerCore(IChannelLinkCore.class, new IChannelLinkCore());
        ICoreManagerBase.registerCore(IMobileLiveCore.class, new IMobileLiveCore());
        ShadowChoreographer.setPaused(choreographerPaused);
    }

    private static void idle(long ms) {
        // Time advances in 100 ms steps, so a duration that is not a multiple of 100 rounds up:
        // idle(50) advances 100 ms, and idle(1200) runs twelve steps.
        for (long t = 0; t < ms; t += 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    private static void banner(String json) {
        RxBus.getDefault().post(new IBannerClient_onBannerInfo_EventArgs(json));
    }

    private View shown() {
        // Every call also checks that the container holds a single banner.
        assertEquals(1, banners.getChildCount());
        return banners.getChildAt(0);
    }

    private static int dp(int dp) {
        // Uses the system display density and truncates, so at density 1.5, dp(90) is 135.
        return (int) (dp * android.content.res.Resources.getSystem().getDisplayMetrics().density);
    }

    @Test
    public void slidesInByAlignThenOutAndTheQueueMovesOn() {
        open();
        // Both banners arrive at once, and the second waits while the first is on screen.
        banner("{\"fullService\":1,\"align\":1,\"content\":\"<b>Top up</b> now\"}");
        banner("{\"fullService\":1,\"align\":0,\"content\":\"second\"}");
        View first = shown();
        assertTrue(first instanceof LinearLayout);
        // align 1 gives a LinearLayout that starts shifted right of its final place.
        assertTrue(first.getTranslationX() > 0);
        // The content is parsed as HTML, so the b tags are dropped from the shown text.
        assertEquals("Top up now", ((MarqueeTextView) first.findViewById(R.id.marquee_text_view)).getText().toString());
        assertEquals(View.GONE, first.findViewById(R.id.banner_icon).getVisibility());
        // With no icon in the JSON the icon view is gone, and the audience margins are 90 dp from
        // the top and 16 dp from the left.
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) first.getLayoutParams();
        assertEquals(dp(90), lp.topMargin);
        assertEquals(dp(16), lp.leftMargin);

        // After 1200 ms the slide-in has ended at translation 0, and the first banner is still the
        // only one.
        idle(1200);
        assertEquals(0f, first.getTranslationX(), 0f);
        assertTrue(shown() == first);
        // After 5800 ms more, 7000 ms in all since posting, the second banner has taken its place,
        // and align 0 gives a FrameLayout.
        idle(5000 + 800);
        assertTrue(shown() instanceof FrameLayout);
        assertEquals("second", ((MarqueeTextView) shown().findViewById(R.id.marquee_text_view)).getText().toString());
    }

    @Test
    public void skipsBannersForAnotherChannelOrOfUnknownAlign() {
        open();
        // fullService 0 for channel 1/1 while the room is in 100/200, so this banner is skipped.
        banner("{\"fullService\":0,\"sid\":1,\"ssid\":1,\"align\":1,\"content\":\"elsewhere\"}");
        assertEquals(0, banners.getChildCount());
        // align 7 is neither 0 nor 1, so the banner is skipped even though fullService is 1.
        banner("{\"fullService\":1,\"align\":7,\"content\":\"odd\"}");
        assertEquals(0, banners.getChildCount());
        banner("{\"fullService\":0,\"sid\":100,\"ssid\":200,\"align\":1,\"content\":\"here\"}");
        assertEquals("here", ((MarqueeTextView) shown().findViewById(R.id.marquee_text_view)).getText().toString());

        // a channel change takes it out, and the next one comes in
        banner("{\"fullService\":1,\"align\":0,\"content\":\"next\"}");
        ChannelInfo other = new ChannelInfo();
        other.topSid = 300;
        other.subSid = 300;
        // Joining 300/300 removes "here", and "next", being fullService 1, is the banner left
        // after 800 ms.
        RxBus.getDefault().post(new IChannelLinkClient_onJoinChannelSuccess_EventArgs(other));
        idle(800);
        assertEquals("next", ((MarqueeTextView) shown().findViewById(R.id.marquee_text_view)).getText().toString());
    }

    @Test
    public void aChannelChangeAfterATimeoutKeepsOneBannerOnScreen() {
        open();
        banner("{\"fullService\":1,\"align\":1,\"content\":\"here\"}");
        // The channel change and two new banners arrive at 6600 ms, shortly before the 7000 ms
        // mark at which the first test saw the next banner take over.
        idle(6600);
        ChannelInfo other = new ChannelInfo();
        other.topSid = 300;
        RxBus.getDefault().post(new IChannelLinkClient_onJoinChannelSuccess_EventArgs(other));
        banner("{\"fullService\":1,\"align\":1,\"content\":\"new channel 1\"}");
        banner("{\"fullService\":1,\"align\":1,\"content\":\"new channel 2\"}");
        idle(700);
        assertEquals(1, banners.getChildCount());
    }

    @Test
    public void audienceBannersOpenTheirChannelOrActionPage() {
        open();
        // A yymobile Channel/Live/5/6 link, so a click joins top channel 5, sub channel 6.
        banner("{\"fullService\":1,\"align\":1,\"clickType\":1,\"yyMobileUrl\":\"yymobile://Channel/Live/5/6?from=banner\"}");
        shown().performClick();
        assertEquals(5L, channel.joins.get(0)[0]);
        assertEquals(6L, channel.joins.get(0)[1]);
        // Idling 7000 ms clears the banner before the next is posted, so shown() sees only the new
        // one.
        idle(7000);

        // actionType 2 hands the https link to NavigationUtilApi instead of joining a channel.
        banner("{\"fullService\":1,\"align\":1,\"clickType\":1,\"actionType\":2,\"yyMobileUrl\":\"https://web.example/act\"}");
        shown().performClick();
        assertEquals(Collections.singletonList("https://web.example/act"), CoreApiManager.getInstance().getApi(NavigationUtilApi.class).openedUrls);
        idle(7000);

        // This links to the room's own channel 100/200, and the joins size of 1 at the end shows
        // that the click joined nothing.
        banner("{\"fullService\":1,\"align\":1,\"clickType\":1,\"yyMobileUrl\":\"yymobile://Channel/Live/100/200?from=banner\"}");
        shown().performClick();
        idle(7000);
        banner("{\"fullService\":1,\"align\":1,\"clickType\":0,\"yyMobileUrl\":\"yymobile://Channel/Live/5/6?x\"}");
        assertFalse(shown().hasOnClickListeners());
        assertEquals(1, channel.joins.size());
    }

    @Test
    public void anchorsGetBannersLowerAndNotClickable() {
        // Set before open(), so the room treats the viewer as an anchor when it lays out the
        // banner.
        ICoreManagerBase.getCore(IMobileLiveCore.class).loginUserMobileLive = true;
        open();
        banner("{\"fullService\":1,\"align\":1,\"clickType\":1,\"yyMobileUrl\":\"yymobile://Channel/Live/5/6?x\"}");
        assertFalse(shown().hasOnClickListeners());
        // Anchor margins are 116 dp from the top and 12 dp from the left, against 90 and 16 for
        // the audience.
        assertEquals(dp(116), ((FrameLayout.LayoutParams) shown().getLayoutParams()).topMargin);
        assertEquals(dp(12), ((FrameLayout.LayoutParams) shown().getLayoutParams()).leftMargin);
    }

    private String file(String name, byte[] bytes) throws Exception {
        File f = files.newFile(name);
        // try-with-resources closes the stream before the path is returned, so the file is
        // complete when a loader reads it.
        try (FileOutputStream out = new FileOutputStream(f)) {
            out.write(bytes);
        }
        return f.getAbsolutePath();
    }

    /**
     * These bytes are written as the icon file, and the test expects Glide to decode them into a
     * GifDrawable.
     */
    private static final byte[] GIF = {71, 73, 70, 56, 57, 97, 1, 0, 1, 0, -128, 0, 0, 0, 0, 0, -1, -1, -1, 33, -7, 4, 1, 0, 0, 0, 0,
            44, 0, 0, 0, 0, 1, 0, 1, 0, 0, 2, 2, 68, 1, 0, 59};

    @Test
    public void iconAndBackgroundThroughGlide() throws Exception {
        java.io.ByteArrayOutputStream png = new java.io.ByteArrayOutputStream();
        // A 4x4 bitmap saved as PNG, whose width of 4 later identifies it as the text background.
        Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        String bg = file("bg.png", png.toByteArray());
        String gif = file("icon.gif", GIF);
        open();
        banner("{\"fullService\":1,\"align\":1,\"icon\":\"" + gif + "\",\"url\":\"" + bg + "\"}");
        ImageView icon = shown().findViewById(R.id.banner_icon);
        MarqueeTextView text = shown().findViewById(R.id.marquee_text_view);
        assertEquals(View.VISIBLE, icon.getVisibility());
        // Glide decodes off the main thread, so each round sleeps 10 ms of real time and then
        // idles the looper to deliver results, for at most 200 rounds.
        for (int i = 0; i < 200 && !(icon.getDrawable() instanceof GifDrawable && text.getBackground() instanceof BitmapDrawable); i++) {
            Thread.sleep(10);
            idle(100);
        }
        // The icon path must end up as a GifDrawable on the icon view, and the url image as the
        // text view's background.
        assertTrue(icon.getDrawable() instanceof GifDrawable);
        assertEquals(4, ((BitmapDrawable) text.getBackground()).getBitmap().getWidth());
    }
}
