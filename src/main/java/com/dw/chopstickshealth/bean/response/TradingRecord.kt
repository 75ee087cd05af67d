/*
 * Pairs a list of trading record items with a separate integer total, both empty by default.
 */
package com.dw.chopstickshealth.bean.response

data class TradingRecord(
        val items: List<TradingRecordItem> = listOf(),
        val total: Int = 0
)
