/* Stand-in for datatransport's uploader internals (private in the served library) (not served): only the members the app's dispatchers call. */
package com.ixvonix.lib;

public class TransportUploader {
    public interface MetricsStore {
        void reset();
    }

    public MetricsStore metricsStore;
}
