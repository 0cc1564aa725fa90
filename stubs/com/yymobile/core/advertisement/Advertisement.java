// Stand-in for the host's advertisement.
package com.yymobile.core.advertisement;

public class Advertisement {
    public String adIcon;

    public Advertisement(String adIcon) {
        this.adIcon = adIcon;
    }

    @Override
    public String toString() {
        return "Advertisement{adIcon=" + adIcon + "}";
    }
}
