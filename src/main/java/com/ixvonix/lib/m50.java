package com.ixvonix.lib;

import android.content.Context;

/**
 * Screen-size checks. d tells a tablet: a smallest width of 600 dp or more.
 */
public final class m50 {
    private m50() {
    }

    public static boolean d(Context context) {
        // smallestScreenWidthDp ignores rotation, so a phone held in landscape still reads as a
        // phone.
        return context.getResources().getConfiguration().smallestScreenWidthDp >= 600;
    }
}
