// Stand-in for the host's event: clear the screen (hide the room's elements).
package com.yy.mobile.plugin.main.events;

public class IBasicFunctionClient_onHideScreenElementsView_EventArgs {
}
