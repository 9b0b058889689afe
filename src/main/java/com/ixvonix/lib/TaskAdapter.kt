/*
 * Binds each row of the task list layout with its title and reward text, and forwards child-view
 * taps together with the tapped task.
 */
package com.ixvonix.lib

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.coloring.pages.color.games.by.number.R
import com.norsalix.art.model.ItemTaskInfo

/** The tasks of the task list; a tap on a task's button hands the task to [itemClickListener]. */
class TaskAdapter : BaseQuickAdapter<ItemTaskInfo, BaseViewHolder>(R.layout.item_task_list) {
    var itemClickListener: ((BaseQuickAdapter<*, *>, View, ItemTaskInfo) -> Unit)? = null

    init {
        // The library reports a position, which getItem turns into the task; with no
        // itemClickListener set, the tap does nothing.
        setOnItemChildClickListener { adapter, view, position ->
            itemClickListener?.invoke(adapter, view, getItem(position))
        }
    }

    override fun convert(holder: BaseViewHolder, item: ItemTaskInfo) {
        holder.setText(R.id.tv_title, item.title)
        // task_reward is formatted with the hint reward count first, then the ad reward count
        // asked for with false.
        holder.setText(R.id.tv_reward, context.getString(R.string.task_reward, item.getHintRewardCount(), item.getAdRewardCount(false)))
    }
}
