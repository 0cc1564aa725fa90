// Stand-in for the host's event: the rich-top bar's width.
package com.yymobile.event.richtop;

public class GetRichTopAccessWidthArgs {
    private final int width;

    public GetRichTopAccessWidthArgs(int width) {
        this.width = width;
    }

    public int getWidth() {
        return width;
    }
}
