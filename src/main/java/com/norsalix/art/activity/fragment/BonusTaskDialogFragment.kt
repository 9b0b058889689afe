package com.norsalix.art.activity.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.MutableLiveData
import androidx.paging.PagedList
import com.coloring.pages.color.games.by.number.R
import com.ixvonix.lib.PaintingTaskListAdapter.OnTaskActionListener
import com.ixvonix.lib.Resource
import com.ixvonix.lib.ResourceStatus
import com.norsalix.art.model.PaintingTaskBrief
import com.norsalix.art.model.PaintingTaskBriefList
import com.norsalix.art.repository.DailyTaskRepository

/**
 * Offers one bonus picture from the daily pictures (BonusTaskHandler picks it); its button hands
 * the picture to [taskListener].
 */
class BonusTaskDialogFragment : BaseDialogFragment2() {
    var taskListener: OnTaskActionListener? = null
    val tasks = MutableLiveData<Resource<PagedList<PaintingTaskBrief>>>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.dialog_bonus_task, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val repository = DailyTaskRepository(requireContext())
        // the pictures the daily page already shows up top (today's) are not offered again
        val shown = Resource(ResourceStatus.SUCCESS, PaintingTaskBriefList(repository.loadDailyList().take(1)), null)
        // The observer is bound to the view's lifecycle and registered before the value is set, so
        // BonusTaskHandler receives the past list below.
        tasks.observe(viewLifecycleOwner, BonusTaskHandler(this, view.findViewById(R.id.iv_preview), view, shown, view.findViewById(R.id.loading_preview)))
        // The past pictures are always wrapped as SUCCESS with no message.
        tasks.value = Resource(ResourceStatus.SUCCESS, repository.loadPastTaskPagedList(), null)
    }
}
