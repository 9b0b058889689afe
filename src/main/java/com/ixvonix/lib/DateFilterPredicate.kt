package com.ixvonix.lib

import com.norsalix.art.model.PaintingTaskBrief

// Keeps the first item, entries without an id, and tasks whose month has no selected key.
class DateFilterPredicate(private val owner: DailyTaskAdapter) : (Int, PaintingTaskBrief) -> Boolean {
    /**
     * Position 0 is the today card and always passes. Month headers have an empty id and always
     * pass.
     */
    override fun invoke(position: Int, brief: PaintingTaskBrief): Boolean {
        if (position == 0 || StringUtils.isEmpty(brief.id)) return true
        return owner.selectedKeys.none { it.second == brief.dateMonth }
    }
}
