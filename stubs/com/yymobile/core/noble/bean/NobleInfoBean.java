// Stand-in for the host's new-style noble info.
package com.yymobile.core.noble.bean;

public class NobleInfoBean {
    public int type;
    public int level;
}
