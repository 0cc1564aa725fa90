/*
 * Holds the safety notice shown when speaking in a live room. It starts as the built-in message,
 * and parseContent replaces it with the config value for property safety_warning.
 */
package com.yy.mobile.ui.publicchat.model.parser

import com.example.configcenterannotation.BssConfig
import com.example.configcenterannotation.BssValue

/**
 *@description：开播发言安全提示
 */
@BssConfig(name = "SafetyWarning", bssCode = "base-union")
class SafetyWarningConfig {

    /**
     * 消息内容
     */
    var content: String = "安全提示：官方无充值返利活动，请勿轻信他人，谨防因冒充主播管理受骗。留意最新诈骗方式。"


    @BssValue(property = "safety_warning")
    fun parseContent(content: String) {
        this.content = content
    }

    override fun toString(): String {
        return "SafetyWarningConfig(content=$content)"
    }

}
