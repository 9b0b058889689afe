/*
 * Builds an instance-ID RPC from fakes for the app, package metadata, auth token, heartbeat and
 * user agent, plus a sender that records each request bundle and answers with a chosen
 * registration_id. The tests run InstanceIdRequestFactory.requestToken off the main thread. They
 * check the bundle's headers, what reaches the token listener and how a missing token fails. A
 * last test checks that get() assembles an EventRuntime from its providers.
 */
package com.ixvonix.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.pm.PackageInfo;
import android.os.Bundle;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.iid.FirebaseInstanceId;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class InstanceIdRequestFactoryTest {
    private final List<Bundle> requests = new ArrayList<>();
    private final List<String> tokens = new ArrayList<>();
    private int versionLookups;

    /**
     * Stub metadata with no package info and a version lookup that counts its calls, so a test can
     * check the version is read once per request.
     */
    private final PackageMetadata metadata = new PackageMetadata() {
        @Override
        public PackageInfo getPackageInfo(String packageName) {
            return null;
        }

        @Override
        public void populateAppVersion() {
            versionLookups++;
            appVersionCode = "42";
            appVersionName = "4.2";
        }
    };

    /**
     * Every collaborator is a lambda returning an already finished task. Runnable::run makes
     * FirebaseInstanceId run its work inline, so the whole request completes on the calling
     * thread.
     */
    private FirebaseInstanceId instanceId(String authToken, int heartbeat, String registrationId) {
        InstanceIdRpc rpc = new InstanceIdRpc(new AppHandle("[DEFAULT]", new AppOptions("1:123:android:abc")), metadata,
                () -> Tasks.forResult(() -> authToken), () -> () -> heartbeat, () -> () -> "fire-iid/21.1.0",
                request -> {
                    requests.add(request);
                    Bundle answer = new Bundle();
                    answer.putString("registration_id", registrationId);
                    return Tasks.forResult(answer);
                });
        return new FirebaseInstanceId(rpc, Runnable::run);
    }

    /**
     * Tasks.await refuses to block on the main thread, so the request runs on a worker thread that
     * the caller joins. A failure is swallowed here and inspected through the returned Task
     * instead.
     */
    private Task<?> requestOffMainThread(FirebaseInstanceId instanceId) throws Exception {
        AtomicReference<Task<?>> result = new AtomicReference<>();
        Thread thread = new Thread(() -> {
            // The listener appends each token it is handed to tokens.
            Task<?> task = new InstanceIdRequestFactory(instanceId, "app-1", "sender-9", "*", (com.google.firebase.iid.a.a_2) tokens::add).requestToken();
            try {
                Tasks.await(task);
            } catch (Exception ignored) {
            }
            result.set(task);
        });
        thread.start();
        thread.join();
        return result.get();
    }

    @Test
    public void tokenRequestCarriesTheAppAndHandsTheTokenToTheListener() throws Exception {
        Task<?> task = requestOffMainThread(instanceId("fis-token", 2, "tok-1"));
        assertTrue(task.isSuccessful());
        assertEquals(List.of("tok-1"), tokens);

        Bundle request = requests.get(0);
        assertEquals("*", request.getString("scope"));
        assertEquals("sender-9", request.getString("sender"));
        assertEquals("sender-9", request.getString("subtype"));
        assertEquals("app-1", request.getString("appid"));
        assertEquals("1:123:android:abc", request.getString("gmp_app_id"));
        assertEquals("0", request.getString("gmsv"));
        assertEquals("42", request.getString("app_ver"));
        assertEquals("4.2", request.getString("app_ver_name"));
        assertEquals("fis-token", request.getString("Goog-Firebase-Installations-Auth"));
        assertEquals("fiid-21.1.0", request.getString("cliv"));
        // Heartbeat 2 is sent as its number. The next test shows that heartbeat 1 leaves this
        // header out.
        assertEquals("2", request.getString("Firebase-Client-Log-Type"));
        assertEquals("fire-iid/21.1.0", request.getString("Firebase-Client"));
        // The hashed app name must carry no "=" padding.
        assertFalse(request.getString("firebase-app-name-hash").contains("="));
        // populateAppVersion ran exactly once for the request.
        assertEquals(1, versionLookups);
    }

    @Test
    public void emptyAuthTokenAndHeartbeatOneLeaveTheirHeadersOut() throws Exception {
        requestOffMainThread(instanceId("", 1, "tok-2"));
        Bundle request = requests.get(0);
        assertFalse(request.containsKey("Goog-Firebase-Installations-Auth"));
        assertFalse(request.containsKey("Firebase-Client-Log-Type"));
        assertEquals(List.of("tok-2"), tokens);
    }

    @Test
    public void answerWithoutATokenFailsAndTellsNoListener() throws Exception {
        // With registration_id null the answer holds no token, so the task fails with IOException
        // and the listener is never called.
        Task<?> task = requestOffMainThread(instanceId("fis-token", 2, null));
        assertFalse(task.isSuccessful());
        assertTrue(task.getException() instanceof IOException);
        assertTrue(tokens.isEmpty());
    }

    @Test
    public void getBuildsTheEventRuntimeFromTheFirstFourProviders() {
        TimeSource clock = () -> 5L;
        EventScheduler scheduler = event -> { };
        EventUploader uploader = event -> { };
        // Throws if read, which proves get() stores the fifth provider without calling it.
        ValueProvider<Object> later = () -> {
            throw new AssertionError("the fifth provider is not read");
        };
        // The first two providers both give the same clock, so the checks cover eventClock,
        // scheduler, uploader and the unread fifth provider.
        EventRuntime runtime = (EventRuntime) new InstanceIdRequestFactory((ValueProvider<TimeSource>) () -> clock,
                (ValueProvider<TimeSource>) () -> clock, (ValueProvider<EventScheduler>) () -> scheduler,
                (ValueProvider<EventUploader>) () -> uploader, later).get();
        assertSame(clock, runtime.eventClock);
        assertSame(scheduler, runtime.scheduler);
        assertSame(uploader, runtime.uploader);
        assertSame(later, runtime.initializer);
    }
}
