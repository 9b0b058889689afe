package com.ixvonix.lib

import android.view.View
import com.norsalix.art.model.NewsInfo

/**
 * Kind 17: the calendar icon of the daily preview card. The calendar (CalendarBottomSheet) joins
 * with the cycle; until then no daily layout has the icon, so nothing sets this listener.
 * Kind 4: a news row's action button (NewsListAdapter): hearts the post; the heart stays until
 * syncLocalLists stores it.
 */
class ActionClickListener(val target: Any, val kind: Int) : View.OnClickListener {
    /** The news list's heart list, as NewsListAdapter keeps it. */
    interface HeartList {
        fun getHeartIds(): ArrayList<String>
    }

    private var info: NewsInfo? = null
    private var adapter: HeartList? = null

    constructor(kind: Int, holder: NewsViewHolder, info: NewsInfo, adapter: HeartList) : this(holder, kind) {
        this.info = info
        this.adapter = adapter
    }

    override fun onClick(v: View) {
        when (kind) {
            4 -> {
                val holder = target as NewsViewHolder
                val heartIds = adapter!!.getHeartIds()
                if (!heartIds.contains(info!!.id)) {
                    heartIds.add(info!!.id)
                }
                holder.actionView.isSelected = true
            }
        }
    }
}
