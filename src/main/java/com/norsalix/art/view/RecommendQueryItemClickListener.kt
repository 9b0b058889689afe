/*
 * Maps a tapped word back to its HotWord and submits that entry's query; on duplicate words the
 * first match wins, and an unknown word is submitted as it is.
 */
package com.norsalix.art.view

import com.norsalix.art.model.HotWord

/** A tapped hot word searches for its query. */
class RecommendQueryItemClickListener(
    private val listener: PaintingTaskSearchAdapter.TaskActionListener?,
    private val queryList: ArrayList<HotWord>,
    private val holder: PaintingTaskSearchAdapter.RecommendQueryHolder
) : MultipleTextViewGroup.OnTextClickListener {
    override fun onTextClick(text: String) {
        listener?.onQuerySubmitted(queryList.firstOrNull { it.word == text }?.query ?: text)
    }
}
