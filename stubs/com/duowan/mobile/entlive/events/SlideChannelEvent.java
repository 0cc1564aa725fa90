// Stand-in for the host's event SlideChannelEvent.
package com.duowan.mobile.entlive.events;

public class SlideChannelEvent {
    private final String mThumb;

    public SlideChannelEvent(String thumb) {
        mThumb = thumb;
    }

    public String getThumb() {
        return mThumb;
    }
}
