// Stand-in for the host's core IMobileLiveCore: whether the logged-in user is live from the phone.
package com.yymobile.core.mobilelive;

public class IMobileLiveCore {
    public boolean loginUserMobileLive;
    public MobileLiveType mobileLiveType;

    public boolean isLoginUserMobileLive() {
        return loginUserMobileLive;
    }

    public MobileLiveType getMobileLiveType() {
        return mobileLiveType;
    }
}
