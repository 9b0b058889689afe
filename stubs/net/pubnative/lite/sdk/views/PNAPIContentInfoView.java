/* Stand-in for the HyBid (PubNative) SDK's content-info view (HyBid SDK, not served). */
package net.pubnative.lite.sdk.views;

import android.content.Context;
import android.widget.FrameLayout;

import net.pubnative.lite.sdk.models.ContentInfoIconAction;

public class PNAPIContentInfoView extends FrameLayout {
    public ContentInfoIconAction lastAction;

    public PNAPIContentInfoView(Context context) {
        super(context);
    }

    public void onIconAction(ContentInfoIconAction action) {
        lastAction = action;
    }
}
