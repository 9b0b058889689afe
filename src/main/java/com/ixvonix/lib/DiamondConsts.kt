package com.ixvonix.lib

/** Diamond amounts shared by the unlock screens. */
object DiamondConsts {
    /** Diamonds one picture unlock costs (the catalogue's diamond price). */
    const val UNLOCK_COST = 20
}
