// Stand-in for the host's personal info card parameters.
package com.yy.mobile.liveapi.user.personalinfocard;

public class PersonalInfoCardParams {
    public enum OrignBtn {
        PrivateChat
    }
}
