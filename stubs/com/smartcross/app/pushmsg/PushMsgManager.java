// Stand-in for the smartcross push library (not served by Maven Central): takes each action and
// shows nothing.
package com.smartcross.app.pushmsg;

import android.os.Bundle;

public final class PushMsgManager {
    public static void onAction(String action, Bundle extras) {
    }
}
