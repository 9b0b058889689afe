package com.norsalix.art.model

/** One post of the news feed: its id, view type (NewsListAdapter picks the row layout by it), text and link. */
class NewsInfo(
    val id: String,
    val type: Int,
    val title: String?,
    val content: String?,
    val url: String?,
)
