/*
 * Binds each sign-in day to an item_task_sign row and turns a tap on a day whose status is enabled
 * into a claim. Signed days show a mark, and the enabled day's row is marked selected.
 */
package com.ixvonix.lib

import android.view.View
import android.widget.ImageView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.coloring.pages.color.games.by.number.R
import com.norsalix.art.model.ItemSignInfo
import com.norsalix.art.model.SignStatusEnum

/**
 * The sign-in days of the task list. Tapping the day that can be signed hands its rewards to
 * [claimListener] with the dialog that shows the list.
 */
class SignAdapter : BaseQuickAdapter<ItemSignInfo, BaseViewHolder>(R.layout.item_task_sign) {
    /**
     * Receives the dialog holding the list, the hint count and the ad count. While it is null,
     * taps do nothing.
     */
    var claimListener: ((DialogFragment, Int, Int) -> Unit)? = null

    init {
        setOnItemClickListener { _, view, position ->
            val item = getItem(position)
            if (item.status == SignStatusEnum.SIGN_STATUS_ENABLED.value) {
                // findFragment walks up from the tapped view to its DialogFragment, so the list
                // must sit inside one or the lookup throws.
                claimListener?.invoke(FragmentManager.findFragment<DialogFragment>(view), item.hintCount, item.adCount)
            }
        }
    }

    override fun convert(holder: BaseViewHolder, item: ItemSignInfo) {
        holder.setText(R.id.tv_day, context.getString(R.string.task_sign_day, item.dayIndex))
        // The hint count wins when it is above zero: hintCount 2 shows x2, while hintCount 0 with
        // adCount 1 shows x1.
        holder.setText(R.id.tv_count, "x" + if (item.hintCount > 0) item.hintCount else item.adCount)
        holder.getView<ImageView>(R.id.iv_icon).setImageResource(item.iconResId)
        holder.getView<View>(R.id.iv_bg).setBackgroundResource(item.ivBgResId)
        holder.setGone(R.id.iv_signed, item.status != SignStatusEnum.SIGN_STATUS_SIGNED.value)
        holder.itemView.isSelected = item.status == SignStatusEnum.SIGN_STATUS_ENABLED.value
    }
}
