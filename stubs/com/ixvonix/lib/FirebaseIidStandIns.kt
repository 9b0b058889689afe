/* Stand-in for the Firebase component and Instance ID internals that InstanceIdRequestFactory reads (firebase-common,
 * firebase-iid, firebase-installations, datatransport runtime; not served). Plain holders and interfaces: the RPC client,
 * installations and heartbeat are supplied by whoever builds them; the result steps read the answer's
 * registration_id and hand the token on. Keeps nothing. */
package com.ixvonix.lib

import android.content.pm.PackageInfo
import android.os.Bundle
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.iid.FirebaseInstanceId
import com.google.firebase.iid.a.a_2
import java.io.IOException

fun interface ComponentFactory {
    fun get(): Any
}

fun interface ValueProvider<T> {
    fun get(): T
}

fun interface TimeSource {
    fun getTime(): Long
}

fun interface EventScheduler {
    fun schedule(event: String)
}

fun interface EventUploader {
    fun upload(event: String)
}

class EventRuntime(
    @JvmField val eventClock: TimeSource,
    @JvmField val uptimeClock: TimeSource,
    @JvmField val scheduler: EventScheduler,
    @JvmField val uploader: EventUploader,
    @JvmField val initializer: ValueProvider<*>
)

class AppOptions(@JvmField val applicationId: String)

class AppHandle(@JvmField val name: String, @JvmField val options: AppOptions) {
    @JvmField var deleted = false

    fun checkNotDeleted() = check(!deleted) { "FirebaseApp was deleted" }
}

abstract class PackageMetadata {
    @JvmField var gmsVersionCode = 0
    @JvmField var appVersionCode: String? = null
    @JvmField var appVersionName: String? = null

    abstract fun getPackageInfo(packageName: String): PackageInfo?

    abstract fun populateAppVersion()
}

fun interface AuthTokenResult {
    fun getToken(): String?
}

fun interface Installations {
    fun getToken(): Task<AuthTokenResult>
}

fun interface HeartbeatSource {
    fun getHeartbeatCode(): Int
}

fun interface UserAgentSource {
    fun getUserAgent(): String
}

fun interface RpcClient {
    fun send(request: Bundle): Task<Bundle>
}

object HeartbeatCodes {
    @JvmStatic
    fun toCode(heartbeat: Int): Int = heartbeat
}

class InstanceIdRpc(
    @JvmField val app: AppHandle,
    @JvmField val metadata: PackageMetadata,
    @JvmField val installations: Installations,
    @JvmField val heartbeatProvider: ValueProvider<HeartbeatSource?>,
    @JvmField val userAgentProvider: ValueProvider<UserAgentSource?>,
    @JvmField val rpcClient: RpcClient
)

class RpcResultExtractor(private val rpc: InstanceIdRpc) : Continuation<Bundle, String> {
    override fun then(task: Task<Bundle>): String =
        task.getResult(IOException::class.java)?.getString("registration_id") ?: throw IOException("SERVICE_NOT_AVAILABLE")
}

class TokenResponseHandler(
    private val instanceId: FirebaseInstanceId,
    private val sender: String,
    private val scope: String,
    private val appId: String
) : SuccessContinuation<String, String> {
    /**
     * Hands the token straight on, unused instanceId, sender, scope and appId included;
     * firebase-iid's own step first saves the token in its store under those keys.
     */
    override fun then(token: String?): Task<String> = Tasks.forResult(token)
}

class TokenSuccessListener(private val instanceId: FirebaseInstanceId, private val listener: a_2) : OnSuccessListener<String> {
    override fun onSuccess(token: String) = listener.onNewToken(token)
}
