/* Stand-in for Fetch2 (download manager) (not served): only the members the app's dispatchers call. */
package com.tonyodev.fetch2;

public interface Download {
    int getId();

    String getUrl();

    /** The download's network type. */
    int Y0();

    String getFile();

    Status getStatus();
}
