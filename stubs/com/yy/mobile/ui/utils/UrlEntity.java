// Stand-in for the host's popup address: the page and the popup's size.
package com.yy.mobile.ui.utils;

public class UrlEntity {
    private final String url;
    private final int width;
    private final int height;

    public UrlEntity(String url, int width, int height) {
        this.url = url;
        this.width = width;
        this.height = height;
    }

    public String getUrl() {
        return url;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
