package com.prirara.ai.android.models

/** The words that the NSFW filter list holds. */
data class NSFWModel(val words: List<String> = emptyList())
