/*
 * Handles the result of a paged task load for a bonus dialog by choosing one task to feature,
 * saving its id in the "prefBonusTaskIdSet" preference set, shaping the preview frame, loading the
 * preview with Glide and wiring the action button. The saved set is read and extended on every
 * successful result, so each call's choice depends on what earlier calls recorded. The dialog is
 * dismissed when the load errors, returns no items or yields no task to show; loading states fall
 * through and do nothing.
 */
package com.norsalix.art.activity.fragment

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.paging.PagedList
import com.bumptech.glide.Glide
import com.coloring.pages.color.games.by.number.R
import com.google.android.material.imageview.ShapeableImageView
import com.ixvonix.lib.Analytics
import com.ixvonix.lib.ClickUtils
import com.ixvonix.lib.PixelUtils
import com.ixvonix.lib.PrefsUtils
import com.ixvonix.lib.Resource
import com.norsalix.art.model.PaintingTaskBrief
import com.norsalix.art.model.PaintingTaskBriefList

class BonusTaskHandler(
    private val dialog: BonusTaskDialogFragment,
    private val previewView: ShapeableImageView,
    private val rootView: View,
    private val taskListResult: Resource<PaintingTaskBriefList>,
    private val loadingView: View
) :
    (Resource<PagedList<PaintingTaskBrief>>) -> Unit {
    override fun invoke(dq: Resource<PagedList<PaintingTaskBrief>>) {
        if (dq.isSuccess()) {
            if (dq.data.isNullOrEmpty()) {
                Analytics.logEvent("Bounes_FailedShow")
                dialog.dismissAllowingStateLoss()
                return
            }
            val idSet = PrefsUtils.getStringSet("prefBonusTaskIdSet")
            val brief = when {
                // For the first three picks the choice is by position: with 0, 1 or 2 saved ids it
                // takes the item at that index, and getOrNull gives null when the list is shorter,
                // which dismisses the dialog.
                idSet.size < 3 -> {
                    val taskList = dq.data
                    taskList?.getOrNull(idSet.size)
                }
                // Once three ids are saved, candidates come only from index 3 onward; with 10
                // items that is indexes 3 to 9, minus ids already saved, then minus ids in the
                // display list, and one survivor is picked at random.
                dq.data.size > 3 -> {
                    val taskList = dq.data.subList(3, dq.data.size)
                    val taskFilterList = taskList.filter { !idSet.contains(it.id) }
                        .toList()
                    // skip tasks that are already part of the display list
                    taskFilterList.filter {
                        val taskPreviewResult = taskListResult.data
                            ?.displayList
                            ?.firstOrNull { brief ->
                                brief.id == it.id
                            }
                        taskPreviewResult == null
                    }.toList().randomOrNull()
                }
                else -> {
                    // Three or more saved ids but no items past index 2 means nothing new can be
                    // offered.
                    null
                }
            }
            if (brief == null) {
                Analytics.logEvent("Bounes_FailedShow")
                dialog.dismissAllowingStateLoss()
                return
            }
            // The id is saved as soon as it is chosen, before the preview loads, so the next call
            // moves to the next index or excludes this task.
            idSet.add(brief.id)
            PrefsUtils.putStringSet("prefBonusTaskIdSet", idSet)

            // Wallpaper tasks get a fixed centered 220 by 330 dp portrait frame plus 32 dp of top
            // and bottom padding on the parent; other tasks keep the inflated layout.
            if (brief.isWallPaper) {
                previewView
                    .layoutParams = FrameLayout.LayoutParams(
                    PixelUtils.dpToPx(220f).toInt(),
                    PixelUtils.dpToPx(330f).toInt()
                ).apply {
                    gravity = Gravity.CENTER
                }
                (previewView.parent as ViewGroup).setPadding(
                    0,
                    PixelUtils.dpToPx(32f).toInt(),
                    0,
                    PixelUtils.dpToPx(32f).toInt()
                )
            }
            Glide.with(dialog.requireContext())
                .load(brief.getPreview(false, false))
                .addListener(PreviewRequestListener(dialog, loadingView))
                .into(previewView)
            // Both views are optional; without tv_button no click is wired, and a missing loading
            // view is passed on as null.
            val loadingViewSmall: View? = rootView.findViewById(R.id.loading)
            val buttonView: View? = rootView.findViewById(R.id.tv_button)
            if (buttonView != null) {
                ClickUtils.setDebounceClick(buttonView, BonusButtonClickListener(dialog, loadingViewSmall, brief))
            }
        } else if (dq.isError()) {
            dialog.dismissAllowingStateLoss()
        }
    }
}
