/*
 * Shows one event looked up by the "id" extra. A missing id closes the screen before any layout is
 * set. Otherwise the repository's result is observed for the activity's lifecycle. Success fills
 * the title and shows the pictures, an error toasts and closes, and loading changes nothing.
 * IntentFactory writes the "id" extra that onCreate reads.
 */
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
import com.norsalix.art.model.EventItem

/** The puzzle event screen (not in the first commit): loads the event of extra "id" from the catalogue and shows its name and pictures. */
class PuzzleEventActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val eventKey = intent.getStringExtra("id")
        // The return is needed because finish() does not stop the rest of onCreate from running.
        if (eventKey == null) {
            finish()
            return
        }
        setContentView(R.layout.activity_plain_event)
        findViewById<android.view.View>(R.id.iv_close).setOnClickListener { onCloseClicked() }
        // Because the observer is tied to this activity, results are only delivered while it is
        // active.
        EventRepository.storeLazy.value.load(eventKey).observe(this, Observer<Resource<EventItem>> { result ->
            when (result.status) {
                ResourceStatus.SUCCESS -> {
                    // A success whose data is null leaves the title empty, but the pictures are
                    // still shown.
                    findViewById<TextView>(R.id.tv_title).text = result.data?.name
                    showEventPictures(eventKey, "puzzle_event")
                }
                ResourceStatus.ERROR -> {
                    ToastUtils.makeText(this, R.string.toast_message_failed_to_fetch_picture, 1).show()
                    finish()
                }
                ResourceStatus.LOADING -> {}
            }
        })
    }

    /** The close button: the screen closes. */
    fun onCloseClicked() {
        finish()
    }

    companion object {
        /** The level a puzzle event opens at. */
        const val DEFAULT_LEVEL = 0
    }

    object IntentFactory {
        /**
         * "extra_from" is written but not read by this screen.
         */
        fun createIntent(context: Context, event: EventItem, from: String): Intent =
            Intent(context, PuzzleEventActivity::class.java).putExtra("id", event.id).putExtra("extra_from", from)
    }
}
