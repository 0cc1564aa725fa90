/*
 * Immutable record of one task entry: action strings and type codes, Long start and end times, an
 * Int creation time, image fields and a title.
 */
package com.yy.mobile.ui.usertask

import com.yy.mobile.util.DontProguardClass

@DontProguardClass
data class UserTask(
        val action: String,
        val actionType: Int,
        val createTime: Int,
        val displayUserBox: Int,
        val endTime: Long,
        val id: Int,
        val image: String,
        val imageType: Int,
        val startTime: Long,
        val title: String,
        val typeId: Int,
        val yyMobile: String
)
