/* Stand-in for datatransport's uploader internals (not served in this shape): only the members the app's dispatchers call. */
package com.ixvonix.lib;

import com.google.android.datatransport.runtime.EventInternal;
import com.google.android.datatransport.runtime.TransportContext;

public class AdsTaskRunner {
    /** Where events wait to be sent. */
    public interface ItemStore {
        void save(TransportContext context, EventInternal event);
    }

    public ItemStore itemStore;
    public ItemActionListener itemListener;
}
