// Stand-in for the host's basic-function core: the slide panel's state, entries and brightness; show/hide go out as bus events.
package com.yy.mobile.ui.basicfunction.uicore;

import com.yy.mobile.RxBus;
import com.yy.mobile.plugin.main.events.IBasicFunctionClient_onBizFunctionCallBackUpdate_EventArgs;
import com.yy.mobile.plugin.main.events.IBasicFunctionClient_onHideScreenElementsView_EventArgs;
import com.yy.mobile.plugin.main.events.IBasicFunctionClient_onHideSlideFunctionsComponent_EventArgs;
import com.yy.mobile.plugin.main.events.IBasicFunctionClient_onShowSlideFunctionsComponent_EventArgs;
import com.yy.mobile.ui.basicfunction.ActionInfo;
import com.yy.mobile.ui.basicfunction.BrightnessHolder;

import java.util.ArrayList;
import java.util.List;

public class IBasicFunctionCore {
    public enum FunctionMenuOption {
        PRIVATECHAT, SUB_CHANNEL
    }

    public List<FunctionMenuOption> functionMenuOptions;
    public final List<ActionInfo> customActions = new ArrayList<>();
    public ActionInfo.ActionClickListener luckyWheelCallBack;
    public boolean slideShowing;
    public int brightnessCache = -1;
    public BrightnessHolder brightnessHolder;
    public boolean flyTicketTrans;
    public int screenOrientation;
    public int clears;

    public List<FunctionMenuOption> getFunctionMenuOptionList() {
        return functionMenuOptions;
    }

    public void updateSlideFunctionComponentState(boolean showing) {
        slideShowing = showing;
    }

    public boolean isSlideFunctionComponentShowing() {
        return slideShowing;
    }

    public void showSlideFunctionsComponent() {
        RxBus.getDefault().post(new IBasicFunctionClient_onShowSlideFunctionsComponent_EventArgs());
    }

    public void hideSlideFunctionsComponent() {
        RxBus.getDefault().post(new IBasicFunctionClient_onHideSlideFunctionsComponent_EventArgs());
    }

    public void hideScreenElementsView() {
        RxBus.getDefault().post(new IBasicFunctionClient_onHideScreenElementsView_EventArgs());
    }

    public void setAction(ActionInfo info) {
        customActions.remove(info);
        customActions.add(info);
        RxBus.getDefault().post(new IBasicFunctionClient_onBizFunctionCallBackUpdate_EventArgs());
    }

    public void removeActionByTag(String tag) {
        for (int i = customActions.size() - 1; i >= 0; i--) {
            if (tag.equals(customActions.get(i).actionTag)) {
                customActions.remove(i);
            }
        }
        RxBus.getDefault().post(new IBasicFunctionClient_onBizFunctionCallBackUpdate_EventArgs());
    }

    public List<ActionInfo> getCustomActionList() {
        return customActions;
    }

    public ActionInfo.ActionClickListener getLuckyWheelCallBack() {
        return luckyWheelCallBack;
    }

    public int getLiveRoomBrightnessCache() {
        return brightnessCache;
    }

    public void setLiveRoomBrightnessCache(int brightness) {
        brightnessCache = brightness;
    }

    public BrightnessHolder getBrightnessHolder() {
        return brightnessHolder;
    }

    public void setBrightnessHolder(BrightnessHolder holder) {
        brightnessHolder = holder;
    }

    public boolean getFlyTicketTrans() {
        return flyTicketTrans;
    }

    public void setFlyTicketTrans(boolean flyTicketTrans) {
        this.flyTicketTrans = flyTicketTrans;
    }

    public void setScreenOrientation(int orientation) {
        screenOrientation = orientation;
    }

    public void clearData() {
        clears++;
        customActions.clear();
    }
}
