/*
 * Runnable that clears a brief's showBorder flag when posted and run.
 */
package com.ixvonix.lib

import com.norsalix.art.model.PaintingTaskBrief

class HideBorderTask(private val brief: PaintingTaskBrief) : Runnable {
    override fun run() {
        brief.showBorder = false
    }
}
