/*
 * Bundles an integer code, a message and a mutable UserTask list, each defaulting to zero or
 * empty.
 */
package com.yy.mobile.ui.usertask

import com.yy.mobile.util.DontProguardClass

@DontProguardClass
data class ResultListData(
        var code:Int = 0,
        var message:String = "",
        var data: MutableList<UserTask> = mutableListOf())
