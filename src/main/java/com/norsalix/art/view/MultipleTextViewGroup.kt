/*
 * A ViewGroup that turns the HotWord list in data into text chips and lays them out left to right,
 * wrapping when the next chip would pass the padded width. Set data before calling
 * updateTextViews, which drops the old chips and builds new ones. onMeasure and onLayout run the
 * same wrapping walk, so a change to one must be mirrored in the other. Each chip's tag holds its
 * word, which a tap hands to onTextClickListener.
 */
package com.norsalix.art.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import com.coloring.pages.color.games.by.number.R
import com.ixvonix.lib.PixelUtils
import com.norsalix.art.model.HotWord

/**
 * Rows of word chips that wrap onto new lines; a tapped chip hands its word to the listener.
 */
class MultipleTextViewGroup(context: Context, attrs: AttributeSet?) : ViewGroup(context, attrs) {

    interface OnTextClickListener {
        fun onTextClick(text: String)
    }

    var onTextClickListener: OnTextClickListener? = null
    var data: List<HotWord> = emptyList()
    /**
     * The gap between chips and between rows, also used as the unit for chip padding.
     */
    private val gap = PixelUtils.dpToPx(8f).toInt()

    fun setOnMultipleTVItemClickListener(listener: OnTextClickListener) {
        onTextClickListener = listener
    }

    /** Rebuilds one chip per word of data. */
    fun updateTextViews() {
        removeAllViews()
        for (word in data) {
            val chip = AppCompatTextView(context)
            chip.text = word.word
            chip.tag = word.word
            chip.gravity = Gravity.CENTER
            chip.setBackgroundResource(R.drawable.bg_search_word)
            chip.setPadding(gap * 2, gap, gap * 2, gap)
            chip.setOnClickListener { v -> onTextClickListener?.onTextClick(v.tag as String) }
            addView(chip, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val maxWidth = MeasureSpec.getSize(widthMeasureSpec) - paddingLeft - paddingRight
        var x = 0
        var y = 0
        var rowHeight = 0
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            measureChild(child, widthMeasureSpec, heightMeasureSpec)
            // The x > 0 check puts a chip wider than the row on a line of its own instead of
            // leaving an empty row before it.
            if (x > 0 && x + child.measuredWidth > maxWidth) {
                x = 0
                y += rowHeight + gap
                rowHeight = 0
            }
            // For example, with a width of 300, a gap of 8 and chips 140 wide, the second chip
            // fits at x 148, while the third would end at 436 and moves to the next row.
            x += child.measuredWidth + gap
            rowHeight = maxOf(rowHeight, child.measuredHeight)
        }
        // The height is all rows plus the gaps between them plus padding, so with no chips it is
        // padding alone.
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), y + rowHeight + paddingTop + paddingBottom)
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        val maxWidth = r - l - paddingLeft - paddingRight
        var x = 0
        var y = 0
        var rowHeight = 0
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (x > 0 && x + child.measuredWidth > maxWidth) {
                x = 0
                y += rowHeight + gap
                rowHeight = 0
            }
            child.layout(paddingLeft + x, paddingTop + y, paddingLeft + x + child.measuredWidth, paddingTop + y + child.measuredHeight)
            x += child.measuredWidth + gap
            rowHeight = maxOf(rowHeight, child.measuredHeight)
        }
    }
}
