// The host's part, and no more: loads the plugin the way the host app does, runs its actions and prints what came back.
// Run with: mvn -B -q test -Dtest=HostExample (Robolectric plays the Android system).

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;

import com.duowan.mobile.basemedia.watchlive.template.ChannelBaseParam;
import com.duowan.mobile.basemedia.watchlive.template.Scene;
import com.unionyy.mobile.spdt.Spdt;
import com.yy.mobile.RxBus;
import com.yy.mobile.baseapi.Union2YYChannelAction;
import com.yy.mobile.baseapi.event.EntLiveGetCoreEvent;
import com.yy.mobile.plugin.pluginunionlive.R;
import com.yy.mobile.ui.basicchanneltemplate.component.IComponent;
import com.yy.mobile.ui.gift.GiftComponent;
import com.yy.mobile.ui.ylink.LiveTemplateActivity;
import com.yy.mobile.util.activity.YYActivityManager;
import com.yymobile.core.ICoreManagerBase;
import com.yymobile.core.gift.GiftConfigParser;
import com.yymobile.core.slipchannel.ISlipChannelCore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HostExample {

    @Test
    public void run() throws Exception {
        // The activity manager gets the Application before any plugin code runs, and the
        // default-bus subscriber exists before mainEntry, so an EntLiveGetCoreEvent posted during
        // the actions below is printed.
        Application app = RuntimeEnvironment.getApplication();
        YYActivityManager.INSTANCE.init(app);
        RxBus.getDefault().register(EntLiveGetCoreEvent.class).subscribe(e -> System.out.println("host: got EntLiveGetCoreEvent"));

        // A missing class or constructor throws here. Exceptions raised inside the invoked methods
        // arrive wrapped in InvocationTargetException, and since run() declares Exception, either
        // one fails the run.
        Object entry = Class.forName("com.yy.mobile.plugin.pluginunionlive.PluginEntryPoint").getDeclaredConstructor().newInstance();
        // initialize has to come before mainEntry and before the bridge lookup further down,
        // because it registers the Union2YYChannelAction core and the Spdt bindings.
        entry.getClass().getMethod("initialize").invoke(entry);
        System.out.println("host: plugin loaded, flavour " + Spdt.currentFlavor().getClass().getSimpleName());

        // ENT_GET_CORE makes mainEntry call EntLiveCoreManager.getCore(), and the count printed
        // next is read from ICoreManagerBase.REQUESTED afterwards.
        entry.getClass().getMethod("mainEntry", String.class, android.content.Context.class).invoke(entry, "ENT_GET_CORE", app);
        System.out.println("host: cores asked for by the plugin: " + ICoreManagerBase.REQUESTED.size());

        // With the Application as context, mainEntry adds FLAG_ACTIVITY_NEW_TASK. Robolectric only
        // records the start, and getNextStartedActivity returns that intent, or null if nothing
        // started, which would fail at getComponent().
        entry.getClass().getMethod("mainEntry", String.class, android.content.Context.class).invoke(entry, "START_ACTION_LIVE_ROOM", app);
        Intent started = shadowOf(app).getNextStartedActivity();
        System.out.println("host: START_ACTION_LIVE_ROOM started " + started.getComponent().getClassName());
        // The recorded intent is replayed through buildActivity().setup(), which takes the
        // activity through create, start and resume so that its views exist.
        Robolectric.buildActivity(Class.forName(started.getComponent().getClassName()).asSubclass(android.app.Activity.class), started).setup();

        Union2YYChannelAction bridge = ICoreManagerBase.getCore(Union2YYChannelAction.class);
        // The list has two entries: the first with equal sid and ssid, the second with different
        // ones. The count printed next comes from ISlipChannelCore's slip param.
        bridge.setChannelList("[{\"sid\":87654321,\"ssid\":87654321},{\"sid\":12345678,\"ssid\":2711}]");
        System.out.println("host: channel list handed over, the plugin holds "
                + Spdt.of(ISlipChannelCore.class).getSlipParam().channels.size() + " channels");
        System.out.println("host: isInChannel = " + bridge.isInChannel());
        android.app.Activity room = (android.app.Activity) bridge.getChannelActivity();
        System.out.println("host: getChannelActivity = " + room.getClass().getSimpleName());

        List<GiftConfigParser.PaidGiftConfigItem> gifts = new ArrayList<>();
        for (String name : new String[]{"玫瑰", "棒棒糖", "跑车"}) {
            GiftConfigParser.PaidGiftConfigItem item = new GiftConfigParser.PaidGiftConfigItem();
            // type comes from the list size before the add: 20001 for the first name, then 20002
            // and 20003.
            item.type = 20001 + gifts.size();
            item.name = name;
            gifts.add(item);
        }
        // The items are stored under key "1" in the shared GiftConfigParser instance before the
        // gift component is created.
        GiftConfigParser.getInstance().paidProps.put("1", gifts);
        GiftComponent gift = GiftComponent.newInstance();
        ((FragmentActivity) room).getSupportFragmentManager().beginTransaction().add(R.id.live_room_root, gift).commitNow();
        // The main looper is advanced 300 ms, which runs the tasks posted to it that fall due in
        // that span.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        gift.showGiftList(false);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        ViewPager pager = gift.getView().findViewById(R.id.vp_gift_views);
        int cells = 0;
        // ViewPager keeps as children only the pages within its offscreen limit, so cells counts
        // just those pages while getAdapter().getCount() counts every page. Each child must be a
        // ViewGroup for the cast.
        for (int page = 0; page < pager.getChildCount(); page++) {
            cells += ((ViewGroup) pager.getChildAt(page)).getChildCount();
        }
        System.out.println("host: gift panel open, " + cells + " gift cells on " + pager.getAdapter().getCount() + " page(s)");
        room.onBackPressed();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        // Both flags are read after the back key, so the output shows whether it closed the panel,
        // the room, or both.
        System.out.println("host: back key, gift panel hidden = " + gift.isHidden() + ", room finishing = " + room.isFinishing());
        bridge.leaveChannel();
        // idle() runs everything due on the main looper, so whatever leaveChannel posted there has
        // run before isFinishing is read.
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("host: leaveChannel, room finishing = " + room.isFinishing());

        for (Scene scene : Scene.values()) {
            // Each scene is put into Scene.TEMPLATES under its name before an activity is built
            // whose TEMPLATE_ID extra carries that same name. Both sid and ssid are 87654321.
            Scene.TEMPLATES.put(scene.getSceneName(), scene);
            Intent open = new Intent(app, LiveTemplateActivity.class).putExtra(ChannelBaseParam.SID, 87654321L)
                    .putExtra(ChannelBaseParam.SSID, 87654321L).putExtra(ChannelBaseParam.TEMPLATE_ID, scene.getSceneName());
            ActivityController<LiveTemplateActivity> live = Robolectric.buildActivity(LiveTemplateActivity.class, open).setup();
            StringBuilder laidOut = new StringBuilder();
            for (IComponent component : live.get().getRoom().getRoot().getComponents()) {
                laidOut.append(' ').append(component.getClass().getSimpleName());
            }
            System.out.println("host: room for " + scene.createConfig().getClass().getSimpleName() + " laid out:" + laidOut);
            // Each activity is paused, stopped and destroyed before the next scene, so the loop
            // keeps at most one of them alive.
            live.pause().stop().destroy();
        }
    }
}
