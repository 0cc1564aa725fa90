// Stand-in for the host's face helpers: the kinds of face.
package com.yy.mobile.ui.home;

public class FaceHelperFactory {
    public enum FaceType {
        FriendFace
    }
}
