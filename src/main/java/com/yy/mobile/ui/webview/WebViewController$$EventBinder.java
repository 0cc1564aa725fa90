/*
 * Subscribes a WebViewController to the 23 event types listed in EVENTS on the default RxBus and
 * turns each arriving event into a call on the matching controller method. bindEvent stores the
 * target and opens one subscription per EVENTS entry, all with the same true flag.
 * projectEventConsume then dispatches each event by its runtime type through a single else-if
 * chain. The events cover web-layer requests (adding, showing or hiding, sizing, closing and
 * starting layers, passing data and scripts), channel join, leave and change notices, split-screen
 * and video-site changes, chat input and emotion panel changes, and the plugin-center show event.
 */
package com.yy.mobile.ui.webview;

import com.yy.android.sniper.api.event.EventProxy;
import com.yy.mobile.RxBus;
import com.yy.mobile.event.video.MediaVideoViewSiteChangeEvent;
import com.yy.mobile.plugin.main.events.IChannelLinkClient_leaveCurrentChannel_EventArgs;
import com.yy.mobile.plugin.main.events.IChannelLinkClient_onChannelTuoRenChanged_EventArgs;
import com.yy.mobile.plugin.main.events.IChannelLinkClient_onJoinChannelSuccess_EventArgs;
import com.yy.mobile.plugin.main.events.IChatEmotionClient_onChatEmotionComponentDismiss_EventArgs;
import com.yy.mobile.plugin.main.events.IChatEmotionClient_onChatEmotionComponentShow_EventArgs;
import com.yy.mobile.plugin.main.events.IChatEmotionClient_onChatInputSwitch_EventArgs;
import com.yy.mobile.plugin.main.events.IPluginCenterClient_pluginCenterViewShow_EventArgs;
import com.yy.mobile.plugin.main.events.IWebViewClient_addNewWebLayoutPX_EventArgs;
import com.yy.mobile.plugin.main.events.IWebViewClient_addNewWebLayout_EventArgs;
import com.yy.mobile.plugin.main.events.IWebViewClient_addTeamCompetNotice_EventArgs;
import com.yy.mobile.plugin.main.events.IWebViewClient_closeWebByactId_EventArgs;
import com.yy.mobile.plugin.main.events.IWebViewClient_exeJs_EventArgs;
import com.yy.mobile.plugin.main.events.IWebViewClient_notifyDataToWeb_EventArgs;
import com.yy.mobile.plugin.main.events.IWebViewClient_resWebToServer_EventArgs;
import com.yy.mobile.plugin.main.events.IWebViewClient_setActWebSite_EventArgs;
import com.yy.mobile.plugin.main.events.IWebViewClient_setWebViewHeight_EventArgs;
import com.yy.mobile.plugin.main.events.IWebViewClient_setWebViewWidth_EventArgs;
import com.yy.mobile.plugin.main.events.IWebViewClient_showOrHideWebByActId_EventArgs;
import com.yy.mobile.plugin.main.events.IWebViewClient_startAct_EventArgs;
import com.yy.mobile.plugin.main.events.IWebViewClient_startWebByActId_EventArgs;
import com.yy.mobile.plugin.main.events.IWebViewClient_updateCompetRevenueAct_EventArgs;
import com.yy.mobile.plugin.main.events.VivoSplitScreen_EventArgs;

public class WebViewController$$EventBinder extends EventProxy<WebViewController> {
    /**
     * Adding an event needs both an entry here and a branch in projectEventConsume. An entry
     * without a branch is received and dropped, and a branch without an entry never runs. The
     * order of this array only sets the order of subscription; dispatch order comes from the chain
     * below.
     */
    private static final Class<?>[] EVENTS = {
            IWebViewClient_addNewWebLayout_EventArgs.class,
            IWebViewClient_showOrHideWebByActId_EventArgs.class,
            IWebViewClient_setWebViewHeight_EventArgs.class,
            IWebViewClient_setWebViewWidth_EventArgs.class,
            IWebViewClient_addTeamCompetNotice_EventArgs.class,
            IWebViewClient_startWebByActId_EventArgs.class,
            IWebViewClient_notifyDataToWeb_EventArgs.class,
            IWebViewClient_startAct_EventArgs.class,
            IWebViewClient_setActWebSite_EventArgs.class,
            VivoSplitScreen_EventArgs.class,
            IWebViewClient_closeWebByactId_EventArgs.class,
            IWebViewClient_updateCompetRevenueAct_EventArgs.class,
            IWebViewClient_resWebToServer_EventArgs.class,
            IWebViewClient_exeJs_EventArgs.class,
            IChannelLinkClient_onJoinChannelSuccess_EventArgs.class,
            IChannelLinkClient_leaveCurrentChannel_EventArgs.class,
            IChannelLinkClient_onChannelTuoRenChanged_EventArgs.class,
            MediaVideoViewSiteChangeEvent.class,
            IChatEmotionClient_onChatInputSwitch_EventArgs.class,
            IChatEmotionClient_onChatEmotionComponentShow_EventArgs.class,
            IChatEmotionClient_onChatEmotionComponentDismiss_EventArgs.class,
            IWebViewClient_addNewWebLayoutPX_EventArgs.class,
            IPluginCenterClient_pluginCenterViewShow_EventArgs.class
    };

    @Override
    public void bindEvent(WebViewController target) {
        // Only the first call binds; a repeat call, even with another controller, changes nothing,
        // so events keep going to the first target and no subscription is doubled.
        if (invoke.compareAndSet(false, true)) {
            this.target = target;
            for (Class<?> event : EVENTS) {
                // One subscription per class, 23 in all, each added to mSniperDisposableList with
                // the others.
                mSniperDisposableList.add(RxBus.getDefault().register(event, true).subscribe(mProjectConsumer));
            }
        }
    }

    @Override
    public void projectEventConsume(Object arg) {
        // Until bindEvent has run, target is unset, so any event that arrives is ignored instead
        // of being called on null.
        if (!invoke.get()) {
            return;
        }
        // The first matching branch wins and the rest are skipped. If one event class ever
        // extended another, the subclass branch would have to come before its parent's to be
        // reached.
        WebViewController t = (WebViewController) target;
        if (arg instanceof IWebViewClient_addNewWebLayout_EventArgs) {
            t.addNewWebLayout((IWebViewClient_addNewWebLayout_EventArgs) arg);
        } else if (arg instanceof IWebViewClient_showOrHideWebByActId_EventArgs) {
            t.showOrHideWebByActId((IWebViewClient_showOrHideWebByActId_EventArgs) arg);
        } else if (arg instanceof IWebViewClient_setWebViewHeight_EventArgs) {
            t.setWebViewHeight((IWebViewClient_setWebViewHeight_EventArgs) arg);
        } else if (arg instanceof IWebViewClient_setWebViewWidth_EventArgs) {
            t.setWebViewWidth((IWebViewClient_setWebViewWidth_EventArgs) arg);
        } else if (arg instanceof IWebViewClient_addTeamCompetNotice_EventArgs) {
            t.addTeamCompetNotice((IWebViewClient_addTeamCompetNotice_EventArgs) arg);
        } else if (arg instanceof IWebViewClient_startWebByActId_EventArgs) {
            t.startWebByActId((IWebViewClient_startWebByActId_EventArgs) arg);
        } else if (arg instanceof IWebViewClient_notifyDataToWeb_EventArgs) {
            t.notifyDataToWeb((IWebViewClient_notifyDataToWeb_EventArgs) arg);
        } else if (arg instanceof IWebViewClient_startAct_EventArgs) {
            t.startAct((IWebViewClient_startAct_EventArgs) arg);
        } else if (arg instanceof IWebViewClient_setActWebSite_EventArgs) {
            t.setActWebSite((IWebViewClient_setActWebSite_EventArgs) arg);
        } else if (arg instanceof VivoSplitScreen_EventArgs) {
            // The split-screen handler's name does not follow its event class name, and neither
            // does the video-site handler's further down, so trace these branches by type.
            t.vivoSplitScreen((VivoSplitScreen_EventArgs) arg);
        } else if (arg instanceof IWebViewClient_closeWebByactId_EventArgs) {
            t.closeWebByactId((IWebViewClient_closeWebByactId_EventArgs) arg);
        } else if (arg instanceof IWebViewClient_updateCompetRevenueAct_EventArgs) {
            t.updateCompetRevenueAct((IWebViewClient_updateCompetRevenueAct_EventArgs) arg);
        } else if (arg instanceof IWebViewClient_resWebToServer_EventArgs) {
            t.resWebToServer((IWebViewClient_resWebToServer_EventArgs) arg);
        } else if (arg instanceof IWebViewClient_exeJs_EventArgs) {
            t.exeJs((IWebViewClient_exeJs_EventArgs) arg);
        } else if (arg instanceof IChannelLinkClient_onJoinChannelSuccess_EventArgs) {
            // From here on the events come from the channel, video, chat and plugin-center clients
            // rather than IWebViewClient, yet they reach the same controller.
            t.onJoinChannelSuccess((IChannelLinkClient_onJoinChannelSuccess_EventArgs) arg);
        } else if (arg instanceof IChannelLinkClient_leaveCurrentChannel_EventArgs) {
            t.leaveCurrentChannel((IChannelLinkClient_leaveCurrentChannel_EventArgs) arg);
        } else if (arg instanceof IChannelLinkClient_onChannelTuoRenChanged_EventArgs) {
            t.onChannelTuoRenChanged((IChannelLinkClient_onChannelTuoRenChanged_EventArgs) arg);
        } else if (arg instanceof MediaVideoViewSiteChangeEvent) {
            t.onMediaVideoViewSiteChange((MediaVideoViewSiteChangeEvent) arg);
        } else if (arg instanceof IChatEmotionClient_onChatInputSwitch_EventArgs) {
            t.onChatInputSwitch((IChatEmotionClient_onChatInputSwitch_EventArgs) arg);
        } else if (arg instanceof IChatEmotionClient_onChatEmotionComponentShow_EventArgs) {
            t.onChatEmotionComponentShow((IChatEmotionClient_onChatEmotionComponentShow_EventArgs) arg);
        } else if (arg instanceof IChatEmotionClient_onChatEmotionComponentDismiss_EventArgs) {
            t.onChatEmotionComponentDismiss((IChatEmotionClient_onChatEmotionComponentDismiss_EventArgs) arg);
        } else if (arg instanceof IWebViewClient_addNewWebLayoutPX_EventArgs) {
            // addNewWebLayoutPX sits far from addNewWebLayout in the chain; the two are separate
            // types, so their positions do not change which one runs.
            t.addNewWebLayoutPX((IWebViewClient_addNewWebLayoutPX_EventArgs) arg);
        } else if (arg instanceof IPluginCenterClient_pluginCenterViewShow_EventArgs) {
            // Any other object falls through every branch and is dropped without error.
            t.pluginCenterViewShow((IPluginCenterClient_pluginCenterViewShow_EventArgs) arg);
        }
    }
}
