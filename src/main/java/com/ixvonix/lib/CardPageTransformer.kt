package com.ixvonix.lib

import android.view.View
import androidx.viewpager2.widget.ViewPager2

/** Pulls each side page towards the centre so [nextItemVisiblePx] of the next and previous cards show. */
class CardPageTransformer(private val nextItemVisiblePx: Float) : ViewPager2.PageTransformer {
    override fun transformPage(page: View, position: Float) {
        // The centre page (0) stays put. With 40 px, the page at 1 moves 40 px left and the page
        // at −1 moves 40 px right.
        page.translationX = -nextItemVisiblePx * position
    }
}
