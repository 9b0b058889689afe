/* Stand-in for Crashlytics internals (not served): only the members the app's dispatchers call. */
package com.ixvonix.lib;

public class ReportController {
    public Core core;

    public static class Core {
        public UserMetadataStore userMetadata;
    }
}
