// Stand-in for the host's image-loading options: the size to decode to.
package com.yy.mobile.image;

public class ImageConfig {
    public final int width;
    public final int height;

    public ImageConfig(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public static ImageConfig defaultImageConfig() {
        return new ImageConfig(0, 0);
    }

    public static ImageConfig fullImageConfig() {
        return new ImageConfig(0, 0);
    }

    public static ImageConfig smallImageConfig() {
        return new ImageConfig(100, 100);
    }
}
