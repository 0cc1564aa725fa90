/*
 * Abstract kind with three concrete subclasses, one of them the default; none of them adds
 * members.
 */
package com.yy.abtest

import com.duowan.mobile.main.kinds.Kind

/**
 * 珍爱团按钮样式实验
 */
abstract class TrueLoveButtonABTest : Kind

class TrueLoveButtonABTest1 : TrueLoveButtonABTest()

class TrueLoveButtonABTest2 : TrueLoveButtonABTest()

class TrueLoveButtonABTestDefault : TrueLoveButtonABTest()
