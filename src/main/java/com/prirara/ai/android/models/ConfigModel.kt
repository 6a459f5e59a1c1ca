package com.prirara.ai.android.models

/** The remote config; a flag is on when it holds 1002. */
data class ConfigModel(
    val cur_video_coin_count: Int = 0,
    val discount_video_coin_count: Int = 0,
    val is_video_coin_discount: Int = 0,
    val cur_style_video_coin_count: Int = 0,
    val discount_style_video_coin_count: Int = 0,
    val is_style_video_coin_discount: Int = 0,
    val is_show_style: Int = 0,
    val is_open_nsfw: Int = 0,
    val is_show_discord: Int = 0,
    val is_show_develop_model: Int = 0,
    val is_check_gpu: Int = 0,
    val is_need_login_server: Int = 0,
    val is_force: Int = 0,
    val is_use_old: Int = 0,
    val isShowSub: Int = 0,
    val versionCode: Int = 0,
    val notice: String = ""
)
