/* Stand-in for the HyBid (PubNative) SDK's ad model (HyBid SDK, not served): only the content-info tap. */
package net.pubnative.lite.sdk.models;

import android.view.View;

import net.pubnative.lite.sdk.views.PNAPIContentInfoView;

public class Ad {
    /** A tap on an ad's content-info icon: the view is told which action the icon has. */
    public static void d(PNAPIContentInfoView contentInfoView, ContentInfoIconAction action, View clicked) {
        contentInfoView.onIconAction(action);
    }
}
