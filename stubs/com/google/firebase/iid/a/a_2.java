/* Stand-in for Firebase Instance ID's token listener (firebase-iid, not served): told the new token. */
package com.google.firebase.iid.a;

public interface a_2 {
    void onNewToken(String token);
}
