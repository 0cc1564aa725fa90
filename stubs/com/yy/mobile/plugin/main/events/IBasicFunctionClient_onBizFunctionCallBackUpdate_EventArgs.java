// Stand-in for the host's event: the slide panel's custom entries changed.
package com.yy.mobile.plugin.main.events;

public class IBasicFunctionClient_onBizFunctionCallBackUpdate_EventArgs {
}
