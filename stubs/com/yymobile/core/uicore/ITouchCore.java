// Stand-in for the host's touch core: holds whether the touch layer has cleared the screen.
package com.yymobile.core.uicore;

public class ITouchCore {
    public boolean clearScreenState;

    public void setClearScreenSate(boolean clearScreen) {
        clearScreenState = clearScreen;
    }
}
