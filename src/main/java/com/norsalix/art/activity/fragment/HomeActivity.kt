package com.norsalix.art.activity.fragment

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.coloring.pages.color.games.by.number.R
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.norsalix.art.model.TargetPageEnum

/** The launcher screen: hosts the home tabs (Discover, Events, My works) in its container. */
class HomeActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_home)
        val tabs = findViewById<BottomNavigationView>(R.id.home_tabs)
        tabs.setOnItemSelectedListener { item -> showTab(item.itemId) }
        // A tab tapped again scrolls its page back to the top.
        tabs.setOnItemReselectedListener {
            (supportFragmentManager.findFragmentById(R.id.home_container) as? com.ixvonix.lib.BaseFragment)?.scrollToTop()
        }
        // This runs only on first creation. After a recreation the fragment manager restores the
        // shown page, and replacing it would throw its state away.
        if (savedInstanceState == null) {
            showTab(tabs.selectedItemId)
        }
    }

    /** Goes to the page where a task of the task list is done. */
    fun gotoTask(target: TargetPageEnum) {
        // Setting selectedItemId fires the selection listener, and that listener shows the page.
        findViewById<BottomNavigationView>(R.id.home_tabs).selectedItemId = when (target) {
            TargetPageEnum.TARGET_PAGE_DAILY -> R.id.home_tab_daily
            TargetPageEnum.TARGET_PAGE_RECOMMEND -> R.id.home_tab_discover
        }
    }

    /** Shows the tab's page. */
    private fun showTab(tabId: Int): Boolean {
        val page: Fragment? = when (tabId) {
            R.id.home_tab_discover -> DiscoverFragment()
            R.id.home_tab_my_works -> MyWorksFragment()
            R.id.home_tab_daily -> PaintingTaskFragment()
            R.id.home_tab_event -> EventFragment()
            else -> null
        }
        val current = supportFragmentManager.findFragmentById(R.id.home_container)
        val transaction = supportFragmentManager.beginTransaction()
        if (page != null) {
            transaction.replace(R.id.home_container, page)
        } else if (current != null) {
            // An unknown tab id empties the container instead of leaving the old page in it.
            transaction.remove(current)
        }
        // commitNow puts the page in the container before the listener returns, so the reselect
        // lookup finds it at once.
        transaction.commitNow()
        // Returning true lets the bar mark the item as selected.
        return true
    }
}
