/*
 * Robolectric tests build the user-task box entry into a component root, using a test factory, and
 * then drive it only with bus events: show-entry, EntryInfo, pause and chat-input switch. Results
 * are checked through the view's visibility, the icon's resource, the box's progress and the
 * dialog requests recorded by the UserTaskApi core. The choreographer is paused so that countdown
 * animations advance only when the looper clock is moved, and idle steps that clock in frame-sized
 * chunks. setUp saves the global choreographer flag and tearDown restores it, along with the
 * shared dialog list and the entry flag.
 */
package com.yy.mobile.ui.usertask;

import com.yy.mobile.plugin.pluginunionlive.PluginEntryPoint;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.duowan.mobile.basemedia.watchlive.template.container.config.OPBaseConfig;
import com.duowan.mobile.basemedia.watchlive.template.generate.ComponentsFactory;
import com.duowan.mobile.entlive.UserTaskComponent$$Wrapper;
import com.unionyy.mobile.heytap.api.EntryInfo;
import com.unionyy.mobile.heytap.api.EntryState;
import com.unionyy.mobile.heytap.api.PauseAnimationEvent;
import com.unionyy.mobile.heytap.api.UserTaskApi;
import com.yy.mobile.RxBus;
import com.yy.mobile.plugin.main.events.IChatEmotionClient_onChatInputSwitch_EventArgs;
import com.yy.mobile.plugin.main.events.IUserTask_onShowEntry_EventArgs;
import com.yy.mobile.plugin.pluginunionlive.R;
import com.yy.mobile.ui.basicchanneltemplate.component.ComponentRoot;
import com.yy.mobile.ui.basicchanneltemplate.component.IComponent;
import com.yy.mobile.ui.basicchanneltemplate.container.config.OPAudienceContainerConfig;
import com.yy.mobile.ui.ylink.LiveTemplateActivity;
import com.yy.mobile.util.activity.YYActivityManager;
import com.yymobile.core.ICoreManagerBase;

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
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class UserTaskComponentTest {
    private ActivityController<LiveTemplateActivity> controller;
    private UserTaskComponent component;
    /**
     * The core's recorded dialog requests, each as [id, state, number]; cleared in tearDown.
     */
    private List<List<Object>> dialogs;
    /**
     * The global choreographer flag as found before the test, put back in tearDown.
     */
    private boolean choreographerPaused;

    /** Lists the component for OPBaseConfig, as the plugin's registry does. */
    public static class Factory extends ComponentsFactory {
        @Override
        public void initClzMap() {
            mComponentWrappers.put(UserTaskComponent.class, UserTaskComponent$$Wrapper.class);
            mConfigToComponentMap.put(OPBaseConfig.class, Collections.<Class<? extends IComponent>>singletonList(UserTaskComponent.class));
        }
    }

    @Before
    public void setUp() {
        choreographerPaused = ShadowChoreographer.isPaused();
        new PluginEntryPoint().initialize();
        // With the choreographer paused, animator frames run only as the looper clock is advanced,
        // so the box's progress follows the idled time.
        ShadowChoreographer.setPaused(true);
        YYActivityManager.INSTANCE.init(RuntimeEnvironment.getApplication());
        openRoom();
        // Raw cast: each recorded dialog is compared as a list of mixed values.
        dialogs = (List) ICoreManagerBase.getCore(UserTaskApi.class).getMyTaskDialogs();
    }

    /**
     * Builds a fresh activity and a separate component root carrying the test factory, makes the
     * components for the audience config, and keeps the user-task component. The test for a later
     * room calls it again after destroying the first activity.
     */
    private void openRoom() {
        controller = Robolectric.buildActivity(LiveTemplateActivity.class).setup();
        ComponentRoot root = new ComponentRoot(controller.get());
        root.getMaker().addFactory(new Factory());
        root.getMaker().make(root, new OPAudienceContainerConfig());
        component = (UserTaskComponent) root.findComponent(UserTaskComponent.class);
    }

    @After
    public void tearDown() {
        controller.pause().stop().destroy();
        dialogs.clear();
        RxBus.getDefault().post(new IUserTask_onShowEntry_EventArgs(false)); // the host's bus keeps it for the next room
        ShadowChoreographer.setPaused(choreographerPaused);
    }

    private View root() {
        return component.getView();
    }

    private BoxEntryView box() {
        return root().findViewById(R.id.box_entry_view);
    }

    private int icon() {
        // The resource id that the icon's current drawable was created from.
        return shadowOf(((ImageView) box().findViewById(R.id.iv_box_icon)).getDrawable()).getCreatedFromResId();
    }

    private int visibility(int id) {
        return box().findViewById(id).getVisibility();
    }

    /** Runs the animation frames: one soon (an animator takes its start there), then every 250 ms. */
    private static void idle(long ms) {
        // idle(3000), for example, runs 20 ms, then eleven 250 ms steps from t = 20 to 2520, then
        // a final min(250, 230) = 230 ms, for 3000 ms in all. When ms ≤ 20, only the first 20 ms
        // run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        for (long t = 20; t < ms; t += 250) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Math.min(250, ms - t)));
        }
    }

    @Test
    public void theEntryShowsOrHidesAsTheHostSays() {
        assertNotNull(root().getParent());
        assertEquals(R.id.user_task_component, ((View) root().getParent()).getId());
        assertEquals(View.GONE, root().getVisibility());
        RxBus.getDefault().post(new IUserTask_onShowEntry_EventArgs(true));
        assertEquals(View.VISIBLE, root().getVisibility());
        RxBus.getDefault().post(new IUserTask_onShowEntry_EventArgs(false));
        assertEquals(View.GONE, root().getVisibility());
    }

    @Test
    public void aRoomOpenedLaterShowsTheEntryTheHostPosted() {
        RxBus.getDefault().post(new IUserTask_onShowEntry_EventArgs(true));
        RxBus.getDefault().post(new EntryInfo("1", EntryState.TASK_LIST_WITH_DOT, 0, 0));
        controller.pause().stop().destroy();
        openRoom();
        assertEquals(View.VISIBLE, root().getVisibility());
        assertEquals(R.drawable.ic_box_task_list, icon());
        assertEquals(View.VISIBLE, visibility(R.id.iv_red_dot));
    }

    @Test
    public void eachStateShowsItsIconTextAndDot() {
        // Columns: state, icon resource, tv_get visibility, red-dot visibility. Only OPEN shows
        // tv_get, only TASK_LIST_WITH_DOT shows the dot, and both task-list states share one icon.
        Object[][] cases = {
                {EntryState.EMPTY, R.drawable.ic_box_empty, View.GONE, View.GONE},
                {EntryState.OPEN, R.drawable.ic_box_open, View.VISIBLE, View.GONE},
                {EntryState.TASK_LIST_WITH_DOT, R.drawable.ic_box_task_list, View.GONE, View.VISIBLE},
                {EntryState.TASK_LIST, R.drawable.ic_box_task_list, View.GONE, View.GONE},
                {EntryState.CLOSE, R.drawable.ic_box_close, View.GONE, View.GONE},
        };
        for (Object[] c : cases) {
            RxBus.getDefault().post(new EntryInfo("1", (EntryState) c[0], 10, 4));
            // The state's name is the assertion message, so a failure names the row.
            assertEquals(c[0].toString(), c[1], icon());
            assertEquals(c[0].toString(), c[2], visibility(R.id.tv_get));
            assertEquals(c[0].toString(), c[3], visibility(R.id.iv_red_dot));
        }
    }

    @Test
    public void theClosedBoxCountsDownAndOpensItself() {
        RxBus.getDefault().post(new EntryInfo("1", EntryState.CLOSE, 10, 4));
        assertEquals(40f, box().getProgress(), 0.01f);
        idle(3000);
        assertEquals(70f, box().getProgress(), 1f);
        assertEquals(R.drawable.ic_box_close, icon());
        idle(3100);
        assertEquals(R.drawable.ic_box_open, icon());
        assertEquals(View.VISIBLE, visibility(R.id.tv_get));

        // an elapsed countdown opens at once
        RxBus.getDefault().post(new EntryInfo("1", EntryState.EMPTY, 0, 0));
        // 10 of 10 already elapsed opens the box at once.
        RxBus.getDefault().post(new EntryInfo("1", EntryState.CLOSE, 10, 10));
        assertEquals(R.drawable.ic_box_open, icon());

        // a new state cancels the countdown without opening the box
        RxBus.getDefault().post(new EntryInfo("1", EntryState.CLOSE, 10, 8));
        RxBus.getDefault().post(new EntryInfo("1", EntryState.EMPTY, 0, 0));
        idle(3000);
        assertEquals(R.drawable.ic_box_empty, icon());
    }

    @Test
    public void aClickOpensTheMyTaskDialog() throws Exception {
        RxBus.getDefault().post(new EntryInfo("c", EntryState.CLOSE, 10, 4));
        idle(2100);
        box().performClick();
        RxBus.getDefault().post(new EntryInfo("t", EntryState.TASK_LIST_WITH_DOT, 0, 0));
        box().performClick();
        RxBus.getDefault().post(new EntryInfo("e", EntryState.EMPTY, 0, 0));
        box().performClick();
        RxBus.getDefault().post(new EntryInfo("o", EntryState.OPEN, 0, 0));
        box().performClick();
        assertEquals(Arrays.asList(
                Arrays.asList("c", EntryState.CLOSE, 6),
                Arrays.asList("t", EntryState.TASK_LIST_WITH_DOT, 0),
                Arrays.asList("e", EntryState.EMPTY, 0),
                Arrays.asList("o", EntryState.OPEN, 0)), dialogs);

        // the open box plays its opening GIF through Glide
        ImageView icon = box().findViewById(R.id.iv_box_icon);
        // The GIF is loaded off the main thread, so this polls up to 500 times, sleeping 10 ms and
        // draining the looper each time.
        for (int i = 0; i < 500 && !(icon.getDrawable() instanceof GifDrawable); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(icon.getDrawable() instanceof GifDrawable);
        assertEquals(2, ((GifDrawable) icon.getDrawable()).getFrameCount());
    }

    @Test
    public void theHostPausesAndResumesTheCountdown() {
        RxBus.getDefault().post(new EntryInfo("1", EntryState.CLOSE, 10, 0));
        idle(2000);
        RxBus.getDefault().post(new PauseAnimationEvent(true));
        float paused = box().getProgress();
        assertEquals(20f, paused, 1f);
        idle(3000);
        assertEquals(paused, box().getProgress(), 0.01f);
        RxBus.getDefault().post(new PauseAnimationEvent(false));
        idle(2000);
        assertEquals(40f, box().getProgress(), 1f);
    }

    @Test
    public void theEntryHidesWhileTheChatInputIsOpen() {
        // A closed chat input alone does not show the entry while the host has not asked for it.
        RxBus.getDefault().post(new IChatEmotionClient_onChatInputSwitch_EventArgs(false));
        assertEquals(View.GONE, root().getVisibility());

        RxBus.getDefault().post(new IUserTask_onShowEntry_EventArgs(true));
        RxBus.getDefault().post(new IChatEmotionClient_onChatInputSwitch_EventArgs(true));
        assertEquals(View.GONE, root().getVisibility());
        RxBus.getDefault().post(new IChatEmotionClient_onChatInputSwitch_EventArgs(false));
        assertEquals(View.VISIBLE, root().getVisibility());

        // While the activity is paused, a chat-input switch leaves the entry as it is.
        controller.pause();
        RxBus.getDefault().post(new IChatEmotionClient_onChatInputSwitch_EventArgs(true));
        assertEquals(View.VISIBLE, root().getVisibility());
        // Resumed so that tearDown's pause, stop and destroy start from a resumed activity.
        controller.resume();
    }

    @Test
    public void teardownUnbindsTheEntry() {
        View view = root();
        RxBus.getDefault().post(new IUserTask_onShowEntry_EventArgs(true));
        controller.get().getSupportFragmentManager().beginTransaction().remove(component).commitNow();
        RxBus.getDefault().post(new IUserTask_onShowEntry_EventArgs(false));
        RxBus.getDefault().post(new EntryInfo("1", EntryState.CLOSE, 10, 4));
        RxBus.getDefault().post(new PauseAnimationEvent(true));
        RxBus.getDefault().post(new IChatEmotionClient_onChatInputSwitch_EventArgs(true));
        assertEquals(View.VISIBLE, view.getVisibility());
    }
}
