/*
 * Pairs a @SpdtExpect filter interface with an @SpdtActual default; callers pass a template id
 * string and act on the boolean.
 */
package com.yy.mobile.ui.ylink

import com.unionyy.mobile.spdt.annotation.SpdtActual
import com.unionyy.mobile.spdt.annotation.SpdtExpect

/**
 * 频道模板过滤：返回 true 的模板本插件不展示
 */
@SpdtExpect
interface SpdtTemplateFilter {
    fun templateFilter(templateId: String): Boolean
}

/**
 * 默认渠道不过滤模板
 */
@SpdtActual
class DefaultTemplateFilter : SpdtTemplateFilter {
    /**
     * Ignores templateId, so an empty or unknown id also gives false.
     */
    override fun templateFilter(templateId: String): Boolean = false
}
