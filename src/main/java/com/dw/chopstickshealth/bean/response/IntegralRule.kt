/*
 * Wraps an IntegralRuleItem list and a separate Int total, defaulting to empty and zero.
 */
package com.dw.chopstickshealth.bean.response

data class IntegralRule(
    val items: List<IntegralRuleItem> = emptyList(),
    val total: Int = 0
)
