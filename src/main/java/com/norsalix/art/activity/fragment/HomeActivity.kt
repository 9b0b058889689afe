package com.norsalix.art.activity.fragment

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.coloring.pages.color.games.by.number.R
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.norsalix.art.model.TargetPageEnum

/** The launcher screen: hosts the home tabs (Discover, Events, My works) in its container. */
class HomeActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_home)
        findViewById<BottomNavigationView>(R.id.home_tabs).setOnItemSelectedListener { item ->
            if (item.itemId == R.id.home_tab_daily) {
                showDailyPage()
            }
            true
        }
    }

    /** Goes to the page where a task of the task list is done. */
    fun gotoTask(target: TargetPageEnum) {
        findViewById<BottomNavigationView>(R.id.home_tabs).selectedItemId = when (target) {
            TargetPageEnum.TARGET_PAGE_DAILY -> R.id.home_tab_daily
            TargetPageEnum.TARGET_PAGE_RECOMMEND -> R.id.home_tab_discover
        }
    }

    /** The daily tab: the daily page (PaintingTaskFragment) in the home container. */
    fun showDailyPage() {
        supportFragmentManager.beginTransaction()
            .replace(R.id.home_container, PaintingTaskFragment())
            .commitNow()
    }
}
