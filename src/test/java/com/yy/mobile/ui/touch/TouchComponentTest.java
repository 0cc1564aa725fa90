package com.yy.mobile.ui.touch;

import android.content.Context;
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
import com.duowan.mobile.basemedia.swipe.SwipeDirection;
import com.duowan.mobile.basemedia.swipe.SwipeViewDelegate;
import com.duowan.mobile.basemedia.watchlive.activity.DLViewingRoom;
import com.duowan.mobile.basemedia.watchlive.activity.ViewingRoom;
import com.duowan.mobile.basemedia.watchlive.template.container.config.SocialBaseConfig;
import com.duowan.mobile.basemedia.watchlive.template.generate.ComponentsFactory;
import com.duowan.mobile.entlive.TouchComponent$$Wrapper;
import com.duowan.mobile.entlive.events.ITouchClearScreen_EventArgs;
import com.unionyy.mobile.spdt.Spdt;
import com.unionyy.mobile.spdt.annotation.HEYTAP;
import com.unionyy.mobile.spdt.annotation.MEIPAI;
import com.yy.game.ui.videobusiness.VolumeBrightnessView;
import com.yy.mobile.RxBus;
import com.yy.mobile.plugin.main.events.IBasicFunctionClient_onShowScreenElementsView_EventArgs;
import com.yy.mobile.plugin.pluginunionlive.PluginEntryPoint;
import com.yy.mobile.plugin.pluginunionlive.R;
import com.yy.mobile.ui.basefunction.BasicFuncitonComponent;
import com.yy.mobile.ui.basicchanneltemplate.component.ComponentRoot;
import com.yy.mobile.ui.basicchanneltemplate.container.config.SocialContainerConfig;
import com.yy.mobile.ui.basicfunction.uicore.IBasicFunctionCore;
import com.yy.mobile.ui.meidabasicvideoview.compat.component.AudienceVideoViewFragment;
import com.yy.mobile.ui.widget.swipeloadingview.SwipeContentView;
import com.yy.mobile.ui.ylink.LiveTemplateActivity;
import com.yy.mobile.ui.ylink.SpdtComponent;
import com.yymobile.core.ICoreManagerBase;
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
import java.util.Collections;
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

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private final List<Boolean> clears = new ArrayList<>();
    private final List<String> room = new ArrayList<>();
    private Disposable disposable;
    private ActivityController<LiveTemplateActivity> controller;
    private LiveTemplateActivity activity;
    private TouchComponent touch;
    private BasicFuncitonComponent basic;
    private AudienceVideoViewFragment video;
    private View content;
    private long downTime;
    private float lastX, lastY;

    /** The room's part: it records what the touch layer hands it. */
    private final SwipeViewDelegate roomListener = new SwipeViewDelegate() {
        @Override
        public View getDragView(SwipeDirection direction) {
            return null;
        }

        @Override
        public void onScroll(SwipeDirection from, SwipeDirection to, int x, int y, float percent, boolean vertical) {
        }

        @Override
        public void onScrollFinish(SwipeDirection from, SwipeDirection to) {
            room.add("finish " + from + ">" + to);
        }

        @Override
        public void onFling(SwipeDirection from, SwipeDirection to) {
            room.add("fling " + from + ">" + to);
        }
    };

    public static class Factory extends ComponentsFactory {
        @Override
        public void initClzMap() {
            mComponentWrappers.put(TouchComponent.class, TouchComponent$$Wrapper.class);
            mConfigToComponentMap.put(SocialBaseConfig.class, Collections.singletonList(TouchComponent.class));
        }
    }

    @Before
    public void setUp() {
        new PluginEntryPoint().initialize();
        disposable = RxBus.getDefault().register(ITouchClearScreen_EventArgs.class).subscribe(e -> clears.add(e.getCleanSceen()));
        controller = Robolectric.buildActivity(LiveTemplateActivity.class).setup();
        activity = controller.get();
        ViewingRoom parent = new ViewingRoom(activity, null);
        ComponentRoot root = parent.getRoot();
        basic = new BasicFuncitonComponent();
        video = new AudienceVideoViewFragment();
        root.addComponent(basic);
        root.addComponent(video);
        activity.getSupportFragmentManager().beginTransaction().add(R.id.basic_funciton_component, basic)
                .add(R.id.audience_video_view_fragment, video).commitNow();
        root.getMaker().addFactory(new Factory());
        root.getMaker().make(root, new SocialContainerConfig());
        touch = Spdt.of(SpdtComponent.class).getTouchComponent(new DLViewingRoom(parent));
        touch.setSwipeListener(roomListener);
        content = activity.findViewById(R.id.channel_content);
        idle(0);
    }

    @After
    public void tearDown() {
        disposable.dispose();
        controller.pause().stop().destroy();
        Spdt.setFlavor(new HEYTAP());
        Glide.tearDown();
    }

    private void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private SwipeContentView swipeView() {
        return touch.getView().findViewById(R.id.swipe_loading);
    }

    private View mask() {
        return activity.findViewById(R.id.view_change_channel_mask);
    }

    /** A finger put down in the middle of the screen and dragged by (dx, dy); {@link #lift()} lifts it. */
    private void drag(float dx, float dy, boolean lift) {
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
        if (lift) {
            lift();
        }
    }

    private void lift() {
        activity.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(downTime, downTime + 50, MotionEvent.ACTION_UP, lastX, lastY, 0));
        idle(500);
    }

    private Drawable maskBackground() {
        return ((ImageView) mask().findViewById(R.id.channel_mask_background)).getDrawable();
    }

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

    @Test
    public void laidOutInTheTouchContainerWithItsTipAndPortraitBrightnessOff() {
        assertSame(activity.findViewById(R.id.touch_component), touch.getView().getParent());
        VolumeBrightnessView brightness = touch.getView().findViewById(R.id.volumeBrightness);
        assertFalse(brightness.isEnable());
        assertSame(activity.findViewById(R.id.swipe_control_tip_container), brightness.getTipContainer());
        assertNotNull(brightness.getTipContainer());
        assertFalse(ICoreManagerBase.getCore(ITouchCore.class).clearScreenState);
    }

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
        assertEquals(Arrays.asList("fling CENTER>LEFT", "finish CENTER>LEFT", "fling LEFT>CENTER", "finish LEFT>CENTER"), room);
    }

    @Test
    public void verticalDragShowsTheMaskAndHandsTheSwipeToTheRoom() {
        int height = content.getHeight();
        drag(0, -height / 2f, false);
        View mask = mask();
        assertEquals(View.VISIBLE, mask.getVisibility());
        assertEquals(height / 2f, mask.getTranslationY(), 2);
        ImageView hint = mask.findViewById(R.id.iv_hint_top);
        assertEquals(View.VISIBLE, hint.getVisibility());
        assertTrue(((AnimationDrawable) hint.getDrawable()).isRunning());
        assertEquals(View.INVISIBLE, mask.findViewById(R.id.iv_hint_bottom).getVisibility());
        assertSame(maskBackground(), video.getLoadingDrawable());
        lift();
        assertEquals(View.INVISIBLE, mask.getVisibility());
        assertEquals(Arrays.asList("fling CENTER>BOTTOM", "finish CENTER>BOTTOM"), room);

        drag(0, height / 2f, true);
        assertEquals(View.VISIBLE, mask.findViewById(R.id.iv_hint_bottom).getVisibility());
        assertEquals(View.INVISIBLE, mask.findViewById(R.id.iv_hint_top).getVisibility());
        assertEquals("finish CENTER>TOP", room.get(3));
    }

    @Test
    public void flingRightIsHandedToTheRoomAndSpringsBack() {
        drag(-content.getWidth() / 2f, 0, true);
        assertEquals(0f, content.getTranslationX(), 0.5f);
        assertEquals(Arrays.asList("fling CENTER>RIGHT", "finish CENTER>RIGHT"), room);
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
        touch.disableSwipeAll();
        drag(content.getWidth() / 2f, 0, true);
        drag(0, -content.getHeight() / 2f, true);
        drag(-content.getWidth() / 2f, 0, true);
        assertTrue(room.isEmpty());
        touch.enableSwipeToLeftAndRight();
        drag(0, -content.getHeight() / 2f, true);
        assertTrue(room.isEmpty());
        drag(content.getWidth() / 2f, 0, true);
        assertEquals("finish CENTER>LEFT", room.get(1));
        touch.disableSwipeToLeftAndRight();
        drag(-content.getWidth() / 2f, 0, true);
        assertEquals(2, room.size());
        touch.enableSwipeToLeftAndRight();
        touch.onleSwipeToRight();
        drag(-content.getWidth() / 2f, 0, true);
        assertEquals("finish LEFT>CENTER", room.get(3));
        drag(content.getWidth() / 2f, 0, true);
        assertEquals(4, room.size());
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
        room.clear();
        drag(0, -content.getHeight() / 2f, true);
        assertTrue(room.isEmpty());
        config.orientation = Configuration.ORIENTATION_PORTRAIT;
        activity.onConfigurationChanged(config);
        drag(0, -content.getHeight() / 2f, true);
        assertEquals("finish CENTER>BOTTOM", room.get(1));
    }

    @Test
    public void thumbnailsSetByTheRoomAreBlurredIntoTheMask() throws Exception {
        touch.setSwipeDrawables(thumbnail(Color.RED), thumbnail(Color.GREEN));
        for (int i = 0; i < 300 && (touch.nextRoomDrawable == null || touch.prevRoomDrawable == null); i++) {
            Thread.sleep(10);
            idle(10);
        }
        Spdt.setFlavor(new MEIPAI());
        drag(0, -content.getHeight() / 2f, true);
        assertEquals(null, maskBackground());
        assertEquals(null, video.getLoadingDrawable());
        Spdt.setFlavor(new HEYTAP());

        drag(0, -content.getHeight() / 2f, false);
        Bitmap prev = ((BitmapDrawable) maskBackground()).getBitmap();
        assertSame(maskBackground(), video.getLoadingDrawable());
        int edge = prev.getPixel(prev.getWidth() / 2, prev.getHeight() / 2);
        assertTrue(Color.green(edge) > 10 && Color.green(edge) < 245);
        assertEquals(0, Color.red(edge));
        lift();
        drag(0, content.getHeight() / 2f, false);
        assertNotEquals(0, Color.red(((BitmapDrawable) maskBackground()).getBitmap().getPixel(39, 20)));
        lift();

        touch.setSwipeDrawables("", "");
        drag(0, -content.getHeight() / 2f, false);
        assertSame(touch.getDefaultDrawable(), maskBackground());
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
