/*
 * Checks the experiment registry. After the syringe is injected, each experiment key must map to
 * its abstract kind and each kind to its wrapper class, and Kinds.of must turn a stored string
 * into the matching subclass. Storage reads come from a map owned by the test instance, and JUnit
 * makes a new instance per test, so stored values do not leak between tests.
 */
package com.duowan.mobile.kinds;

import com.duowan.mobile.main.kinds.Kinds;
import com.yy.abtest.TrueLoveButtonABTest;
import com.yy.abtest.TrueLoveButtonABTest2;
import com.yy.abtest.TrueLoveButtonABTestDefault;
import com.yy.abtest.guide.NewDeviceLoginGuideABTest;
import com.yy.abtest.guide.NewDeviceLoginGuideABTest1;
import com.yy.abtest.guide.NewDeviceLoginGuideABTestDefault;

import org.junit.Before;
import org.junit.Test;

import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class KindsTest {
    private final Map<String, String> stored = new HashMap<>();

    @Before
    public void setUp() {
        // Lookups go to the map, so a key never stored reads as null, which is the case the
        // default-kind assertions rely on.
        Kinds.storage = stored::get;
        Kinds.inject(new KindMapSyringeKINDSoppoKINDSpluginunionlive());
    }

    @Test
    public void syringeRegistersBothExperimentsWithTheirWrappers() {
        assertEquals(TrueLoveButtonABTest.class, Kinds.FEATURES.get("yy_android_truelove_button_experiment"));
        assertEquals(NewDeviceLoginGuideABTest.class, Kinds.FEATURES.get("yy_android_710_denglu_button"));
        assertEquals(TrueLoveButtonABTestWrapper.class, Kinds.WRAPPERS.get(TrueLoveButtonABTest.class));
        assertEquals(NewDeviceLoginGuideABTestWrapper.class, Kinds.WRAPPERS.get(NewDeviceLoginGuideABTest.class));
    }

    @Test
    public void wrappersTurnTheStoredValueIntoItsKindAndFallBackToTheDefault() {
        assertTrue(Kinds.of(TrueLoveButtonABTest.class) instanceof TrueLoveButtonABTestDefault);
        assertTrue(Kinds.of(NewDeviceLoginGuideABTest.class) instanceof NewDeviceLoginGuideABTestDefault);

        // The value "2" selects TrueLoveButtonABTest2 and "1" selects NewDeviceLoginGuideABTest1,
        // each under its own key.
        stored.put("yy_android_truelove_button_experiment", "2");
        stored.put("yy_android_710_denglu_button", "1");
        assertTrue(Kinds.of(TrueLoveButtonABTest.class) instanceof TrueLoveButtonABTest2);
        assertTrue(Kinds.of(NewDeviceLoginGuideABTest.class) instanceof NewDeviceLoginGuideABTest1);
    }
}
