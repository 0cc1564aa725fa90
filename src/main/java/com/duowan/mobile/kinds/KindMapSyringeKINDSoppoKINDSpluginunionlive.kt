/*
 * Registers two experiment kinds with the caller's maps: featureMap links each experiment key
 * string to its Kind class, and wrapperMap links that Kind class to the wrapper that resolves its
 * variants. Both maps are filled in a single call, and an existing entry under the same key is
 * overwritten.
 */
package com.duowan.mobile.kinds

import com.duowan.mobile.main.kinds.Kind
import com.duowan.mobile.main.kinds.KindMapSyringe
import com.duowan.mobile.main.kinds.wrapper.KindWrapper
import com.yy.abtest.TrueLoveButtonABTest
import com.yy.abtest.guide.NewDeviceLoginGuideABTest

class KindMapSyringeKINDSoppoKINDSpluginunionlive : KindMapSyringe {
                            override fun injectFeatureInto(featureMap: MutableMap<String, Class<out Kind>>, wrapperMap: MutableMap<Class<out Kind>, Class<out KindWrapper<*, *>>>) {
																// Each key here must equal the key string passed to
																// the matching wrapper's constructor.
																featureMap["yy_android_truelove_button_experiment"] = TrueLoveButtonABTest::class.java
																wrapperMap[TrueLoveButtonABTest::class.java] = TrueLoveButtonABTestWrapper::class.java
																featureMap["yy_android_710_denglu_button"] = NewDeviceLoginGuideABTest::class.java
																wrapperMap[NewDeviceLoginGuideABTest::class.java] = NewDeviceLoginGuideABTestWrapper::class.java
                            }
                        }
