// Stand-in for the host's core registry: the plugin's Darts implementation first, else the core the host registered;
// a host core that the stand-ins give as a class is made once on first use.
package com.yymobile.core;

import com.yy.android.sniper.api.darts.DartsApi;
import com.yy.mobile.ui.ILiveTemplateActivityCore;
import com.yy.mobile.ui.dialog.IUnionDialogCore;
import com.yy.mobile.ui.dialog.UnionDialogCore;
import com.yy.mobile.ui.livetemplateactivity.LiveTemplateActivityCore;
import com.yy.android.sniper.api.event.EventCompat;
import com.yymobile.core.basechannel.IChannelLinkCore;
import com.yymobile.core.media.IMediaCore;
import com.yymobile.core.user.IUserCore;

import java.lang.reflect.Modifier;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class ICoreManagerBase {
    public static final String YYMOBILE_DIR_NAME = "yymobile";
    private static final Map<Class<?>, Object> HOST_CORES = new ConcurrentHashMap<>();
    /** Every core asked for, in order. */
    public static final List<Class<?>> REQUESTED = new CopyOnWriteArrayList<>();

    static {
        registerCore(ILiveTemplateActivityCore.class, new LiveTemplateActivityCore());
        registerCore(IUnionDialogCore.class, new UnionDialogCore());
    }

    public static <T> void registerCore(Class<T> cls, T core) {
        HOST_CORES.put(cls, core);
    }

    public static void unregisterCore(Class<?> cls) {
        HOST_CORES.remove(cls);
    }

    public static <T> T getCore(Class<T> cls) {
        REQUESTED.add(cls);
        T dart = DartsApi.getDartsNullable(cls);
        if (dart != null) {
            return dart;
        }
        if (!HOST_CORES.containsKey(cls) && !cls.isInterface() && !Modifier.isAbstract(cls.getModifiers())) {
            try {
                HOST_CORES.put(cls, cls.getDeclaredConstructor().newInstance());
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
        return cls.cast(HOST_CORES.get(cls));
    }

    public static IChannelLinkCore getChannelLinkCore() {
        return getCore(IChannelLinkCore.class);
    }

    public static IUserCore getUserCore() {
        return getCore(IUserCore.class);
    }

    public static IMediaCore getMediaCore() {
        return getCore(IMediaCore.class);
    }

    /** A client of the cores; its events are bound while it is one. */
    public static void addClient(Object client) {
        if (client instanceof EventCompat) {
            ((EventCompat) client).onEventBind();
        }
    }

    public static void removeClient(Object client) {
        if (client instanceof EventCompat) {
            ((EventCompat) client).onEventUnBind();
        }
    }
}
