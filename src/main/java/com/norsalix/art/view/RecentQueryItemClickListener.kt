package com.norsalix.art.view

/** A tapped recent query is searched again. */
class RecentQueryItemClickListener(
    private val holder: PaintingTaskSearchAdapter.RecentQueryHolder,
    private val recentList: ArrayList<String>
) : MultipleTextViewGroup.OnTextClickListener {
    override fun onTextClick(text: String) {
        // Submits the tapped text as is; with no listener the tap is dropped.
        holder.listener?.onQuerySubmitted(text)
    }
}
