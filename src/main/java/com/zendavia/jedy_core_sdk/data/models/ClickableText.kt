package com.zendavia.jedy_core_sdk.data.models

/**
 * A label inside a text that opens [url] when tapped.
 */
data class ClickableText(
    val label: String,
    val url: String
)
