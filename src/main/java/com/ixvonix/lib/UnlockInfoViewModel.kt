package com.ixvonix.lib

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.norsalix.art.database.entity.UnlockTaskInfo

/** The tasks the user has unlocked (kept on the device): read once, grown by [unlock]. */
class UnlockInfoViewModel(application: Application) : AndroidViewModel(application) {
    val unlockTaskInfoList: MutableLiveData<List<UnlockTaskInfo>> by lazy {
        MutableLiveData(PrefsUtils.getStringSet(getApplication(), UNLOCKED_IDS).map { UnlockTaskInfo(it) })
    }

    fun unlock(taskId: String) {
        val ids = PrefsUtils.getStringSet(getApplication(), UNLOCKED_IDS) + taskId
        PrefsUtils.putStringSet(getApplication(), UNLOCKED_IDS, ids)
        unlockTaskInfoList.value = ids.map { UnlockTaskInfo(it) }
    }

    companion object {
        private const val UNLOCKED_IDS = "prefUnlockedTaskIdSet"
    }
}
