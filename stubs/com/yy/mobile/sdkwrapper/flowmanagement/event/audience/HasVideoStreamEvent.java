// Stand-in for the host's event HasVideoStreamEvent.
package com.yy.mobile.sdkwrapper.flowmanagement.event.audience;

public class HasVideoStreamEvent {
}
