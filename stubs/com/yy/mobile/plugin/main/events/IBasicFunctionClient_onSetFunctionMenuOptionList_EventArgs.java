// Stand-in for the host's event: the host sets the panel's function options.
package com.yy.mobile.plugin.main.events;

import com.yy.mobile.ui.basicfunction.uicore.IBasicFunctionCore;

import java.util.List;

public class IBasicFunctionClient_onSetFunctionMenuOptionList_EventArgs {
    public final List<IBasicFunctionCore.FunctionMenuOption> functionMenuOptions;

    public IBasicFunctionClient_onSetFunctionMenuOptionList_EventArgs(List<IBasicFunctionCore.FunctionMenuOption> functionMenuOptions) {
        this.functionMenuOptions = functionMenuOptions;
    }

    public List<IBasicFunctionCore.FunctionMenuOption> getFunctionMenuOptions() {
        return functionMenuOptions;
    }
}
