package com.norsalix.art.activity.fragment

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.coloring.pages.color.games.by.number.R
import com.google.android.material.bottomnavigation.BottomNavigationView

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

    /** The daily tab: the daily page (PaintingTaskFragment) in the home container. */
    fun showDailyPage() {
        supportFragmentManager.beginTransaction()
            .replace(R.id.home_container, PaintingTaskFragment())
            .commitNow()
    }
}
