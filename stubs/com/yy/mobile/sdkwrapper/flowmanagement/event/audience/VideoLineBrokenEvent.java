// Stand-in for the host's event: the current video line stopped delivering.
package com.yy.mobile.sdkwrapper.flowmanagement.event.audience;

public class VideoLineBrokenEvent {
}
