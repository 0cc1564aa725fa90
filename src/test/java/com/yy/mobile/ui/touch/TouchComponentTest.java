/*
 * Robolectric tests drive a live-room activity with synthetic finger drags sent through the decor
 * view, and check how the touch component clears and restores the screen, shows the channel-switch
 * mask and passes swipes on to the room. setUp registers the cores, gives the slip-channel core
 * three channels (99, the current 100, and 101), and subscribes to the bus so that clear-screen
 * flags and room events are collected into lists the tests assert on. The main looper only
 * advances when a test calls idle, so gesture handling and animations run in steps the test
 * controls. tearDown disposes the subscriber and resets the shared static state (flavor, slip
 * list, template map, Glide), so that one test cannot leak into the next.
 */
package com.yy.mobile.ui.touch;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.os.SystemClock;
import android.renderscript.RSRuntimeException;
import android.renderscript.RenderScript;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.duowan.mobile.basemedia.watchlive.template.ChannelBaseParam;
import com.duowan.mobile.basemedia.watchlive.template.Scene;
import com.duowan.mobile.entlive.events.ITouchClearScreen_EventArgs;
import com.duowan.mobile.entlive.events.ITouchComponentClient_onSwipeVertical_EventArgs;
import com.unionyy.mobile.spdt.Spdt;
import com.unionyy.mobile.spdt.annotation.HEYTAP;
import com.unionyy.mobile.spdt.annotation.MEIPAI;
import com.yy.game.ui.videobusiness.VolumeBrightnessView;
import com.yy.mobile.RxBus;
import com.yy.mobile.plugin.main.events.IBasicFunctionClient_onShowScreenElementsView_EventArgs;
import com.yy.mobile.plugin.main.events.IBasicFunctionClient_onShowSlideFunctionsComponent_EventArgs;
import com.yy.mobile.plugin.pluginunionlive.PluginEntryPoint;
import com.yy.mobile.plugin.pluginunionlive.R;
import com.yy.mobile.ui.basefunction.BasicFuncitonComponent;
import com.yy.mobile.ui.basicchanneltemplate.component.ComponentRoot;
import com.yy.mobile.ui.basicfunction.uicore.IBasicFunctionCore;
import com.yy.mobile.ui.meidabasicvideoview.compat.component.AudienceVideoViewFragment;
import com.yy.mobile.ui.ylink.LiveTemplateActivity;
import com.yymobile.core.ICoreManagerBase;
import com.yymobile.core.basechannel.IChannelLinkCore;
import com.yymobile.core.channel.ChannelState;
import com.yymobile.core.channel.slipchannel.SlipParam;
import com.yymobile.core.slipchannel.ISlipChannelCore;
import com.yymobile.core.uicore.ITouchCore;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import io.reactivex.disposables.Disposable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = TouchComponentTest.NoRenderScript.class)
public class TouchComponentTest {
    /** Robolectric runs RenderScript as a no-op: as on a device without it, BlurTransformation then blurs in Java. */
    @Implements(RenderScript.class)
    public static class NoRenderScript {
        @Implementation
        protected static RenderScript create(Context context) {
            throw new RSRuntimeException("no RenderScript here");
        }
    }

    /**
     * JUnit deletes this folder after each test; it holds the PNG thumbnails written by
     * thumbnail().
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    /**
     * The cleanSceen flag of each clear-screen event, in posting order: true when the screen is
     * cleared, false when it is restored.
     */
    private final List<Boolean> clears = new ArrayList<>();
    /**
     * Used as the intent extra and the Scene map key, and parsed to a long for each slip channel's
     * tpl, so it must stay numeric.
     */
    private static final String TEMPLATE = "1001";
    /**
     * Simple class names of the vertical-swipe and slide-panel events, in posting order.
     */
    private final List<String> room = new ArrayList<>();
    private Disposable disposable;
    private ActivityController<LiveTemplateActivity> controller;
    private LiveTemplateActivity activity;
    private TouchComponent touch;
    private BasicFuncitonComponent basic;
    private AudienceVideoViewFragment video;
    private View content;
    /**
     * Shared between drag and lift, so the UP event belongs to the same gesture and lands where
     * the last MOVE ended; lift is only valid after a drag.
     */
    private long downTime;
    private float lastX, lastY;

    @Before
    public void setUp() throws Exception {
        new PluginEntryPoint().initialize();
        ICoreManagerBase.registerCore(IChannelLinkCore.class, new IChannelLinkCore());
        ICoreManagerBase.registerCore(IBasicFunctionCore.class, new IBasicFunctionCore());
        // Maps the test template to the general scene, so the activity opened with this
        // TEMPLATE_ID builds a general room.
        Scene.TEMPLATES.put(TEMPLATE, Scene.GENERAL);
        // The neighbours of channel 100: 99 has a green thumbnail, 100 has none and 101 has a red
        // one. The tests expect an upward swipe to join 101 and a downward swipe from there to
        // join 100 again.
        Spdt.of(ISlipChannelCore.class).setSlipParam(new SlipParam(Arrays.asList(
                channel(99, thumbnail(Color.GREEN)), channel(100, null), channel(101, thumbnail(Color.RED)))));
        // Registered before the activity is built, so nothing the activity posts during setup is
        // missed.
        disposable = RxBus.getDefault().register(Object.class).subscribe(e -> {
            if (e instanceof ITouchClearScreen_EventArgs) {
                clears.add(((ITouchClearScreen_EventArgs) e).getCleanSceen());
            } else if (e instanceof ITouchComponentClient_onSwipeVertical_EventArgs || e instanceof IBasicFunctionClient_onShowSlideFunctionsComponent_EventArgs) {
                room.add(e.getClass().getSimpleName());
            }
        });
        // sid and ssid 100 make the room the middle entry of the slip list.
        Intent intent = new Intent().putExtra(ChannelBaseParam.SID, 100L).putExtra(ChannelBaseParam.SSID, 100L)
                .putExtra(ChannelBaseParam.TEMPLATE_ID, TEMPLATE);
        controller = Robolectric.buildActivity(LiveTemplateActivity.class, intent).setup();
        activity = controller.get();
        ComponentRoot root = activity.getRoom().getRoot();
        touch = activity.getRoom().getTouchComponent();
        basic = (BasicFuncitonComponent) root.findComponent(BasicFuncitonComponent.class);
        video = (AudienceVideoViewFragment) root.findComponent(AudienceVideoViewFragment.class);
        content = activity.findViewById(R.id.channel_content);
        // Runs whatever setup left on the main looper that is due now, before any test reads view
        // sizes or state.
        idle(0);
    }

    @After
    public void tearDown() {
        disposable.dispose();
        // Runs the activity down to destroy, so the components inside it are torn down before the
        // statics below are reset.
        controller.pause().stop().destroy();
        // One test switches the flavor to MEIPAI; this puts back HEYTAP, the flavor the other
        // tests run with.
        Spdt.setFlavor(new HEYTAP());
        // The slip-channel core is shared across tests, so its list is cleared here.
        Spdt.of(ISlipChannelCore.class).setSlipParam(null);
        Scene.TEMPLATES.remove(TEMPLATE);
        // Drops the Glide singleton and its loads, so the next test's activity starts with a fresh
        // instance.
        Glide.tearDown();
    }

    /**
     * Every neighbour uses its sid as its ssid and shares the test template, so only sid tells
     * them apart.
     */
    private static SlipParam.Channel channel(long sid, String snapshot) {
        SlipParam.Channel channel = new SlipParam.Channel();
        channel.sid = sid;
        channel.ssid = sid;
        channel.tpl = Long.parseLong(TEMPLATE);
        channel.snapshot = snapshot;
        return channel;
    }

    /**
     * Returns the first element of the most recent join recorded by the link core. If no join
     * happened, get(-1) throws.
     */
    private long lastJoinedSid() {
        List<Object[]> joins = ICoreManagerBase.getChannelLinkCore().joins;
        return (Long) joins.get(joins.size() - 1)[0];
    }

    /**
     * Moves the main looper clock forward by ms and runs each task that becomes due within that
     * time.
     */
    private void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private View mask() {
        return activity.findViewById(R.id.view_change_channel_mask);
    }

    /** A finger put down in the middle of the screen and dragged by (dx, dy); {@link #lift()} lifts it. */
    private void drag(float dx, float dy, boolean lift) {
        // The finger starts at the decor centre. Four MOVE events then each cover a quarter of
        // (dx, dy); for example, dx = 200 gives x + 50, +100, +150 and +200. They are 10 ms apart
        // in event time, with 20 ms of looper time between them so that frame work runs.
        View decor = activity.getWindow().getDecorView();
        float x = decor.getWidth() / 2f;
        float y = decor.getHeight() / 2f;
        downTime = SystemClock.uptimeMillis();
        decor.dispatchTouchEvent(MotionEvent.obtain(downTime, downTime, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 4; i++) {
            lastX = x + dx * i / 4;
            lastY = y + dy * i / 4;
            decor.dispatchTouchEvent(MotionEvent.obtain(downTime, downTime + i * 10, MotionEvent.ACTION_MOVE, lastX, lastY, 0));
            idle(20);
        }
        // Without lift the finger stays down, so tests can check the mid-gesture state before
        // calling lift().
        if (lift) {
            lift();
        }
    }

    private void lift() {
        // UP is stamped 10 ms after the last MOVE (+40) at the same point, and the 500 ms idle
        // lets the settle animation finish.
        activity.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(downTime, downTime + 50, MotionEvent.ACTION_UP, lastX, lastY, 0));
        idle(500);
    }

    private Drawable maskBackground() {
        return ((ImageView) mask().findViewById(R.id.channel_mask_background)).getDrawable();
    }

    /**
     * Writes a 40×40 PNG whose left half is black and right half is the given colour, and returns
     * its path for use as a channel snapshot. With the split, a blurred centre pixel mixes the two
     * halves, while pixel (39, 20) stays in the coloured half.
     */
    private String thumbnail(int color) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLACK);
        for (int x = 20; x < 40; x++) {
            for (int y = 0; y < 40; y++) {
                bitmap.setPixel(x, y, color);
            }
        }
        File file = folder.newFile();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getAbsolutePath();
    }

    /**
     * The component's view sits in the touch_component container. In portrait, brightness control
     * is off but its tip container is attached, and the screen starts uncleared.
     */
    @Test
    public void laidOutInTheTouchContainerWithItsTipAndPortraitBrightnessOff() {
        assertSame(activity.findViewById(R.id.touch_component), touch.getView().getParent());
        VolumeBrightnessView brightness = touch.getView().findViewById(R.id.volumeBrightness);
        assertFalse(brightness.isEnable());
        assertSame(activity.findViewById(R.id.swipe_control_tip_container), brightness.getTipContainer());
        assertNotNull(brightness.getTipContainer());
        assertFalse(ICoreManagerBase.getCore(ITouchCore.class).clearScreenState);
    }

    /**
     * A rightward drag of half the width moves the content by half its width and leaves the basic
     * view at alpha 0.5. Lifting completes the move to the full width with alpha 0 and sets
     * clearScreenState. A leftward half drag then restores both, giving exactly one true then one
     * false, and no room events.
     */
    @Test
    public void horizontalSwipesClearAndRestoreTheScreen() {
        int width = content.getWidth();
        drag(width / 2f, 0, false);
        assertEquals(width / 2f, content.getTranslationX(), 2);
        assertEquals(0.5f, basic.getView().getAlpha(), 0.01f);
        lift();
        assertEquals(width, content.getTranslationX(), 0.5f);
        assertEquals(0f, basic.getView().getAlpha(), 0.01f);
        assertTrue(ICoreManagerBase.getCore(ITouchCore.class).clearScreenState);

        drag(-width / 2f, 0, true);
        assertEquals(0f, content.getTranslationX(), 0.5f);
        assertEquals(1f, basic.getView().getAlpha(), 0.01f);
        assertFalse(ICoreManagerBase.getCore(ITouchCore.class).clearScreenState);
        assertEquals(Arrays.asList(true, false), clears);
        assertTrue(room.isEmpty());
    }

    @Test
    public void verticalSwipesShowTheMaskAndTheRoomSwitchesChannel() {
        int height = content.getHeight();
        // The link core is set to In_Channel before each vertical swipe in this test.
        ICoreManagerBase.getChannelLinkCore().channelState = ChannelState.In_Channel;
        drag(0, -height / 2f, false);
        View mask = mask();
        assertEquals(View.VISIBLE, mask.getVisibility());
        // Following the numbers, the mask's translationY is height + dy on an upward drag (height
        // − height/2 = height/2) and −height + dy on a downward one (−height + height/2 =
        // −height/2).
        assertEquals(height / 2f, mask.getTranslationY(), 2);
        ImageView hint = mask.findViewById(R.id.iv_hint_top);
        assertEquals(View.VISIBLE, hint.getVisibility());
        // Only the hint for the direction of travel is shown, and its frame animation is running
        // while the finger is down.
        assertTrue(((AnimationDrawable) hint.getDrawable()).isRunning());
        assertEquals(View.INVISIBLE, mask.findViewById(R.id.iv_hint_bottom).getVisibility());
        lift();
        assertEquals(View.INVISIBLE, mask.getVisibility());
        assertEquals(Arrays.asList("ITouchComponentClient_onSwipeVertical_EventArgs"), room);
        // Swiping up from channel 100 joins the next channel, 101.
        assertEquals(101L, lastJoinedSid());

        ICoreManagerBase.getChannelLinkCore().channelState = ChannelState.In_Channel;
        drag(0, height / 2f, false);
        assertEquals(-height / 2f, mask.getTranslationY(), 2);
        assertEquals(View.VISIBLE, mask.findViewById(R.id.iv_hint_bottom).getVisibility());
        assertEquals(View.INVISIBLE, mask.findViewById(R.id.iv_hint_top).getVisibility());
        lift();
        // Swiping down from 101 joins the previous channel, 100, and the vertical swipe leaves the
        // horizontal translation at 0.
        assertEquals(100L, lastJoinedSid());
        assertEquals(0f, content.getTranslationX(), 0.5f);
    }

    @Test
    public void flingRightOpensTheSlidePanelThroughTheRoom() {
        drag(-content.getWidth() / 2f, 0, true);
        assertEquals(0f, content.getTranslationX(), 0.5f);
        assertEquals(Arrays.asList("IBasicFunctionClient_onShowSlideFunctionsComponent_EventArgs"), room);
        assertTrue(ICoreManagerBase.getCore(IBasicFunctionCore.class).isSlideFunctionComponentShowing());
        assertTrue(clears.isEmpty());
    }

    @Test
    public void clearScreenOnRequest() {
        ICoreManagerBase.getCore(IBasicFunctionCore.class).hideScreenElementsView();
        idle(500);
        assertEquals(content.getWidth(), content.getTranslationX(), 0.5f);
        assertTrue(ICoreManagerBase.getCore(ITouchCore.class).clearScreenState);
        RxBus.getDefault().post(new IBasicFunctionClient_onShowScreenElementsView_EventArgs());
        idle(500);
        assertEquals(0f, content.getTranslationX(), 0.5f);
        assertEquals(Arrays.asList(true, false), clears);
    }

    @Test
    public void swipeDirectionSwitches() {
        float w = content.getWidth() / 2f;
        float h = content.getHeight() / 2f;
        touch.disableSwipeAll();
        drag(w, 0, true);
        drag(0, -h, true);
        drag(-w, 0, true);
        assertTrue(clears.isEmpty() && room.isEmpty());
        touch.enableSwipeToLeftAndRight();
        drag(0, -h, true);
        assertTrue(room.isEmpty());
        drag(w, 0, true);
        assertEquals(Arrays.asList(true), clears);
        touch.disableSwipeToLeftAndRight();
        drag(-w, 0, true);
        assertEquals(1, clears.size());
        touch.enableSwipeToLeftAndRight();
        touch.onleSwipeToRight();
        drag(-w, 0, true);
        drag(w, 0, true);
        drag(0, -h, true);
        assertEquals(Arrays.asList(true, false), clears);
        assertTrue(room.isEmpty());
    }

    @Test
    public void landscapeStopsVerticalSwipesAndEnablesBrightness() {
        drag(0, -content.getHeight() / 2f, false);
        Configuration config = new Configuration(activity.getResources().getConfiguration());
        config.orientation = Configuration.ORIENTATION_LANDSCAPE;
        activity.onConfigurationChanged(config);
        assertEquals(View.INVISIBLE, mask().getVisibility());
        assertTrue(((VolumeBrightnessView) touch.getView().findViewById(R.id.volumeBrightness)).isEnable());
        lift();
        drag(0, -content.getHeight() / 2f, true);
        assertTrue(room.isEmpty());
        config.orientation = Configuration.ORIENTATION_PORTRAIT;
        activity.onConfigurationChanged(config);
        assertFalse(((VolumeBrightnessView) touch.getView().findViewById(R.id.volumeBrightness)).isEnable());
        drag(0, -content.getHeight() / 2f, true);
        assertEquals(Arrays.asList("ITouchComponentClient_onSwipeVertical_EventArgs"), room);
    }

    @Test
    public void neighbourThumbnailsFromTheRoomAreBlurredIntoTheMask() throws Exception {
        awaitThumbnails();
        Spdt.setFlavor(new MEIPAI());
        drag(0, -content.getHeight() / 2f, false);
        assertEquals(null, maskBackground());
        assertEquals(null, video.getLoadingDrawable());
        lift();
        Spdt.setFlavor(new HEYTAP());

        drag(0, -content.getHeight() / 2f, false);
        Bitmap next = ((BitmapDrawable) maskBackground()).getBitmap();
        assertSame(maskBackground(), video.getLoadingDrawable());
        int edge = next.getPixel(next.getWidth() / 2, next.getHeight() / 2);
        assertTrue(Color.red(edge) > 10 && Color.red(edge) < 245);
        assertEquals(0, Color.green(edge));
        lift();
        drag(0, content.getHeight() / 2f, false);
        assertNotEquals(0, Color.green(((BitmapDrawable) maskBackground()).getBitmap().getPixel(39, 20)));
        lift();

        touch.setSwipeDrawables("", "");
        drag(0, -content.getHeight() / 2f, false);
        assertSame(touch.getDefaultDrawable(), maskBackground());
    }

    @Test
    public void aListHandedOverLaterRefreshesTheNeighbourThumbnails() throws Exception {
        awaitThumbnails();
        touch.setSwipeDrawables("", "");
        Spdt.of(ISlipChannelCore.class).setSlipParam(Spdt.of(ISlipChannelCore.class).getSlipParam());
        awaitThumbnails();
        assertTrue(touch.nextRoomDrawable != null && touch.prevRoomDrawable != null);
    }

    private void awaitThumbnails() throws InterruptedException {
        // Polls up to 300 times. Each round sleeps 10 ms of real time for background loading and
        // advances the looper 10 ms so results are delivered. After about 3 s it gives up
        // silently, and the caller's assertions report the failure.
        for (int i = 0; i < 300 && (touch.nextRoomDrawable == null || touch.prevRoomDrawable == null); i++) {
            Thread.sleep(10);
            idle(10);
        }
    }

    @Test
    public void cleanupHidesTheMaskAndStopsListening() {
        drag(0, -content.getHeight() / 2f, false);
        ICoreManagerBase.getCore(IBasicFunctionCore.class).hideScreenElementsView();
        idle(500);
        assertTrue(ICoreManagerBase.getCore(ITouchCore.class).clearScreenState);
        activity.getSupportFragmentManager().beginTransaction().remove(touch).commitNow();
        assertEquals(View.INVISIBLE, mask().getVisibility());
        assertFalse(ICoreManagerBase.getCore(ITouchCore.class).clearScreenState);
        RxBus.getDefault().post(new IBasicFunctionClient_onShowScreenElementsView_EventArgs());
        idle(500);
        assertEquals(Arrays.asList(true), clears);
    }
}
