/*
 * Holds one user's evaluation record; every field, including the score, is a string that defaults
 * to empty.
 */
package com.dw.chopstickshealth.bean.response

data class UserEvalution(val appraiser_content: String = "",// 评价内容
                         val appraiser_name: String = "",
                         val appraiser_score: String = "",// 评价分
                         val appraiser_time: String = "",
                         val id: String = "") {

}
