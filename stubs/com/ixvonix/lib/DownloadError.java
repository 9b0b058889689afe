/* Stand-in for Fetch2 (download manager) error (not served): only the members the app's dispatchers call. */
package com.ixvonix.lib;

public enum DownloadError {
    REQUEST_DOES_NOT_EXIST
}
