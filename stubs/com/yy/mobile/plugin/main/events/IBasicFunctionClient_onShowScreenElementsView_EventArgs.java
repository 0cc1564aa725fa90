// Stand-in for the host's event IBasicFunctionClient_onShowScreenElementsView_EventArgs.
package com.yy.mobile.plugin.main.events;

public class IBasicFunctionClient_onShowScreenElementsView_EventArgs {
}
