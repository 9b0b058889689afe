package com.norsalix.art.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.FragmentManager
import com.bumptech.glide.Glide
import com.coloring.pages.color.games.by.number.R
import com.norsalix.art.activity.fragment.ConstellationsFragment
import com.norsalix.art.model.PaintingTaskBrief

/**
 * The task of one constellation slot: locked (a lock placeholder) until its constellation is redeemed, then
 * the task's preview. A tap on an unlocked task goes to the event page's task tap.
 */
class ConstellationsTaskView(context: Context, attrs: AttributeSet?) : AppCompatImageView(context, attrs) {

  var isLocked = true
    private set

  var taskBrief: PaintingTaskBrief? = null
    set(value) {
      field = value
      showState()
    }

  init {
    showState()
    setOnClickListener {
      val brief = taskBrief
      if (!isLocked && brief != null) {
        FragmentManager.findFragment<ConstellationsFragment>(this).onTaskClicked(brief)
      }
    }
  }

  fun setLock(locked: Boolean) {
    isLocked = locked
    showState()
  }

  private fun showState() {
    val brief = taskBrief
    if (isLocked || brief == null) {
      setImageResource(R.drawable.bg_constellation_task_locked)
    } else {
      Glide.with(this).load(brief.preview).placeholder(R.drawable.bg_constellation_task_locked).into(this)
    }
  }
}
