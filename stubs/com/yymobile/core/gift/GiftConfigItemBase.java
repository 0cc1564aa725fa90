// Stand-in for the host's gift config entry: the base of every gift item.
package com.yymobile.core.gift;

public class GiftConfigItemBase {
    public int type;
    public String name;
    public String iconPath;
}
