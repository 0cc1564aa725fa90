// Stand-in for the host's event: hide the slide panel.
package com.yy.mobile.plugin.main.events;

public class IBasicFunctionClient_onHideSlideFunctionsComponent_EventArgs {
}
