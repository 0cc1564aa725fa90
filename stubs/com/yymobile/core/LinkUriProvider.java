// Stand-in for the host's link addresses.
package com.yymobile.core;

public class LinkUriProvider {
    public static final String RED_DIAMOND_CENTER = "https://web.example/reddiamond/index.html";
}
