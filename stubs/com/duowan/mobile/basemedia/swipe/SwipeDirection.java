// Stand-in for the host's swipe framework: where a swipe goes.
package com.duowan.mobile.basemedia.swipe;

public enum SwipeDirection {
    LEFT, TOP, RIGHT, BOTTOM, CENTER
}
