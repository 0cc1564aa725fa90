package com.yy.mobile.ui.profile.bead

import com.yymobile.core.ICoreManagerBase
import com.yymobile.core.pluginsconfig.IPluginPropertyCore

/**
 * 配置 frfp_open_status：2 为新的运营期礼包
 */
fun getFrfpOpenStatus(): Int =
    ICoreManagerBase.getCore(IPluginPropertyCore::class.java).getCustomerConfig("frfp_open_status", 0)
        .toString().toIntOrNull() ?: 0
