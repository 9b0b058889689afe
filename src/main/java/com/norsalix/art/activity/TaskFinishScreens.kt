package com.norsalix.art.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import com.coloring.pages.color.games.by.number.R
import com.ixvonix.lib.PrefsUtils
import com.norsalix.art.model.PaintingTaskBrief

// The screens the task finished screen opens. Each is built from plain views: a title, what it shows, one button.

/** A column of a text and a button, the body of the small screens below. */
internal fun Activity.simpleScreen(text: CharSequence, button: CharSequence, onClick: () -> Unit): TextView {
    val label = TextView(this).apply {
        this.text = text
        textSize = 20f
        gravity = Gravity.CENTER
    }
    val action = Button(this).apply {
        this.text = button
        setOnClickListener { onClick() }
    }
    // This replaces the activity's whole content view.
    setContentView(LinearLayout(this).apply {
        orientation = LinearLayout.VERTICAL
        gravity = Gravity.CENTER
        addView(label)
        addView(action)
    })
    // The label is returned so callers can change its text later.
    return label
}

/** The daily quest's diamond reward: [KEY_LEVEL] finished pictures today earn diamonds; claiming keeps the level reached. */
class DiamondRewardFinishActivity : BaseActivity() {
    @JvmField
    var tvDiamondCount: TextView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing KEY_LEVEL reads as 0, which gives 0 diamonds.
        val level = intent.getIntExtra("KEY_LEVEL", 0)
        val diamonds = rewardFor(level)
        tvDiamondCount = simpleScreen(getString(R.string.daily_quest_reward_diamonds, level, diamonds), getString(R.string.daily_quest_reward_claim)) {
            val prefs = PrefsUtils.getPrefs(this)
            // The reward adds to the stored count, and the level is stored as the one reached.
            prefs.edit().putInt("prefDiamondCount", prefs.getInt("prefDiamondCount", 0) + diamonds)
                .putInt("prefDailyQuestLevel", level).apply()
            // This screen always returns 0 hints.
            setResult(RESULT_OK, Intent().putExtra("KEY_DIAMOND_COUNT", diamonds).putExtra("KEY_HINT_COUNT", 0))
            finish()
        }
    }

    companion object {
        const val DEFAULT_MODE = 0

        /** 3 pictures: 10 diamonds, 5: 20, 10: 50 (other levels: the level times 5). */
        @JvmStatic
        fun rewardFor(level: Int): Int = when (level) {
            3 -> 10
            5 -> 20
            10 -> 50
            else -> level * 5
        }
    }
}

/** The coin bonus of the daily quest: the finished picture and the hints earned; claiming returns to the finish screen. */
class CoinBonusActivity : BaseActivity() {
    lateinit var clDoubleRewardAmount: View
    private var label: TextView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        label = simpleScreen("", getString(R.string.daily_quest_reward_claim)) {
            // The level is read again at tap time, and the hints returned equal it.
            val level = intent.getIntExtra("KEY_LEVEL", 0)
            PrefsUtils.getPrefs(this).edit().putInt("prefDailyQuestLevel", level).apply()
            setResult(RESULT_OK, Intent().putExtra("KEY_HINT_COUNT", level))
            finish()
        }
        // The label is non-null right after simpleScreen, so `!!` holds here.
        clDoubleRewardAmount = label!!
        refreshViews()
    }

    /** Shows the hints this level earns. */
    fun refreshViews() {
        // A missing KEY_LEVEL shows 0 hints.
        label?.text = getString(R.string.coin_bonus_hints, intent.getIntExtra("KEY_LEVEL", 0))
    }

    companion object {
        const val TAG = "CoinBonusActivity"
    }
}

/** The next picture of a module: the group's progress and the next task, which opens on tap. */
class ModuleEventColorNextActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Missing extras give an empty group, a 0/0 progress and an empty next task id.
        val group = intent.getStringExtra("extra_group_name") ?: ""
        val done = intent.getIntExtra("extra_group_finish_count", 0)
        val total = intent.getIntExtra("extra_group_task_count", 0)
        val nextId = intent.getStringExtra("extra_next_task_id") ?: ""
        simpleScreen(getString(R.string.module_next_progress, group, done, total), getString(R.string.module_next_color)) {
            // Only the module key is passed on, so the theme extras arrive as "".
            startActivity(PaintingTaskActivity.newIntent(this, PaintingTaskBrief(nextId), "module_detail",
                intent.getStringExtra("extra_module_key") ?: ""))
            // Finishing here means back from the painting skips this page.
            finish()
        }
    }
}
