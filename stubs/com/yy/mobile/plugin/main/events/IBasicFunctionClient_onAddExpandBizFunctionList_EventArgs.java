// Stand-in for the host's event: the host replaces the slide panel's business entries.
package com.yy.mobile.plugin.main.events;

import com.yy.mobile.ui.basicfunction.ActionInfo;

import java.util.List;

public class IBasicFunctionClient_onAddExpandBizFunctionList_EventArgs {
    public final List<ActionInfo> bizList;

    public IBasicFunctionClient_onAddExpandBizFunctionList_EventArgs(List<ActionInfo> bizList) {
        this.bizList = bizList;
    }

    public List<ActionInfo> getBizList() {
        return bizList;
    }
}
