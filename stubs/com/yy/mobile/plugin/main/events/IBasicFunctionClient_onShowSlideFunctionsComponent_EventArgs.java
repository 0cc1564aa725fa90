// Stand-in for the host's event: show the slide panel.
package com.yy.mobile.plugin.main.events;

public class IBasicFunctionClient_onShowSlideFunctionsComponent_EventArgs {
}
