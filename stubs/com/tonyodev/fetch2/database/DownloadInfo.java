/* Stand-in for Fetch2 (download manager) (not served): only the members the app's dispatchers call. */
package com.tonyodev.fetch2.database;

import com.tonyodev.fetch2.Error;
import com.tonyodev.fetch2.Status;

public class DownloadInfo {
    public Status l = Status.NONE;
    public Error m = Error.NONE;
}
