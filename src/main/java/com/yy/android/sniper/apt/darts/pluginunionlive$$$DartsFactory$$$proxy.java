/*
 * Registers the live plugin's service implementations so they can be looked up by interface class
 * through the DartsFactory contract. The constructor runs init, which fills mDartsMap with twelve
 * entries, each pairing an interface class with a Darts whose callback returns a single shared
 * implementation object. That object sits in a private static holder class, so it is built the
 * first time its public getter runs rather than when the factory is constructed. The IDiscountCore
 * entry is handled differently: right after registering it, init fetches its instance at once and
 * may call onDartsCreated on it.
 */
package com.yy.android.sniper.apt.darts;

import com.yy.android.sniper.api.darts.Darts;
import com.yy.android.sniper.api.darts.DartsFactory;
import com.yy.android.sniper.api.darts.DartsTransfer;
import com.yy.live.core.LivePluginCoreImpl;
import com.yy.live.module.extend.ExtendLayoutCoreImpl;
import com.yy.live.module.extend.IExtendLayoutCore;
import com.yy.live.module.noble.core.INobleCore;
import com.yy.live.module.noble.core.NobleCoreImpl;
import com.yy.live.module.pk.PkCoreImpl;
import com.yy.live.module.reactnativeAction.RnFragmentCoreImpl;
import com.yy.mobile.core.INewPkActivitiesCore;
import com.yy.mobile.core.INewPkActivitiesCoreImpl;
import com.yy.mobile.liveapi.pk.IPkCore;
import com.yy.mobile.role.RoleModuleCoreImpl;
import com.yy.mobile.ui.chatemotion.ForbidTextCore;
import com.yy.mobile.ui.discount.DiscountImpl;
import com.yy.mobile.ui.discount.IDiscountCore;
import com.yy.mobile.ui.mobilelive.danmumvp.MobileLiveReplayDanmuCoreImpl;
import com.yy.mobile.ui.scenepacket.IUnionScenePacketCore;
import com.yy.mobile.ui.scenepacket.UnionScenePacketCoreImpl;
import com.yy.mobile.ui.usertask.IUsertaskCore;
import com.yy.mobile.ui.usertask.UsertaskCoreImpl;
import com.yy.mobile.ui.ylink.ViewingRoomForbidTextBroadcastProxy;
import com.yymobile.core.mobilelive.ILivePluginCore;
import com.yymobile.core.mobilelive.IMobileLiveReplayDanmuCore;
import com.yymobile.core.rn.IRnFragmentCore;
import com.yymobile.core.role.RoleModuleCore;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final  class pluginunionlive$$$DartsFactory$$$proxy implements DartsFactory {

    private List<Darts> mDartsList;
    /**
     * Keyed by interface class, one Darts per key; each key is distinct, so no put in init
     * overwrites another. getDartsMap returns this same map object, so callers see and share it.
     */
    private Map<Class, Darts> mDartsMap;

    /**
     * The map exists only after init returns, so getDartsMap on a constructed factory never
     * returns null.
     */
    public pluginunionlive$$$DartsFactory$$$proxy() {
        init();
    }

    private void init() {
        mDartsMap = new HashMap<>();

        // The anonymous callback defers the call to the static getter, so no implementation is
        // built while the map is filled. The same pattern with true as the first argument repeats
        // for every entry except IDiscountCore.
        Darts dart0 = new Darts(true, new Darts.InnerClass() {
            @Override
            public Object getImplInstance() {
                return getLivePluginCoreImplInstance();
            }
        });
        mDartsMap.put(ILivePluginCore.class, dart0);

        Darts dart1 = new Darts(true, new Darts.InnerClass() {
            @Override
            public Object getImplInstance() {
                return getRnFragmentCoreImplInstance();
            }
        });
        mDartsMap.put(IRnFragmentCore.class, dart1);

        Darts dart2 = new Darts(true, new Darts.InnerClass() {
            @Override
            public Object getImplInstance() {
                return getPkCoreImplInstance();
            }
        });
        mDartsMap.put(IPkCore.class, dart2);

        Darts dart3 = new Darts(true, new Darts.InnerClass() {
            @Override
            public Object getImplInstance() {
                return getNobleCoreImplInstance();
            }
        });
        mDartsMap.put(INobleCore.class, dart3);

        Darts dart4 = new Darts(true, new Darts.InnerClass() {
            @Override
            public Object getImplInstance() {
                return getExtendLayoutCoreImplInstance();
            }
        });
        mDartsMap.put(IExtendLayoutCore.class, dart4);

        Darts dart5 = new Darts(true, new Darts.InnerClass() {
            @Override
            public Object getImplInstance() {
                return getMobileLiveReplayDanmuCoreImplInstance();
            }
        });
        mDartsMap.put(IMobileLiveReplayDanmuCore.class, dart5);

        Darts dart6 = new Darts(true, new Darts.InnerClass() {
            @Override
            public Object getImplInstance() {
                return getINewPkActivitiesCoreImplInstance();
            }
        });
        mDartsMap.put(INewPkActivitiesCore.class, dart6);

        // The only entry built with false as the first argument; the discount implementation is
        // also the only one whose instance is fetched during init.
        Darts dart7 = new Darts(false, new Darts.InnerClass() {
            @Override
            public Object getImplInstance() {
                return getDiscountImplInstance();
            }
        });
        mDartsMap.put(IDiscountCore.class, dart7);

        // Runs immediately after dart7 is put in the map, so dart7 already holds its callback when
        // its instance is fetched here.
        if (true) {
            // call onDartsCreated
            Object object7 = dart7.getDartsInstance();
            // onDartsCreated is called only if the instance is non-null, is a DartsTransfer, and
            // its state moves from false to true. Because compareAndSet succeeds only for a caller
            // that still sees false, a second factory constructed later finds state already true
            // and skips the callback. So onDartsCreated runs at most once for that state object.
            if (object7 !=null &&  object7 instanceof DartsTransfer &&
                ((DartsTransfer) object7).state.compareAndSet(false, true)) {
                ((DartsTransfer) object7).onDartsCreated();
            }
        }


        // ForbidTextCore resolves to the nested DefaultForbidText class of
        // ViewingRoomForbidTextBroadcastProxy, not to a class with a matching Impl name.
        Darts dart8 = new Darts(true, new Darts.InnerClass() {
            @Override
            public Object getImplInstance() {
                return getDefaultForbidTextInstance();
            }
        });
        mDartsMap.put(ForbidTextCore.class, dart8);

        Darts dart9 = new Darts(true, new Darts.InnerClass() {
            @Override
            public Object getImplInstance() {
                return getUnionScenePacketCoreImplInstance();
            }
        });
        mDartsMap.put(IUnionScenePacketCore.class, dart9);

        Darts dart10 = new Darts(true, new Darts.InnerClass() {
            @Override
            public Object getImplInstance() {
                return getUsertaskCoreImplInstance();
            }
        });
        mDartsMap.put(IUsertaskCore.class, dart10);

        Darts dart11 = new Darts(true, new Darts.InnerClass() {
            @Override
            public Object getImplInstance() {
                return getRoleModuleCoreImplInstance();
            }
        });
        mDartsMap.put(RoleModuleCore.class, dart11);

    }

    /** init all Darts Static Map Config **/
    public static Map<Class, Darts> getStaticDartsMap() {
        // Builds a fresh, empty HashMap on each call and shares nothing with the instance map
        // filled by init. Callers get no registrations from it.
        Map<Class, Darts> mDartsMap = new HashMap<>();

        return mDartsMap;
    }


    @Override
    public Map<Class, Darts> getDartsMap() {
        // Returns the live map rather than a copy, so changes made by a caller are visible to
        // every later lookup through this factory.
        return mDartsMap;
    }

    public String getDartsFactoryName(){
        // The returned text matches this class's simple name exactly.
        return "pluginunionlive$$$DartsFactory$$$proxy";
    }


    /**
     * inner private class : LivePluginCoreImpl's singleton classhoder 
     */
    private static class LivePluginCoreImplDartsInnerInstance {
        /**
         * The JVM initializes this holder class at most once, on the first read of its field. The
         * LivePluginCoreImpl constructor therefore runs only when getLivePluginCoreImplInstance is
         * first called. Every later call returns that same object. The other holder classes below
         * follow the same rule.
         */
        private static final LivePluginCoreImpl instance = new LivePluginCoreImpl();;
    }

    /**
     * Public and static, so code outside the factory reaches the very object the ILivePluginCore
     * entry hands out.
     */
    public static LivePluginCoreImpl getLivePluginCoreImplInstance() {
         return LivePluginCoreImplDartsInnerInstance.instance;
    }
    /**
     * inner private class : RnFragmentCoreImpl's singleton classhoder 
     */
    private static class RnFragmentCoreImplDartsInnerInstance {
        private static final RnFragmentCoreImpl instance = new RnFragmentCoreImpl();;
    }

    public static RnFragmentCoreImpl getRnFragmentCoreImplInstance() {
         return RnFragmentCoreImplDartsInnerInstance.instance;
    }
    /**
     * inner private class : PkCoreImpl's singleton classhoder 
     */
    private static class PkCoreImplDartsInnerInstance {
        private static final PkCoreImpl instance = new PkCoreImpl();;
    }

    public static PkCoreImpl getPkCoreImplInstance() {
         return PkCoreImplDartsInnerInstance.instance;
    }
    /**
     * inner private class : NobleCoreImpl's singleton classhoder 
     */
    private static class NobleCoreImplDartsInnerInstance {
        private static final NobleCoreImpl instance = new NobleCoreImpl();;
    }

    public static NobleCoreImpl getNobleCoreImplInstance() {
         return NobleCoreImplDartsInnerInstance.instance;
    }
    /**
     * inner private class : ExtendLayoutCoreImpl's singleton classhoder 
     */
    private static class ExtendLayoutCoreImplDartsInnerInstance {
        private static final ExtendLayoutCoreImpl instance = new ExtendLayoutCoreImpl();;
    }

    public static ExtendLayoutCoreImpl getExtendLayoutCoreImplInstance() {
         return ExtendLayoutCoreImplDartsInnerInstance.instance;
    }
    /**
     * inner private class : MobileLiveReplayDanmuCoreImpl's singleton classhoder 
     */
    private static class MobileLiveReplayDanmuCoreImplDartsInnerInstance {
        private static final MobileLiveReplayDanmuCoreImpl instance = new MobileLiveReplayDanmuCoreImpl();;
    }

    public static MobileLiveReplayDanmuCoreImpl getMobileLiveReplayDanmuCoreImplInstance() {
         return MobileLiveReplayDanmuCoreImplDartsInnerInstance.instance;
    }
    /**
     * inner private class : INewPkActivitiesCoreImpl's singleton classhoder 
     */
    private static class INewPkActivitiesCoreImplDartsInnerInstance {
        private static final INewPkActivitiesCoreImpl instance = new INewPkActivitiesCoreImpl();;
    }

    public static INewPkActivitiesCoreImpl getINewPkActivitiesCoreImplInstance() {
         return INewPkActivitiesCoreImplDartsInnerInstance.instance;
    }
    /**
     * inner private class : DiscountImpl's singleton classhoder 
     */
    private static class DiscountImplDartsInnerInstance {
        private static final DiscountImpl instance = new DiscountImpl();;
    }

    public static DiscountImpl getDiscountImplInstance() {
         return DiscountImplDartsInnerInstance.instance;
    }
    /**
     * inner private class : DefaultForbidText's singleton classhoder 
     */
    private static class DefaultForbidTextDartsInnerInstance {
        /**
         * Same holder pattern, applied to a nested class of ViewingRoomForbidTextBroadcastProxy.
         */
        private static final ViewingRoomForbidTextBroadcastProxy.DefaultForbidText instance = new ViewingRoomForbidTextBroadcastProxy.DefaultForbidText();;
    }

    public static ViewingRoomForbidTextBroadcastProxy.DefaultForbidText getDefaultForbidTextInstance() {
         return DefaultForbidTextDartsInnerInstance.instance;
    }
    /**
     * inner private class : UnionScenePacketCoreImpl's singleton classhoder 
     */
    private static class UnionScenePacketCoreImplDartsInnerInstance {
        private static final UnionScenePacketCoreImpl instance = new UnionScenePacketCoreImpl();;
    }

    public static UnionScenePacketCoreImpl getUnionScenePacketCoreImplInstance() {
         return UnionScenePacketCoreImplDartsInnerInstance.instance;
    }
    /**
     * inner private class : UsertaskCoreImpl's singleton classhoder 
     */
    private static class UsertaskCoreImplDartsInnerInstance {
        private static final UsertaskCoreImpl instance = new UsertaskCoreImpl();;
    }

    public static UsertaskCoreImpl getUsertaskCoreImplInstance() {
         return UsertaskCoreImplDartsInnerInstance.instance;
    }
    /**
     * inner private class : RoleModuleCoreImpl's singleton classhoder 
     */
    private static class RoleModuleCoreImplDartsInnerInstance {
        private static final RoleModuleCoreImpl instance = new RoleModuleCoreImpl();;
    }

    public static RoleModuleCoreImpl getRoleModuleCoreImplInstance() {
         // The last getter. Each of the twelve getters returns one fixed object for the life of
         // its loaded holder class.
         return RoleModuleCoreImplDartsInnerInstance.instance;
    }

}
