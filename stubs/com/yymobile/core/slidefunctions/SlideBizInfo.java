// Stand-in for the host's slide-panel business entry from the server config.
package com.yymobile.core.slidefunctions;

public class SlideBizInfo {
    public String actionTag;
    public int weight;
    public String name;
    public String logo;
    public int skipType;
    public String skipUrl;
}
