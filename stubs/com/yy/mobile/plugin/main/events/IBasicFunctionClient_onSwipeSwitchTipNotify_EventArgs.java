// Stand-in for the host's event IBasicFunctionClient_onSwipeSwitchTipNotify_EventArgs.
package com.yy.mobile.plugin.main.events;

public class IBasicFunctionClient_onSwipeSwitchTipNotify_EventArgs {
}
