// Stand-in for the host's Spdt: hands out the @SpdtActual implementation bound for the current flavour.
package com.unionyy.mobile.spdt;

import com.unionyy.mobile.spdt.annotation.HEYTAP;
import com.unionyy.mobile.spdt.annotation.SpdtActual;
import com.yy.mobile.uniondif.uiswitchconfig.UISwitch;
import com.yy.mobile.uniondif.uiswitchconfig.UISwitchImpl;
import com.yymobile.core.slipchannel.ISlipChannelCore;
import com.yymobile.core.slipchannel.SlipChannelCore;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class Spdt {
    private static final Map<Class<?>, List<Class<?>>> ACTUALS = new HashMap<>();
    private static final Map<Class<?>, Object> INSTANCES = new HashMap<>();
    /** The host app's flavour: this build is OPPO's. */
    private static Object sFlavor = new HEYTAP();

    static {
        bind(ISlipChannelCore.class, SlipChannelCore.class);
        bind(UISwitch.class, UISwitchImpl.class);
    }

    private Spdt() {
    }

    public static Object currentFlavor() {
        return sFlavor;
    }

    public static synchronized void setFlavor(Object flavor) {
        sFlavor = flavor;
        INSTANCES.clear();
    }

    public static synchronized void bind(Class<?> expect, Class<?>... actuals) {
        ACTUALS.put(expect, Arrays.asList(actuals));
        INSTANCES.remove(expect);
    }

    public static <T> T of(Class<T> expect) {
        T actual = ofOrNull(expect);
        if (actual == null) {
            throw new IllegalStateException("no Spdt actual for " + expect.getName());
        }
        return actual;
    }

    public static synchronized <T> T ofOrNull(Class<T> expect) {
        Object instance = INSTANCES.get(expect);
        if (instance == null && ACTUALS.containsKey(expect)) {
            Class<?> chosen = null;
            for (Class<?> actual : ACTUALS.get(expect)) {
                Class<?>[] flavors = actual.getAnnotation(SpdtActual.class).values();
                if (Arrays.asList(flavors).contains(sFlavor.getClass()) || (flavors.length == 0 && chosen == null)) {
                    chosen = actual;
                }
            }
            try {
                instance = chosen.getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
            INSTANCES.put(expect, instance);
        }
        return expect.cast(instance);
    }
}
