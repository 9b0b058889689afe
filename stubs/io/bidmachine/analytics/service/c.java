/* Stand-in for BidMachine SDK (not served): only the members the app's dispatchers call. */
package io.bidmachine.analytics.service;

import android.content.Context;

import io.bidmachine.analytics.utils.Supplier;

public class c {
    public static void b(Supplier supplier, Context context) {
    }
}
