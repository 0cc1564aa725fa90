/*
 * Checks the Union2YYChannelAction core available after PluginEntryPoint initialises.
 * setChannelList turns a JSON array of sid/ssid pairs into the slip list, and the channel queries
 * and leaveChannel act on the open LiveTemplateActivity. leaveChannel called off the main thread
 * does its work on the main looper, so the room finishes only after that looper idles.
 */
package com.yy.yyapi;

import android.os.Looper;

import com.unionyy.mobile.spdt.Spdt;
import com.yy.mobile.baseapi.Union2YYChannelAction;
import com.yy.mobile.plugin.pluginunionlive.PluginEntryPoint;
import com.yy.mobile.ui.ylink.LiveTemplateActivity;
import com.yy.mobile.util.activity.YYActivityManager;
import com.yymobile.core.ICoreManagerBase;
import com.yymobile.core.slipchannel.ISlipChannelCore;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class Union2YYChannelActionImplTest {
    private Union2YYChannelAction bridge;
    private ActivityController<LiveTemplateActivity> controller;

    @Before
    public void setUp() {
        YYActivityManager.INSTANCE.init(RuntimeEnvironment.getApplication());
        new PluginEntryPoint().initialize();
        bridge = ICoreManagerBase.getCore(Union2YYChannelAction.class);
    }

    @After
    public void tearDown() {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
    }

    private LiveTemplateActivity openRoom() {
        // No intent extras are needed for these checks.
        controller = Robolectric.buildActivity(LiveTemplateActivity.class).setup();
        return controller.get();
    }

    @Test
    public void parsesTheChannelList() {
        // Two entries give two channels, the first with ssid 2002; an empty string then leaves the
        // slip list empty rather than keeping the old entries.
        bridge.setChannelList("[{\"sid\":1001,\"ssid\":2002},{\"sid\":1003,\"ssid\":1003}]");
        assertEquals(2, Spdt.of(ISlipChannelCore.class).getSlipParam().channels.size());
        assertEquals(2002, Spdt.of(ISlipChannelCore.class).getSlipParam().channels.get(0).ssid);

        bridge.setChannelList("");
        assertTrue(Spdt.of(ISlipChannelCore.class).getSlipParam().channels.isEmpty());
    }

    @Test
    public void reportsTheLiveRoomAndLeavesIt() {
        // The bridge reports a channel only once a LiveTemplateActivity is set up, and
        // getChannelActivity returns that same instance.
        assertFalse(bridge.isInChannel());
        LiveTemplateActivity room = openRoom();
        assertTrue(bridge.isInChannel());
        assertSame(room, bridge.getChannelActivity());

        bridge.leaveChannel();
        assertTrue(room.isFinishing());
    }

    @Test
    public void leavesFromAnotherThreadOnTheMainThread() throws Exception {
        LiveTemplateActivity room = openRoom();
        // The other thread has finished, yet the room is not finishing until the main looper runs,
        // because the leave is queued to the main thread.
        Thread other = new Thread(bridge::leaveChannel);
        other.start();
        other.join();
        assertFalse(room.isFinishing());

        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(room.isFinishing());
    }
}
