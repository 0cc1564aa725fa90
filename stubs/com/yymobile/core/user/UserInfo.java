// Stand-in for the host's user detail info.
package com.yymobile.core.user;

public class UserInfo {
    public long userId;
    public String nickName;
    public String reserve1;
    public String iconUrl_100_100;
    public String iconUrl_144_144;
    public String iconUrl_640_640;
    public int iconIndex;
}
