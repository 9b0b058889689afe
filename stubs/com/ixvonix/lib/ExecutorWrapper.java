/* Stand-in for an SDK-internal executor wrapper of an outside SDK (not served): only the members the app's
 * dispatchers call. */
package com.ixvonix.lib;

import java.util.concurrent.Executor;

public class ExecutorWrapper {
    public final Executor executor;

    public ExecutorWrapper(Executor executor) {
        this.executor = executor;
    }
}
