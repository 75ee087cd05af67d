/*
 * Holds one trading record as 22 read-only String properties, each defaulting to an empty string,
 * so a record can be built with any subset of values supplied.
 */
package com.dw.chopstickshealth.bean.response

/**
 * Being a data class, equality, hashCode, toString and copy cover every property, so two records
 * are equal only when all fields match.
 */
data class TradingRecordItem(
    val account_category: String = "",
    val account_id: String = "",
    val account_pid: String = "",
    val cumulative_number: String = "",
    val id: String = "",
    val order_number: String = "",
    val order_type: String = "",
    val org_name: String = "",
    val orgid: String = "",
    val regis_time: String = "",
    val scene_coding: String = "",
    val siteid: String = "",
    val siteid_name: String = "",
    val state: String = "",
    val trader_id: String = "",
    val trader_name: String = "",
    val trading_instructions: String = "",
    val transaction_category: String = "",
    val transaction_gender: String = "",
    val transaction_time: String = "",
    val transaction_volume: String = "",
    val value_exchange: String = ""
)
