// Stand-in for the host's Spdt: hands out the @SpdtActual implementation bound for the current flavour.
package com.unionyy.mobile.spdt;

import com.unionyy.mobile.spdt.annotation.HEYTAP;
import com.unionyy.mobile.spdt.annotation.SpdtActual;
import com.yy.mobile.uniondif.uiswitchconfig.UISwitch;
import com.yy.mobile.uniondif.uiswitchconfig.UISwitchImpl;
import com.yymobile.core.slipchannel.ISlipChannelCore;
import com.yymobile.core.slipchannel.SlipChannelCore;
import com.yymobile.core.slipchannel.DefaultSlipChannel;
import com.yymobile.core.slipchannel.SpdtSlipChannel;
import com.yy.mobile.config.BasicConfig;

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
        bind(SpdtSlipChannel.class, DefaultSlipChannel.class);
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

    public static synchronized void unbind(Class<?> expect) {
        ACTUALS.remove(expect);
        INSTANCES.remove(expect);
    }

    /** The flavour's colour of a resource. */
    public static int color(int colorResId) {
        return BasicConfig.getInstance().getAppContext().getResources().getColor(colorResId, null);
    }

    /** The implementation for the current flavour; null when no module binds one. */
    public static <T> T of(Class<T> expect) {
        return ofOrNull(expect);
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
            if (chosen == null) {
                return null;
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
