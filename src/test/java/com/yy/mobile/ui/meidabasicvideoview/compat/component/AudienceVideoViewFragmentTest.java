/*
 * Tests that the audience video fragment shows an image cover while a channel loads, and hides it
 * once video arrives. Each test builds a LiveTemplateActivity and a ComponentRoot whose maker gets
 * one factory. The factory turns the container config into this fragment alone. Tests then drive
 * the cover through RxBus and FlowRxBus events, or through a channel list entry with a snapshot.
 * The channel link core is replaced before and after each test, so its topSid of 123 never leaks
 * between tests.
 */
package com.yy.mobile.ui.meidabasicvideoview.compat.component;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.duowan.mobile.basemedia.watchlive.template.container.config.GeneralBaseConfig;
import com.duowan.mobile.basemedia.watchlive.template.generate.ComponentsFactory;
import com.duowan.mobile.entlive.AudienceVideoViewFragment$$Wrapper;
import com.yy.mobile.RxBus;
import com.yy.mobile.baseapi.Union2YYChannelAction;
import com.yy.mobile.plugin.main.events.IChannelLinkClient_onJoinChannelProgress_EventArgs;
import com.yy.mobile.plugin.pluginunionlive.PluginEntryPoint;
import com.yy.mobile.sdkwrapper.flowmanagement.FlowRxBus;
import com.yy.mobile.sdkwrapper.flowmanagement.event.audience.streamcompat.VideoStreamArriveCompatEvent;
import com.yy.mobile.ui.basicchanneltemplate.component.ComponentRoot;
import com.yy.mobile.ui.basicchanneltemplate.container.config.GeneralContainerConfig;
import com.yy.mobile.ui.ylink.LiveTemplateActivity;
import com.yy.mobile.util.activity.YYActivityManager;
import com.yymobile.core.ICoreManagerBase;
import com.yymobile.core.basechannel.IChannelLinkCore;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Collections;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The audience video view's loading cover, as the template lays the view out in LiveTemplateActivity. */
@RunWith(RobolectricTestRunner.class)
public class AudienceVideoViewFragmentTest {
    private ActivityController<LiveTemplateActivity> room;
    private AudienceVideoViewFragment video;
    private ImageView cover;

    @Before
    public void setUp() {
        YYActivityManager.INSTANCE.init(RuntimeEnvironment.getApplication());
        new PluginEntryPoint().initialize();
        ICoreManagerBase.registerCore(IChannelLinkCore.class, new IChannelLinkCore());
        // The snapshot test's channel list entry uses this sid, so the fragment can find the
        // room's snapshot.
        ICoreManagerBase.getChannelLinkCore().currentChannelInfo.topSid = 123;
    }

    @After
    public void tearDown() {
        room.pause().stop().destroy();
        // The channel list core is not replaced here, so the snapshot entry from the second test
        // is cleared explicitly.
        ICoreManagerBase.getCore(Union2YYChannelAction.class).setChannelList("");
        ICoreManagerBase.registerCore(IChannelLinkCore.class, new IChannelLinkCore());
    }

    private void layOut() {
        // Both tests call layOut, so tearDown can rely on room being set.
        room = Robolectric.buildActivity(LiveTemplateActivity.class).setup();
        ComponentRoot root = new ComponentRoot(room.get());
        root.getMaker().addFactory(new ComponentsFactory() {
            @Override
            public void initClzMap() {
                // Maps the fragment to its generated wrapper, and the general config to a list
                // holding only this fragment. make therefore returns it at index 0.
                mComponentWrappers.put(AudienceVideoViewFragment.class, AudienceVideoViewFragment$$Wrapper.class);
                mConfigToComponentMap.put(GeneralBaseConfig.class, Collections.singletonList(AudienceVideoViewFragment.class));
            }
        });
        video = (AudienceVideoViewFragment) root.getMaker().make(root, new GeneralContainerConfig()).get(0);
        // The cover is taken to be the fragment view's first child.
        cover = (ImageView) ((ViewGroup) video.getView()).getChildAt(0);
    }

    @Test
    public void coversTheLoadWithTheGivenDrawableUntilTheFirstVideo() {
        layOut();
        assertEquals(View.VISIBLE, cover.getVisibility());
        // Before any drawable or snapshot is given, the fragment view carries a background under
        // the cover.
        assertNotNull(video.getView().getBackground());

        Drawable next = new ColorDrawable(Color.RED);
        video.setLoadingDrawable(next);
        // The drawable given beforehand goes onto the cover when a join progress event arrives.
        RxBus.getDefault().post(new IChannelLinkClient_onJoinChannelProgress_EventArgs(456, 456));
        assertSame(next, cover.getDrawable());
        // After the first video stream event the cover hides and the stored loading drawable is
        // dropped. A later progress event therefore leaves the cover empty.
        FlowRxBus.get().post(new VideoStreamArriveCompatEvent(0));
        assertEquals(View.GONE, cover.getVisibility());
        assertNull(video.getLoadingDrawable());
        RxBus.getDefault().post(new IChannelLinkClient_onJoinChannelProgress_EventArgs(789, 789));
        assertNull(cover.getDrawable());
    }

    @Test
    public void blursTheChannelSnapshotThroughGlide() throws Exception {
        // Writes a real 8x8 PNG into the app cache so the snapshot path points at a decodable
        // file.
        File png = new File(RuntimeEnvironment.getApplication().getCacheDir(), "snapshot.png");
        Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ICoreManagerBase.getCore(Union2YYChannelAction.class).setChannelList("[{\"sid\":123,\"snapshot\":\"" + png + "\"}]");
        layOut();
        // The snapshot loads asynchronously. This waits up to 500 rounds of 10 ms of real time,
        // about five seconds, and idles the main looper each round so the result can reach the
        // cover.
        for (int i = 0; i < 500 && cover.getDrawable() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(cover.getDrawable() instanceof BitmapDrawable);
        // Once the blurred snapshot is on the cover, the fragment view's background is cleared.
        assertNull(video.getView().getBackground());
    }
}
