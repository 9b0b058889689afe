package com.ixvonix.lib

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.norsalix.art.model.PaintingTaskBrief
import org.json.JSONObject

/** The tasks recommended after a finish: the catalogue's tasks other than the one just finished. */
class RecommendListViewModel(application: Application) : AndroidViewModel(application) {

    /** Read off the main thread; an unreadable catalogue gives an empty list. */
    fun loadRecommendList(taskId: String): LiveData<List<PaintingTaskBrief>> {
        val result = MutableLiveData<List<PaintingTaskBrief>>()
        Thread {
            val tasks = try {
                getApplication<Application>().assets.open("search/tasks.json").use { input ->
                    val array = JSONObject(String(input.readBytes(), Charsets.UTF_8)).getJSONArray("tasks")
                    (0 until array.length()).map { PaintingTaskBrief.fromJson(array.getJSONObject(it)) }
                }
            } catch (e: Exception) {
                emptyList()
            }
            result.postValue(tasks.filter { it.id != taskId })
        }.start()
        return result
    }
}

class RecommendListViewModelFactory(
    private val application: Application,
    val themeKey: String,
    val from: String,
    val isLibrary: Boolean
) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = RecommendListViewModel(application) as T
}
