package com.ixvonix.lib

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import com.coloring.pages.color.games.by.number.R
import com.norsalix.art.PaintingApplication
import com.norsalix.art.model.ItemSignInfo
import com.norsalix.art.model.ItemTaskInfo
import com.norsalix.art.model.SignRecord
import com.norsalix.art.model.SignStatusEnum
import com.norsalix.art.model.TargetPageEnum
import com.norsalix.art.utils.FirebaseRemoteConfigManager

/**
 * The task list's state: the sign-in days (published by the dialog into [signInfoData]), the sign
 * record kept on the device, the claims, and the tasks of the remote task list.
 */
class TaskListViewModel(application: Application) : AndroidViewModel(application) {
    val signInfoData: LiveData<List<ItemSignInfo>?> = MutableLiveData()
    val signItemList: LiveData<List<ItemSignInfo>> = MediatorLiveData<List<ItemSignInfo>>().apply {
        // Null sign info is published as an empty list, so observers never see null.
        addSource(signInfoData) { value = it ?: emptyList() }
    }
    val isShowing: LiveData<Boolean> = MutableLiveData(true)
    val taskList: LiveData<List<ItemTaskInfo>> = MutableLiveData()

    /** The background of each sign-in day: the last day stands out. */
    val signBgResMap: Map<Int, Int> = (1..7).associateWith {
        if (it == 7) R.drawable.bg_sign_day_last else R.drawable.bg_sign_day
    }

    fun getSignRecord(): SignRecord {
        val context = getApplication<Application>()
        // Both values are 0 when nothing is stored yet.
        return SignRecord(
            PrefsUtils.getInt(context, 0, "prefTaskSignedCount"),
            PrefsUtils.getInt(context, 0, "prefTaskLastSignDate")
        )
    }

    /** Claims today's sign-in day: adds its hints and ad tickets and marks the day signed. */
    fun claimSignGift(hintRewardCount: Int, adRewardCount: Int) {
        val context = getApplication<Application>()
        // Rewards are granted first. If either call throws, the day is not marked signed.
        HintRewardViewModel(context).addHint(hintRewardCount)
        RewardViewModel(context).grantReward(adRewardCount)
        // For example, 2 days signed become 3, and days 1 to 3 then show as signed.
        val signedCount = getSignRecord().signedCount + 1
        PrefsUtils.putInt(context, signedCount, "prefTaskSignedCount")
        PrefsUtils.putInt(context, DateUtils.getTodayDate(), "prefTaskLastSignDate")
        // Items are changed in place. Setting the same list again makes LiveData notify its
        // observers, so it must run on the main thread.
        signInfoData.value?.forEach {
            if (it.dayIndex <= signedCount) {
                it.status = SignStatusEnum.SIGN_STATUS_SIGNED.value
            } else if (it.status == SignStatusEnum.SIGN_STATUS_ENABLED.value) {
                it.status = SignStatusEnum.SIGN_STATUS_DISABLE.value
            }
        }
        (signInfoData as MutableLiveData<List<ItemSignInfo>?>).value = signInfoData.value
    }

    /** The task's reminder has been seen: it is no longer pointed out. */
    fun hintTaskRemind(task: ItemTaskInfo) {
        // A duplicate id leaves the set unchanged, but it is written anyway.
        val seen = PrefsUtils.getStringSet("prefTaskRemindSeenIds")
        seen.add(task.id)
        PrefsUtils.putStringSet("prefTaskRemindSeenIds", seen)
    }

    /** The tasks of the remote task list; recommend-page tasks only where that page is available. */
    fun loadData() {
        // A missing config or task list gives an empty list.
        val tasks = FirebaseRemoteConfigManager.getInstance().getTaskListConfig()?.tasks?.filter {
            it.targetPage != TargetPageEnum.TARGET_PAGE_RECOMMEND.value || PaintingApplication.isRecommendEnabled()
        } ?: listOf()
        (taskList as MutableLiveData<List<ItemTaskInfo>>).value = tasks
    }
}
