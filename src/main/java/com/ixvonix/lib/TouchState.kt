package com.ixvonix.lib

/** A touch point in screen coordinates. */
class TouchState {
    @JvmField var x = 0F
    @JvmField var y = 0F
}
