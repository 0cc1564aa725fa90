/*
 * Builds the join-failure and kick-off messages from string resources, and keeps the last channel
 * left in a shared holder.
 */
package com.yy.mobile.ui.ylink

import android.content.Context
import com.yy.mobile.plugin.pluginunionlive.R
import com.yymobile.core.channel.ChannelInfo

/**
 * 进频道失败、被踢出频道的提示文案
 */
object ChannelUtils {

    @JvmStatic
    fun parseJoinError(context: Context, code: Int): String = context.getString(R.string.str_join_channel_error, code)

    @JvmStatic
    fun parseKickoffString(kickType: Int, context: Context, reason: String?): String {
        val kick = context.getString(
            when (kickType) {
                // kickType 1 and 2 pick the id and IP texts, and any other value picks the admin
                // text; a non-empty reason follows a full-width colon.
                1 -> R.string.str_kickoff_by_id
                2 -> R.string.str_kickoff_by_ip
                else -> R.string.str_kickoff_by_admin
            }
        )
        return if (reason.isNullOrEmpty()) kick else "$kick：$reason"
    }

    object AddChannelPerfCollect {
        /**
         * A single global value; each call overwrites it, and a null info clears it.
         */
        var lastLeaved: ChannelInfo? = null

        @JvmStatic
        fun onCurrentChannelLeaved(info: ChannelInfo?) {
            lastLeaved = info
        }
    }
}
