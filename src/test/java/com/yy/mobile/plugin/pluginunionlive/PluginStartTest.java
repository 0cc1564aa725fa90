/*
 * Robolectric tests of plugin start-up. initialize must lead to a single core warm-up on the main
 * looper, the Spdt flavour must decide which cores are requested, and the Darts registry must
 * supply the plugin's core implementations. ICoreManagerBase.REQUESTED records each core asked
 * for, and an RxBus subscription collects every EntLiveGetCoreEvent posted, so each test can read
 * both.
 */
package com.yy.mobile.plugin.pluginunionlive;

import android.os.Looper;

import com.unionyy.mobile.spdt.Spdt;
import com.unionyy.mobile.spdt.annotation.HEYTAP;
import com.unionyy.mobile.spdt.annotation.VIVO;
import com.yy.android.sniper.apt.darts.pluginunionlive$$$DartsFactory$$$proxy;
import com.yy.live.module.pk.PkCoreImpl;
import com.yy.mobile.RxBus;
import com.yy.mobile.baseapi.event.EntLiveGetCoreEvent;
import com.yy.mobile.liveapi.pk.IPkCore;
import com.yy.mobile.ui.discount.IDiscountCore;
import com.yy.mobile.ui.scenepacket.IUnionScenePacketCore;
import com.yy.mobile.ui.scenepacket.UnionScenePacketCoreImpl;
import com.yymobile.core.ICoreManagerBase;
import com.yymobile.core.cavalier.ICavalierCore;
import com.yymobile.core.gift.IGiftCore;
import com.yymobile.core.mobilelive.IMobileLiveCore;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.disposables.Disposable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PluginStartTest {
    private final List<Object> events = new ArrayList<>();
    private Disposable disposable;

    @Before
    public void setUp() throws Exception {
        // mInitCore is a private static flag, so it is reset through reflection with a null target
        // before each test. Without the reset, a warm-up done by an earlier test would hide the
        // one under test.
        Field initCore = EntLiveCoreManager.class.getDeclaredField("mInitCore");
        initCore.setAccessible(true);
        initCore.set(null, false);
        // Cleared so that the request list holds only what this test triggers.
        ICoreManagerBase.REQUESTED.clear();
        disposable = RxBus.getDefault().register(EntLiveGetCoreEvent.class).subscribe(events::add);
    }

    @After
    public void tearDown() {
        disposable.dispose();
        // Restores the HEYTAP flavour that theFlavourPicksTheCoreSet replaces with VIVO.
        Spdt.setFlavor(new HEYTAP());
    }

    @Test
    public void initWarmsTheCoresOnceAfterItsDelay() {
        PluginEntryPoint entry = new PluginEntryPoint();
        entry.initialize();
        // At 3900 ms nothing has been posted yet. The next 100 ms, reaching 4000 ms, brings
        // exactly one event.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3900));
        assertTrue(events.isEmpty());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(1, events.size());
        int asked = ICoreManagerBase.REQUESTED.size();

        // A later ENT_GET_CORE entry call posts no second event and requests no further cores, so
        // the warm-up is not repeated.
        entry.mainEntry("ENT_GET_CORE", null);
        assertEquals(1, events.size());
        assertEquals(asked, ICoreManagerBase.REQUESTED.size());
    }

    @Test
    public void theFlavourPicksTheCoreSet() {
        new PluginEntryPoint().initialize();
        EntLiveCoreManager.getCore();
        assertTrue(ICoreManagerBase.REQUESTED.contains(IMobileLiveCore.class));
        assertFalse(ICoreManagerBase.REQUESTED.contains(IGiftCore.class));

        List<String> reported = new ArrayList<>();
        // The lambda is registered as the ICavalierCore and records one entry each time it is
        // called.
        ICoreManagerBase.registerCore(ICavalierCore.class, () -> reported.add("deviceId"));
        Spdt.setFlavor(new VIVO());
        ICoreManagerBase.REQUESTED.clear();
        // Under VIVO the same CoreInitialize requests IGiftCore, which the flavour in use before
        // did not.
        Spdt.of(EntLiveCoreManager.CoreInitialize.class).init();
        assertTrue(ICoreManagerBase.REQUESTED.contains(IGiftCore.class));
        assertEquals(1, reported.size());
    }

    @Test
    public void theDartsRegistryHandsOutThePluginsImplementations() {
        new PluginEntryPoint().initialize();
        assertTrue(ICoreManagerBase.getCore(IPkCore.class) instanceof PkCoreImpl);
        // Two lookups give the same instance, so this core is held once and not built per call.
        assertSame(ICoreManagerBase.getCore(IUnionScenePacketCore.class),
                ICoreManagerBase.getCore(IUnionScenePacketCore.class));
        assertTrue(ICoreManagerBase.getCore(IUnionScenePacketCore.class) instanceof UnionScenePacketCoreImpl);
        assertSame(pluginunionlive$$$DartsFactory$$$proxy.getDiscountImplInstance(),
                ICoreManagerBase.getCore(IDiscountCore.class));
        // The discount implementation's state is already set after initialize alone.
        assertTrue(pluginunionlive$$$DartsFactory$$$proxy.getDiscountImplInstance().state.get());
    }
}
