/* Stand-in for Firebase Instance ID (firebase-iid, not served): the RPC it sends token requests through (d) and the
 * executor its token handler runs on (a_4). Keeps nothing. */
package com.google.firebase.iid;

import com.ixvonix.lib.InstanceIdRpc;

import java.util.concurrent.Executor;

public class FirebaseInstanceId {
    public final InstanceIdRpc d;
    public final Executor a_4;

    public FirebaseInstanceId(InstanceIdRpc rpc, Executor executor) {
        this.d = rpc;
        this.a_4 = executor;
    }
}
