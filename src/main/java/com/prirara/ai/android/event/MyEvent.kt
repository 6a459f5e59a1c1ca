package com.prirara.ai.android.event

import com.prirara.ai.android.db.MyVideoTextFinishModel

/** An app event posted on EventBus; [msg] names it and the other fields carry what it needs. */
class MyEvent(
    val msg: String,
    val coins: Int = 0,
    val num: Int = 0,
    val totalNum: Int = 0,
    val isFrom: Boolean = false,
    val content: String? = null,
    val videoItem: MyVideoTextFinishModel? = null
)
