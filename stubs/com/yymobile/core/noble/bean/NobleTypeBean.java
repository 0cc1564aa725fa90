// Stand-in for the host's noble type: old-style noble and its status.
package com.yymobile.core.noble.bean;

public class NobleTypeBean {
    public int isOldNoble;
    public int oldNobleStatus;
}
