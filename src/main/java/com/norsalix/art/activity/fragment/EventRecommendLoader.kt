/*
 * Fills the event page's recommendation box from the event view model's recommended-event
 * LiveData. load() does nothing when either the view model or the LiveData is missing. Otherwise
 * it registers an observer tied to the owner fragment's lifecycle. Each emitted item sets the tag
 * image, title, banner and click target, records the view in EventRepository by its type, and logs
 * an analytics event.
 */
package com.norsalix.art.activity.fragment

import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import com.bumptech.glide.Glide
import com.coloring.pages.color.games.by.number.R
import com.ixvonix.lib.Analytics
import com.ixvonix.lib.EventRepository
import com.ixvonix.lib.ContextUtils
import com.norsalix.art.model.EventType

class EventRecommendLoader(
    private val owner: EventFragment,
    private val activity: FragmentActivity,
) {

    suspend fun load() {
        val eventViewModel = owner.eventViewModel ?: return
        val itemLiveData = eventViewModel.loadRecommendEvent() ?: return

        itemLiveData.observe(owner, Observer { resource ->
            val item = resource.data ?: return@Observer
            // Only card items get the card tag. Every other type, badge included, is drawn and
            // labelled as puzzle.
            val type = if (item.type == EventType.CARD.type) {
                owner.recommendTag?.setImageResource(R.drawable.bg_event_card)
                "card"
            } else {
                owner.recommendTag?.setImageResource(R.drawable.bg_event_puzzle)
                "puzzle"
            }
            owner.recommendTitle?.text = item.name
            // The container stays hidden (an empty box above the pager) until a recommended event fills it.
            owner.clRecommendEventContainer.visibility = View.VISIBLE
            // When the activity fails the context check, only the banner load is skipped and the
            // rest of the box is still filled.
            if (ContextUtils.isContextValid(activity)) {
                Glide.with(activity).load(item.banner).into(owner.recommendPreview)
            }
            // Items whose type is not card, puzzle or badge are still shown but are not recorded.
            when (item.type) {
                EventType.CARD.type -> {
                    owner.eventViewModel?.run {
                        EventRepository.recordCardEvent(item.id)
                    }
                }

                EventType.PUZZLE.type -> {
                    owner.eventViewModel?.run {
                        EventRepository.recordPuzzleEvent(item.id)
                    }
                }

                EventType.BADGE.type -> {
                    owner.eventViewModel?.run {
                        EventRepository.recordBadgeEvent(item.id)
                    }
                }
            }
            // Each emission replaces the listener, so a click opens the most recent item with its
            // computed label.
            owner.clRecommendEventContainer.setOnClickListener {
                owner.openEventDetail(item, type)
            }
            Analytics.logEvent(Bundle().apply {
                putString("eventKey", item.id)
                putString("from", "recommend")
                putString("type", type)
            }, "EventPage_Event_onCreate")
        })
    }

}
