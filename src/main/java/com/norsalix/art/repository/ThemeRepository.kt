package com.norsalix.art.repository

import android.content.Context
import com.ixvonix.lib.EventRepository
import com.norsalix.art.model.PaintingTaskBrief
import com.norsalix.art.model.Theme
import com.norsalix.art.model.ThemeReward
import org.json.JSONArray

/**
 * The themes, read from the catalogue in assets (themes/themes.json: id, title, description,
 * duration as shown, banner image, rewards of {type, count}).
 */
class ThemeRepository(private val context: Context) {

    /** The theme with this id, or null when the catalogue has none. */
    fun loadTheme(themeId: String): Theme? {
        val json = context.assets.open(CATALOGUE).bufferedReader().use { it.readText() }
        val array = JSONArray(json)
        for (i in 0 until array.length()) {
            val item = array.getJSONObject(i)
            // The first entry with the id wins.
            if (item.getString("id") != themeId) continue
            val rewards = ArrayList<ThemeReward>()
            // Missing rewards give an empty list; a reward without type or count throws.
            val rewardArray = item.optJSONArray("rewards") ?: JSONArray()
            for (j in 0 until rewardArray.length()) {
                val reward = rewardArray.getJSONObject(j)
                rewards.add(ThemeReward(reward.getInt("type"), reward.getInt("count")))
            }
            return Theme(
                themeId,
                item.optString("title").ifEmpty { null },
                item.optString("description").ifEmpty { null },
                item.optString("duration").ifEmpty { null },
                item.optString("banner").ifEmpty { null },
                rewards,
            )
        }
        return null
    }

    /** The catalogue tasks of the theme (its "tasks" ids), in catalogue order; none for an unknown theme. */
    fun loadThemeTasks(themeId: String): List<PaintingTaskBrief> {
        // The catalogue is read again on every call.
        val array = JSONArray(context.assets.open(CATALOGUE).bufferedReader().use { it.readText() })
        for (i in 0 until array.length()) {
            val item = array.getJSONObject(i)
            if (item.getString("id") != themeId) continue
            val ids = item.optJSONArray("tasks") ?: JSONArray()
            // Ids without a known task are dropped; the rest keep catalogue order.
            return (0 until ids.length()).mapNotNull { EventRepository.getTaskBrief(ids.getString(it)) }
        }
        return emptyList()
    }

    companion object {
        const val CATALOGUE = "themes/themes.json"
    }
}
