/*
 * Builds a new one-second CountDownTimer each time it is invoked. The timer runs from now to the
 * next local midnight and writes the time left into the holder's time text.
 */
package com.ixvonix.lib

import android.content.Context
import android.os.CountDownTimer
import java.util.Calendar

/** Makes the today card's timer: it counts down to midnight and shows the time left as HH:MM:SS. */
class CountDownTimerProvider(
    private val holder: DailyTaskAdapter.TodayViewHolder,
    private val context: Context
) : () -> CountDownTimer {
    override fun invoke(): CountDownTimer {
        val midnight = Calendar.getInstance().apply {
            // Adding a day and then zeroing the time of day gives the coming midnight, not the one
            // that has passed.
            add(Calendar.DAY_OF_MONTH, 1)
            set(Calendar.HOUR_OF_DAY, 0)
            set(Calendar.MINUTE, 0)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
        }
        return object : CountDownTimer(midnight.timeInMillis - System.currentTimeMillis(), 1000) {
            override fun onTick(millisUntilFinished: Long) {
                // At 22:30:15 the span is 5385 s, so the tick writes hours as 5385 / 3600 = 1,
                // minutes as 5385 / 60 % 60 = 29, and seconds as 45.
                val seconds = millisUntilFinished / 1000
                holder.timeTextTextView.text =
                    "${holder.pad2(seconds / 3600)}:${holder.pad2(seconds / 60 % 60)}:${holder.pad2(seconds % 60)}"
            }

            override fun onFinish() {
                holder.timeTextTextView.text = "00:00:00"
            }
        }
    }
}
