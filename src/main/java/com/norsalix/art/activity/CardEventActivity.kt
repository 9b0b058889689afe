package com.norsalix.art.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import androidx.lifecycle.Observer
import com.coloring.pages.color.games.by.number.R
import com.ixvonix.lib.EventRepository
import com.ixvonix.lib.Resource
import com.ixvonix.lib.ResourceStatus
import com.ixvonix.lib.ToastUtils
import com.norsalix.art.model.CardEventInfo
import com.norsalix.art.model.EventItem
import com.ixvonix.lib.RewardAdHelper
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar

/** The card event screen (not in the first commit): loads the event of extra "id" from the catalogue and shows its name and pictures. */
class CardEventActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val eventKey = intent.getStringExtra("id")
        // Without an event id there is nothing to load, so the screen closes before any layout is
        // set.
        if (eventKey == null) {
            finish()
            return
        }
        setContentView(R.layout.activity_plain_event)
        findViewById<android.view.View>(R.id.iv_close).setOnClickListener { finish() }
        // The load is observed with this activity as owner, so results stop once the screen is
        // destroyed.
        EventRepository.storeLazy.value.load(eventKey).observe(this, Observer<Resource<EventItem>> { result ->
            when (result.status) {
                ResourceStatus.SUCCESS -> {
                    findViewById<TextView>(R.id.tv_title).text = result.data?.name
                    // This is set only on success; before that, and after an error, it stays null.
                    currentEventInfo = result.data?.let { CardEventInfo(it.id, true, it.banner) }
                    showEventPictures(eventKey, "card_event")
                }
                ResourceStatus.ERROR -> {
                    ToastUtils.makeText(this, R.string.toast_message_failed_to_fetch_picture, 1).show()
                    // A failed load shows the toast and then closes the screen.
                    finish()
                }
                // Nothing changes while the event is loading.
                ResourceStatus.LOADING -> {}
            }
        })
    }


    object IntentFactory {
        fun createIntent(context: Context, event: EventItem, from: String): Intent =
            Intent(context, CardEventActivity::class.java).putExtra("id", event.id).putExtra("extra_from", from)
    }

    /** While set, the get-hearts button ignores taps (MultiActionClickListener 2). */
    var backPressBlocked = false

    /** The card event shown, once loaded; the get-hearts ad adds hearts to it. */
    var currentEventInfo: CardEventInfo? = null

    /** Covers the screen while the get-hearts ad loads. */
    val loadingView: View by lazy {
        // On first use the bar is created, added over the content and hidden; later uses get the
        // same view.
        ProgressBar(this).also {
            it.visibility = View.GONE
            addContentView(it, ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        }
    }

    /** The get-hearts rewarded ad. */
    val heartsLoader = RewardAdHelper("card_event_hearts")
}
