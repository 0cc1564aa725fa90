/*
 * Wraps the login-guide experiment as a string-valued kind whose constructor takes its key, the
 * value "2", its class and the count 2.
 */
package com.duowan.mobile.kinds

import com.duowan.mobile.main.kinds.KindStorage
import com.duowan.mobile.main.kinds.wrapper.StringKindWrapper
import com.yy.abtest.guide.NewDeviceLoginGuideABTest
import com.yy.abtest.guide.NewDeviceLoginGuideABTest1
import com.yy.abtest.guide.NewDeviceLoginGuideABTestDefault

class NewDeviceLoginGuideABTestWrapper(storage: KindStorage, clz: Class<NewDeviceLoginGuideABTest>) :
                                StringKindWrapper<NewDeviceLoginGuideABTest>(storage, "yy_android_710_denglu_button", "2", clz, 2, "新安装设备登录引导实验", "oppo") {
                            override fun initializeIndex() {
																mapIndex("1", 0, NewDeviceLoginGuideABTest1::class.java)
																// Value "2" is also the value passed to the
																// constructor, and two indices here match that
																// count.
																mapIndex("2", 1, NewDeviceLoginGuideABTestDefault::class.java)
                            }
                        }
