package com.norsalix.art.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.bumptech.glide.Glide
import com.coloring.pages.color.games.by.number.R
import com.norsalix.art.model.PaintingTaskBrief

/**
 * One task of the princess event: a lock placeholder while locked, else the task's preview. While highlighted
 * (the draw passes over it) it is drawn selected.
 */
class PrincessEventTaskView(context: Context, attrs: AttributeSet?) : AppCompatImageView(context, attrs) {

    var locked = true
        private set

    var taskBrief: PaintingTaskBrief? = null
        set(value) {
            field = value
            showState()
        }

    init {
        setBackgroundResource(R.drawable.bg_princess_task)
        // Starts locked, so the first draw shows the lock placeholder.
        showState()
    }

    fun setLock(locked: Boolean) {
        this.locked = locked
        showState()
    }

    fun setHighlight(highlight: Boolean) {
        // Only the selected state changes; the image and lock stay as they are.
        isSelected = highlight
    }

    private fun showState() {
        val brief = taskBrief
        // Without a brief even an unlocked tile keeps the lock image.
        if (locked || brief == null) {
            setImageResource(R.drawable.bg_princess_task_locked)
        } else {
            Glide.with(this).load(brief.preview).placeholder(R.drawable.bg_princess_task_locked).into(this)
        }
    }
}
