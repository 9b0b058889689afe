package com.ixvonix.lib

import android.view.View
import com.norsalix.art.model.PaintingTaskBrief

/** A tap on a month header folds the month away or opens it again (its key in selectedKeys). */
class ItemSelectListener(
    val task: PaintingTaskBrief?,
    val adapter: DailyTaskAdapter,
    val month: String?,
    val kind: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        // A null month is keyed as "", and the key also holds currentDay.
        val key = Pair(month ?: "", adapter.currentDay.toString())
        // remove returns false when the key was absent, so taps alternate between adding and
        // removing it.
        if (!adapter.selectedKeys.remove(key)) {
            adapter.selectedKeys.add(key)
        }
        adapter.notifyDataSetChanged()
    }
}
