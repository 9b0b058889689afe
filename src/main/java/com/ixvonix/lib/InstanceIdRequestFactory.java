/*
 * Gathers app, package, OS and auth details into a Bundle for a Firebase instance-ID token
 * request, sends it through the instance's RPC client, and chains result extraction, token
 * handling and a success listener onto the returned Task; separately, get() assembles an
 * EventRuntime. Each method casts the same five fields to its own types, so only the method that
 * matches what the constructor received can run without a ClassCastException.
 */
package com.ixvonix.lib;

import android.content.pm.PackageInfo;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.iid.FirebaseInstanceId;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.concurrent.ExecutionException;

/**
 * Holds five captured values: get() reads them as providers,
 * requestToken() reads them as the arguments of a token request.
 */
public final class InstanceIdRequestFactory implements ComponentFactory {
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final Object fifth;

    @Override
    public final Object get() {
        // Resolves the first four providers at every call and passes the fifth provider on
        // unresolved, so EventRuntime can read it later.
        return new EventRuntime((TimeSource) ((ValueProvider) this.first).get(), (TimeSource) ((ValueProvider) this.second).get(), (EventScheduler) ((ValueProvider) this.third).get(), (EventUploader) ((ValueProvider) this.fourth).get(), (ValueProvider) this.fifth);
    }

    public InstanceIdRequestFactory(Object first, Object second, Object third, Object fourth, Object fifth) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
    }

    public final Task requestToken() {
        FirebaseInstanceId firebaseInstanceId = (FirebaseInstanceId) this.first;
        String appId = (String) this.second;
        String sender = (String) this.third;
        String scope = (String) this.fourth;
        com.google.firebase.iid.a.a_2 listener = (com.google.firebase.iid.a.a_2) this.fifth;
        InstanceIdRpc rpc = firebaseInstanceId.d;
        Bundle bundle = new Bundle();
        bundle.putString("scope", scope);
        bundle.putString("sender", sender);
        // Both "sender" and "subtype" carry the sender string.
        bundle.putString("subtype", sender);
        bundle.putString("appid", appId);
        AppHandle app = rpc.app;
        app.checkNotDeleted();
        bundle.putString("gmp_app_id", app.options.applicationId);
        PackageMetadata metadata = rpc.metadata;
        int gmsVersion;
        // The cached version code is filled in once, under the metadata lock; 0 means not yet
        // read, and it stays 0 if the package is not found, so later calls retry the lookup.
        synchronized (metadata) {
            if (metadata.gmsVersionCode == 0) {
                PackageInfo info = metadata.getPackageInfo("com.google.android.gms");
                if (info != null) {
                    metadata.gmsVersionCode = info.versionCode;
                }
            }
            gmsVersion = metadata.gmsVersionCode;
        }
        bundle.putString("gmsv", Integer.toString(gmsVersion));
        bundle.putString("osv", Integer.toString(Build.VERSION.SDK_INT));
        String appVersion;
        // Each version field is checked for null on its own and read under the same lock that
        // populateAppVersion runs under here.
        synchronized (metadata) {
            if (metadata.appVersionCode == null) {
                metadata.populateAppVersion();
            }
            appVersion = metadata.appVersionCode;
        }
        bundle.putString("app_ver", appVersion);
        String appVersionName;
        synchronized (metadata) {
            if (metadata.appVersionName == null) {
                metadata.populateAppVersion();
            }
            appVersionName = metadata.appVersionName;
        }
        bundle.putString("app_ver_name", appVersionName);
        app.checkNotDeleted();
        String appName = app.name;
        String nameHash = "[HASH-ERROR]";
        try {
            // Flags value 11 is Base64 URL_SAFE, NO_WRAP and NO_PADDING; if SHA-1 is unavailable,
            // the "[HASH-ERROR]" placeholder is sent instead.
            nameHash = Base64.encodeToString(MessageDigest.getInstance("SHA-1").digest(appName.getBytes()), 11);
        } catch (NoSuchAlgorithmException ignored) {
        }
        bundle.putString("firebase-app-name-hash", nameHash);
        try {
            // Blocks the calling thread until the installations token task finishes; a failure or
            // an empty token is only logged, and the request goes out without the auth header.
            String authToken = ((AuthTokenResult) Tasks.await(rpc.installations.getToken())).getToken();
            if (TextUtils.isEmpty(authToken)) {
                Log.w("FirebaseInstanceId", "FIS auth token is empty");
            } else {
                bundle.putString("Goog-Firebase-Installations-Auth", authToken);
            }
        } catch (InterruptedException | ExecutionException e) {
            Log.e("FirebaseInstanceId", "Failed to get FIS auth token", e);
        }
        bundle.putString("cliv", "fiid-21.1.0");
        HeartbeatSource heartbeatSource = rpc.heartbeatProvider.get();
        UserAgentSource userAgentSource = rpc.userAgentProvider.get();
        // Client log headers are added only when both providers yield a source and the heartbeat
        // code is not 1.
        if (!(heartbeatSource == null || userAgentSource == null)) {
            int heartbeatCode = heartbeatSource.getHeartbeatCode();
            if (heartbeatCode != 1) {
                bundle.putString("Firebase-Client-Log-Type", Integer.toString(HeartbeatCodes.toCode(heartbeatCode)));
                bundle.putString("Firebase-Client", userAgentSource.getUserAgent());
            }
        }
        // Result extraction runs inline on whichever thread completes the send, so even a failed
        // send reaches RpcResultExtractor; the token handler runs on the instance's a_4 executor,
        // and a failure at either stage skips it and the success listener.
        return rpc.rpcClient.send(bundle).continueWith(Runnable::run, new RpcResultExtractor(rpc)).onSuccessTask(firebaseInstanceId.a_4, new TokenResponseHandler(firebaseInstanceId, sender, scope, appId)).addOnSuccessListener(Runnable::run, new TokenSuccessListener(firebaseInstanceId, listener));
    }
}
