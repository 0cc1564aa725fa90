/*
 * Abstract kind with two subclasses, one of them the default; neither adds members.
 */
package com.yy.abtest.guide

import com.duowan.mobile.main.kinds.Kind

/**
 * 新安装设备登录引导实验
 */
abstract class NewDeviceLoginGuideABTest : Kind

class NewDeviceLoginGuideABTest1 : NewDeviceLoginGuideABTest()

class NewDeviceLoginGuideABTestDefault : NewDeviceLoginGuideABTest()
