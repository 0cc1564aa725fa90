/*
 * Plain holder whose public fields callers read and write directly.
 */
package com.yy.mobile.ui.basicfunction;

/**
 * 直播间亮度缓存：离开视图时记下的亮度和所在频道
 */
public class BrightnessHolder {
    public int value;
    public long sid;
    public long subSid;
    public boolean isKeep;
}
