/* Stand-in for the Vungle SDK (not served): only the members the app's dispatchers call. */
package com.vungle.ads.internal;

import android.view.View;

public class ImpressionTracker {
    public interface ImpressionListener {
        void onImpression(View view);
    }
}
