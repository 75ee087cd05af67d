package com.dw.chopstickshealth.bean.response

/**
 * @param pid PID
 * @param siteid 站点ID
 * @param article_brief 文章简介
 * @param doctor_pid 医生PID
 * @param cover_photo 封面图片URL
 * @param article_type 文章的分类
 * @param release_time 发布时间
 * @param article_title 文章的标题
 * @param number_people_read 阅读的人数
 * @param doctor_id 医生ID
 * @param article_content 文章详情
 * @param doctor_name 医生名字
 */
data class DoctorArticle(
    val article_brief: String = "",
    val article_content: String = "",
    val article_title: String = "",
    val article_type: String = "",
    val cover_photo: String = "",
    val doctor_id: String = "",
    val doctor_name: String = "",
    val doctor_pid: String = "",
    val number_people_read: String = "",
    val pid: String = "",
    val release_time: String = "",
    val siteid: String = ""
)
