/*
 * Wraps the button-style experiment as a string-valued kind, passing its key, the value "default",
 * its class and the count 3.
 */
package com.duowan.mobile.kinds

import com.duowan.mobile.main.kinds.KindStorage
import com.duowan.mobile.main.kinds.wrapper.StringKindWrapper
import com.yy.abtest.TrueLoveButtonABTest
import com.yy.abtest.TrueLoveButtonABTest1
import com.yy.abtest.TrueLoveButtonABTest2
import com.yy.abtest.TrueLoveButtonABTestDefault

class TrueLoveButtonABTestWrapper(storage: KindStorage, clz: Class<TrueLoveButtonABTest>) :
                                StringKindWrapper<TrueLoveButtonABTest>(storage, "yy_android_truelove_button_experiment", "default", clz, 3, "珍爱团按钮样式实验", "oppo") {
                            /**
                             * Indices 0 to 2 cover three values, matching the count 3, and
                             * "default" matches the constructor's value.
                             */
                            override fun initializeIndex() {
																mapIndex("1", 0, TrueLoveButtonABTest1::class.java)
																mapIndex("2", 1, TrueLoveButtonABTest2::class.java)
																mapIndex("default", 2, TrueLoveButtonABTestDefault::class.java)
                            }
                        }
