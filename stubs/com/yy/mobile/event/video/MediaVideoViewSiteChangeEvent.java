// Stand-in for the host's event: the video views of the room moved or changed size.
package com.yy.mobile.event.video;

public class MediaVideoViewSiteChangeEvent {
}
