package com.norsalix.art.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import com.norsalix.art.activity.fragment.SubscriptionFragment

/** The subscription page as its own screen: it shows the subscription fragment. */
class SubscriptionActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The fragment transaction finds its container by id, so the container needs one.
        val container = FrameLayout(this).apply { id = View.generateViewId() }
        setContentView(container)
        // After recreation, the fragment manager brings back the earlier fragment, so adding
        // another here would show two.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().add(container.id, SubscriptionFragment()).commit()
        }
    }

    companion object {
        /** [fromLaunch]: the page opens at app start (kept as an extra for the page). */
        fun createIntent(context: Context, fromLaunch: Boolean): Intent =
            Intent(context, SubscriptionActivity::class.java).putExtra("extra_from_launch", fromLaunch)
    }
}
