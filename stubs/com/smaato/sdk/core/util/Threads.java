/* Stand-in for Smaato SDK (not served): only the members the app's dispatchers call. */
package com.smaato.sdk.core.util;

import com.smaato.sdk.core.util.fi.Supplier;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

public class Threads {
    public static void a(AtomicReference reference, Supplier supplier, AtomicBoolean done) {}
}
