/*
 * Gathers app-wide static helpers in one companion object. They cover biometric credential setup,
 * binding and local cleanup, a deep-link parser that turns a Uri into page params, and path and
 * URL rendering on Ktor's URLBuilder. They also cover Android Keystore AES key creation, APK
 * install behind the unknown-sources permission, and a batched statistics POST. The biometric
 * helpers form a chain: prepareBind picks or creates a credential id and yields a payload,
 * bindBiometric sends the signed challenge and persists it on success, and storeBiometricCleanup
 * wipes the account's preference keys and the key pair. The @JvmField fields are process-wide
 * mutable state, and submitStatistics reads baseUrl, so that field has to be set before any submit
 * sends a request.
 */
package ezpm.util

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import android.text.TextUtils
import android.util.Base64
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.unit.DpOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.PopupProperties
import androidx.core.content.FileProvider
import androidx.core.content.edit
import com.google.firebase.perf.network.FirebasePerfUrlConnection
import com.google.gson.reflect.TypeToken
import app.torvarex.AppHelper
import ezpm.biometric.BiometricAuthPayloadCallable
import ezpm.biometric.BiometricKeyUtils
import io.reactivex.exceptions.Exceptions
import ezpm.sadp4.PermissionResultCallback
import ezpm.util6.GsonUtils
import ezpm.log.Logger2
import io.reactivex.Observable
import ezpm.service.SingletonService
import ezpm.popover.HzPopoverDecoration as PopupMenuStyle
import io.ktor.http.URLBuilder
import ezpm.util2.CommonUtils2
import hik.business.os.convergence.app.App
import hik.business.os.convergence.app.retrofit.cloud.CloudRetrofitClient
import hik.business.os.convergence.app.update.app.InstallApkPermissionUtils
import hik.business.os.convergence.app.update.app.InstallApkPermissionUtils.InstallApkPermissionActivity
import hik.business.os.convergence.feature.account.biometric.BiometricAuthLevel
import hik.business.os.convergence.feature.account.biometric.BiometricAuthPayload
import hik.business.os.convergence.feature.account.biometric.BiometricCredentialParam
import hik.business.os.convergence.feature.account.biometric.BiometricEntryActivity
import hik.business.os.convergence.feature.account.biometric.BiometricPreference
import hik.business.os.convergence.feature.me.servicer.ServicerActivity
import hik.business.os.convergence.model.bean.param.BindDppParam
import hik.common.b_os_hpcaccountcapability.model.common.APIException
import hik.business.os.convergence.model.bean.BaseObjectBean
import java.io.BufferedOutputStream
import java.io.File
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder
import java.nio.ByteBuffer
import java.nio.charset.Charset
import java.nio.charset.CharsetEncoder
import java.security.InvalidAlgorithmParameterException
import java.security.NoSuchAlgorithmException
import java.security.NoSuchProviderException
import java.util.Locale
import java.util.UUID
import java.util.zip.GZIPOutputStream
import javax.crypto.KeyGenerator
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.SerialKind

// The app.parcel.Loggable2 supertype (in no file) went: nothing reads an AppContext as one and the class overrides none of its members.
abstract class AppContext {

    companion object {

        @JvmField
        var sTargetPaths: Array<String>? = null

        /**
         * Root of the statistics server; submitStatistics appends "/multistatistics.do" to it and
         * returns false without any request while it is null or empty.
         */
        @JvmField
        var baseUrl: String? = null

        @JvmField
        var appInstance: App? = null

        @JvmField
        var retryCount: Int = 0

        @JvmField
        var state: Int = 0

        // parseKeyset: Tink's TinkProtoParametersFormat.parse, copied here by the shrinker; nothing in the program calls it.

        @JvmStatic
        fun prepareBind(authLevel: BiometricAuthLevel): Observable<BiometricAuthPayload> {
            // This key scopes every preference lookup that follows, and the same key goes into the
            // callable, so binding and cleanup later act on the same account.
            val accountKey = BiometricPreference.resolveCanonicalAccountKey()
            val existingCredentialId = BiometricPreference.getCredentialId(accountKey, authLevel)
            // A stored id is reused only when it is non-blank and the preferences also report a
            // credential for this level; otherwise the result is null and a new id is made below.
            val reusableCredentialId = existingCredentialId
                .takeIf { it.isNotBlank() && BiometricPreference.hasCredentialForLevel(accountKey, authLevel) }
            // A fresh random UUID becomes a pending id; this method itself writes nothing to the
            // preferences.
            val credentialId = reusableCredentialId ?: UUID.randomUUID().toString().also {
                Logger2.w("BiometricBindLogin", "getOrCreateCredentialId create pending accountKey=$accountKey authLevel=$authLevel credentialId=$it")
            }
            if (reusableCredentialId != null) {
                Logger2.i(
                    "BiometricBindLogin",
                    "getOrCreateCredentialId reuse bound accountKey=$accountKey authLevel=$authLevel credentialId=$reusableCredentialId",
                )
            }
            Logger2.i(
                "BiometricBindLogin",
                "prepareBind start, authLevel=$authLevel accountKey=$accountKey credentialId=$credentialId",
            )
            // fromCallable defers the work: the callable runs only when the returned Observable is
            // subscribed, once per subscription, and anything it throws arrives as onError.
            return Observable.fromCallable(
                BiometricAuthPayloadCallable(
                    credentialId,
                    authLevel,
                    accountKey,
                ),
            )
        }

        /**
         * BiometricEntryActivity's guide bind, written from its two call sites and the bind steps that
         * stand in the tree unbuilt: the request is the settings enable chain's (EnableFlow:
         * biometricBind, BiometricStepDispatcher 11's unwrap, CredentialPersister 1) with the
         * challenge the activity has already signed (the public key as CredentialParamBuilder's bind
         * mode takes it); success is TaskRunnable2 kind 1 (guide handled, support log, finish), a
         * failure BiometricResultCallback's bind-failure branch. The callers pass "" as accountName;
         * no step reads it.
         */
        @JvmStatic
        fun bindBiometric(
            accountName: String,
            credentialId: String,
            payload: BiometricAuthPayload,
            signatureBase64: String,
            callback: BiometricEntryActivity,
        ) {
            // For a credential that the preferences mark as downgraded, the public key is exported
            // again from the key pair under this id and the payload's level, instead of using the
            // key the payload carried.
            val param = BiometricCredentialParam(
                credentialId = credentialId,
                signature = signatureBase64,
                publicKey = if (BiometricPreference.isCredentialDowngraded(credentialId)) {
                    BiometricKeyUtils.exportPublicKey(credentialId, payload.authLevel)
                } else {
                    payload.publicKey
                },
            )
            // The request runs on the io scheduler and results come back on the main thread. For
            // each response the map step with dispatcher 11 runs before the doOnNext step with
            // persister 1. ignoreElements drops the value, so only completion or an error reaches
            // subscribe. An exception thrown in either step ends the chain and goes to
            // BiometricResultCallback kind 4 with the activity.
            CloudRetrofitClient.getInstance().api.biometricBind(param)
                .map(ezpm.function.FunctionAdapter(app.biometric.rx.BiometricStepDispatcher(11), 20) as io.reactivex.functions.Function<Any, Any>)
                .doOnNext(ezpm.function.FunctionAdapter(ezpm.biometric.CredentialPersister(payload, 1), 21))
                .ignoreElements()
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(
                    ezpm.devicedetail.TaskRunnable2(callback, 1),
                    io.reactivex.functions.Consumer<Throwable> { ezpm.biometric.BiometricResultCallback(callback, 4).invoke(it) },
                )
        }

        @JvmStatic
        fun storeBiometricCleanup(payload: BiometricAuthPayload) {
            Logger2.w(
                "BiometricBindLogin",
                "clearLocalCredential accountKey=${payload.accountKey} authLevel=${payload.authLevel} credentialId=${payload.credentialId}",
            )
            // A blank account key skips all preference removal, but the key pair is still deleted
            // at the end.
            if (payload.accountKey.isNotBlank()) {
                BiometricPreference.clearLegacyWeakState(payload.accountKey)
                // The core-ktx edit block applies every removal as one batch through apply by
                // default, so the writes land asynchronously.
                BiometricPreference.getPreferences().edit {
                    remove(BiometricPreference.buildPreferenceKey(payload.accountKey, "credential_id"))
                    remove(BiometricPreference.buildPreferenceKey(payload.accountKey, "enabled"))
                    remove(BiometricPreference.buildPreferenceKey(payload.accountKey, "bound"))
                    remove(BiometricPreference.buildPreferenceKey(payload.accountKey, "guide_handled"))
                    remove(BiometricPreference.buildPreferenceKey(payload.accountKey, "last_auth_level"))
                    // last_enabled_account is removed only when it names this account, so a record
                    // for another account survives; the read happens before the batch is applied
                    // and sees the stored value.
                    if (BiometricPreference.getPreferences().getString("last_enabled_account", "") == payload.accountKey) {
                        remove("last_enabled_account")
                    }
                }
            }
            // Runs whatever the account key, dropping the Keystore key pair stored for this
            // credential id and level.
            BiometricKeyUtils.deleteKeyPair(payload.credentialId, payload.authLevel)
        }

        @JvmStatic
        fun startServicerActivity(
            context: Context,
            hasBinded: Boolean,
            binParam: BindDppParam?,
            ddpAccount: String?,
        ) {
            // The three bind extras are added only when binParam is non-null; has_binded and
            // dpp_account are always put, and dpp_account may be null.
            val intent = Intent(context, ServicerActivity::class.java).apply {
                putExtra("has_binded", hasBinded)
                binParam?.run {
                    putExtra("inviteAccount", binParam.inviteAccount)
                    putExtra("country", binParam.country)
                    putExtra("accountType", binParam.accountType)
                }
                putExtra("dpp_account", ddpAccount)
            }
            context.startActivity(intent)
        }

        /**
         * Generates a 256-bit AES key inside AndroidKeyStore under keyAlias, limited to encrypt
         * and decrypt in GCM mode with no padding. The key material stays in the Keystore and is
         * later reached through the alias.
         */
        @JvmStatic
        @Throws(
            InvalidAlgorithmParameterException::class,
            NoSuchAlgorithmException::class,
            NoSuchProviderException::class,
        )
        fun createAesKey(keyAlias: String) {
            val keySpec =
                KeyGenParameterSpec.Builder(
                    keyAlias,
                    KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT,
                )
                    .setKeySize(256)
                    .setBlockModes(KeyProperties.BLOCK_MODE_GCM)
                    .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_NONE)
                    .build()

            val keyGenerator =
                KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, "AndroidKeyStore")
            keyGenerator.init(keySpec)
            keyGenerator.generateKey()
        }

        /**
         * Returns a page plus a parameter map. For links that are not uvrouter links, the map
         * merges the decoded params JSON with the raw query parameters.
         */
        @JvmStatic
        fun Uri.toUrlParam(verify: Boolean): PageParams {
            // Both values are null when absent, and a null page is carried into PageParams as is.
            val launchBiz = getQueryParameter("launchBiz")
            val page = getQueryParameter("page")
            // For uvrouter links the page and query params pass through only if the URL's host is
            // the portal host or the cached cloud host. Any other host passes through only when
            // verify is true; otherwise it gets an empty page and map.
            if (launchBiz?.lowercase(Locale.ROOT)?.contains("uvrouter") == true) {
                // Entries are bare host strings with no scheme or path. An empty hostOf result,
                // such as one from a cache URL lacking http(s)://, is filtered out so it can never
                // match.
                val trustedHosts = listOf(
                    hostOf("https://www.partner-portal.example/"),
                    hostOf(CloudRetrofitClient.getInstance().getCacheUrl()!!),
                ).filter { it.isNotEmpty() }
                // The check is case-insensitive against both host and authority, because hostOf
                // keeps user info and port. For example, a listed "h:8443" can only match a link
                // through its authority.
                if (trustedHosts.any { it.equals(host, true) || it.equals(authority, true) }) {
                    Logger2.i("SPLASH", "toParam2:$page")
                    return PageParams(
                        page,
                        queryParamsMap(),
                    )
                } else {
                    Logger2.i(
                        "SPLASH",
                        "toParam1:${hostOf(CloudRetrofitClient.getInstance().getCacheUrl()!!)}",
                    )
                    return if (verify) PageParams(page, queryParamsMap()) else PageParams("", emptyMap())
                }
            }

            // params carries Base64 text. A decode failure becomes null, and then an empty map,
            // instead of an exception.
            val params = getQueryParameter("params")?.let {
                runCatching { Base64.decode(it, Base64.DEFAULT).decodeToString() }.getOrNull()
            }

            val paramsMap = params?.let {
                try {
                    // Gson fills a Map<String, Any?>, so JSON numbers arrive as Double. Malformed
                    // JSON or a JSON null gives an empty map.
                    val type = TypeToken.getParameterized(Map::class.java, String::class.java, Any::class.java).type
                    GsonUtils.GSON.fromJson<Map<String, Any?>>(it, type) ?: emptyMap()
                } catch (_: Exception) {
                    emptyMap()
                }
            } ?: emptyMap()

            // In a map plus, the right side wins, so a key present in both keeps the raw query
            // string. The raw map also still holds the params key itself, so the Base64 text
            // appears under params next to the decoded keys.
            return PageParams(page, paramsMap + queryParamsMap())
        }

        /**
         * Keeps query order through LinkedHashMap and drops page and launchBiz. A name repeated in
         * the query yields only its first value, since getQueryParameter returns the first one.
         */
        @JvmStatic
        fun Uri.queryParamsMap(): LinkedHashMap<String, String> =
            queryParameterNames
                .filterNot { it == "page" || it == "launchBiz" }
                .mapNotNull { key ->
                    getQueryParameter(key)?.let { key to it }
                }
                .toMap(LinkedHashMap())

        @JvmStatic
        fun hostOf(url: String): String {
            val regex = "https?://([^/]+)".toRegex()
            val matchResult = regex.find(url)
            return matchResult?.groupValues?.get(1) ?: ""
        }

        // keysetBytes: Tink's TinkProtoParametersFormat.serialize, copied here by the shrinker; nothing in the program calls it.

        @JvmStatic
        fun <T> BaseObjectBean<T>.unwrapData(): T {
            // Only the string "0" counts as success; any other errorCode, including null, is
            // thrown as APIException carrying the code and message.
            if (errorCode != "0") {
                throw APIException(errorCode, message)
            }
            return data
        }

        @JvmStatic
        val URLBuilder.encodedPathString: String
            get() = when (pathSegments.size) {
                0 -> ""
                1 ->
                    if (pathSegments.first() == "") {
                        "/"
                    } else {
                        pathSegments.first()
                    }

                else -> pathSegments.joinToString("/")
            }

        /**
         * A blank path clears the segments and "/" maps to the root path [""]. Anything else is split on
         * every '/', keeping empty pieces: "a//b" gives ["a", "", "b"].
         */
        @JvmStatic
        fun URLBuilder.setPathSegments(path: String) {
            pathSegments =
                when {
                    // A leading slash yields a leading empty segment: "/a/b" gives ["", "a", "b"],
                    // which encodedPathString turns back into "/a/b".
                    path.isBlank() -> emptyList()
                    path == "/" -> listOf("")
                    else -> path.split('/').toMutableList()
                }
        }

        @JvmStatic
        fun installApk(context: Context, file: File) {
            val intent = Intent(Intent.ACTION_VIEW)
            // The authority has to match a FileProvider declared as <package>.fileprovider, and
            // the file has to lie under one of its configured paths, or getUriForFile throws
            // IllegalArgumentException.
            val uriForFile = FileProvider.getUriForFile(context, context.packageName + ".fileprovider", file)
            // NEW_TASK lets a non-Activity context start the installer, and the read grant lets
            // the installer open the content Uri.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_GRANT_READ_URI_PERMISSION)
            intent.setDataAndType(uriForFile, "application/vnd.android.package-archive")
            context.startActivity(intent)
        }

        /**
         * With no foreground activity, the install starts directly without checking the
         * permission. If installs are already allowed, the requester is called with true at once.
         * Otherwise it is stored in InstallApkPermissionUtils.resultCallback before the permission screen starts.
         */
        @JvmStatic
        fun requestInstallApkPermission(context: Context, file: File, agree: Runnable?) {
            Logger2.w("installApk", "requestInstallApkPermission start")
            val currentActivity = AppHelper.getInstance().currentActivity
            if (currentActivity != null) {
                val permissionRequester = PermissionResultCallback(
                    currentActivity,
                    1,
                    file,
                    agree,
                )
                // canRequestPackageInstalls reports the per-app setting for installing unknown
                // apps.
                val canInstallApkFlag = currentActivity.packageManager.canRequestPackageInstalls()
                if (!canInstallApkFlag) {
                    // The callback is handed over through a static field, so it has to be set
                    // before the permission activity starts. A second request made before the
                    // first one returns replaces it.
                    InstallApkPermissionUtils.resultCallback = { permissionRequester(it) }
                    val intent = Intent(currentActivity, InstallApkPermissionActivity::class.java)
                    currentActivity.startActivity(intent)
                } else permissionRequester(true)
            } else {
                Logger2.w("installApk", "topActivity is null")
                // Uses the caller's context, which is enough because installApk adds
                // FLAG_ACTIVITY_NEW_TASK.
                installApk(context, file)
            }
        }

        @JvmStatic
        fun URLBuilder.appendUri(sb: StringBuilder) {
            // Writes the scheme name followed by a scheme-specific tail; only the default branch
            // adds port, query and fragment.
            val scheme = protocol
            sb.append(scheme.name)
            when (scheme.name) {
                "mailto" -> {
                    // mailto takes no slashes, so user info and host follow the colon directly:
                    // user "u" and host "h" give "mailto:u@h".
                    val authority =
                        buildString {
                            val uName = user
                            val pWord = password
                            if (uName != null) {
                                append(uName)
                                if (pWord != null) {
                                    append(':')
                                    append(pWord)
                                }
                                append("@")
                            }
                        }
                    val host = host
                    sb.append(":")
                    sb.append(authority)
                    sb.append(host)
                }

                "tel", "data", "about" -> {
                    // For these schemes the whole scheme-specific part is kept in host and written
                    // right after the colon.
                    val ssp = host
                    sb.append(":")
                    sb.append(ssp)
                }

                "file" -> {
                    val host = host
                    val path = encodedPathString
                    sb.append("://")
                    sb.append(host)
                    if (!path.startsWith('/')) sb.append('/')
                    sb.append(path)
                }

                else -> {
                    sb.append("://")
                    sb.append(authorityString)
                    val path = encodedPathString
                    val query = encodedParameters
                    val trailingQuery = trailingQuery
                    if (path.isNotBlank() && !path.startsWith("/")) sb.append('/')
                    sb.append(path)
                    // The '?' appears whenever any parameter exists or trailingQuery is set, so an
                    // empty query can still end in "?".
                    if (!query.isEmpty() || trailingQuery) sb.append("?")

                    // Each value becomes its own key=value pair, and a key with no values is
                    // written bare: {a=[1,2], b=[]} gives "a=1&a=2&b". Keys and values are
                    // appended as stored, with no further encoding.
                    query.entries()
                        .map { (key, value) ->
                            if (value.isEmpty()) {
                                listOf(key to null)
                            } else {
                                value.map { key to it }
                            }
                        }.flatten()
                        .joinTo(sb, "&") {
                            "${it.first}${it.second.let { value -> if (value != null) "=$value" else "" }}"
                        }

                    val fragment = fragment
                    // The fragment is written raw, and only when non-empty.
                    if (fragment.isNotEmpty()) {
                        sb.append('#')
                        sb.append(fragment)
                    }
                }
            }
        }

        @JvmStatic
        val URLBuilder.authorityString: String
            get() {
                // User info appears only when user is non-null; a password without a user is
                // dropped.
                val authority =
                    buildString {
                        val uName = user
                        val pWord = password
                        if (uName != null) {
                            append(uName)
                            if (pWord != null) {
                                append(':')
                                append(pWord)
                            }
                            append("@")
                        }
                    }
                return buildString {
                    append(authority)

                    val host = host
                    append(host)

                    val port = port
                    // Port 0 means unset. The port is written only when it is set and differs from
                    // the protocol default, so http with 8080 gives "h:8080" and http with 80
                    // gives "h".
                    if (port != 0 && port != protocol.defaultPort) {
                        append(":")
                        append(port.toString())
                    }
                }
            }

        @JvmStatic
        fun submitStatistics(events: List<String?>?): Boolean {
            // A null or empty list returns false before any connection opens.
            if (events.isNullOrEmpty()) return false
            var res = false

            CommonUtils2.logDebug("http submit > size ${events.size}")

            var conn: HttpURLConnection? = null
            var out: BufferedOutputStream? = null
            try {
                val url = if (TextUtils.isEmpty(baseUrl)) null else baseUrl + "/multistatistics.do"
                if (TextUtils.isEmpty(url)) return false

                val obj = URL(url)
                // instrument wraps the connection so that Firebase Performance records this
                // request.
                conn = FirebasePerfUrlConnection.instrument(obj.openConnection()) as HttpURLConnection

                conn.useCaches = false
                conn.doInput = true
                conn.doOutput = true
                conn.connectTimeout = 20000
                conn.readTimeout = 20000
                conn.requestMethod = "POST"
                conn.setRequestProperty("Connection", "Keep-Alive")
                conn.setRequestProperty("Charset", "UTF-8")

                var index = 0
                // More than 10 events go out as one gzip-compressed JSON array; 10 or fewer go as
                // the form field json_logs. For example, 11 events give a gzip body
                // "[e1,...,e11]", while 3 events give "json_logs=[e1,e2,e3]".
                if (events.size > 10) {
                    conn.setRequestProperty("Content-Type", "multipart/form-data")
                    conn.setRequestProperty("Content-Encoding", "gzip")// 表示发送的内容类型
                    conn.setRequestProperty("Accept-Encoding", "gzip")// 表示接收的内容类型
                    // GZIPOutputStream writes its trailer only on close, so the compressed body is
                    // complete once out.close runs below.
                    out = BufferedOutputStream(GZIPOutputStream(conn.outputStream))
                    out.write('['.code)
                    for (event in events) {
                        if (index > 0) {
                            out.write(','.code)
                        }
                        // In the gzip branch each event's bytes are written as given, with no
                        // encoding.
                        out.write(event?.toByteArray())
                        index++

                        CommonUtils2.logDebug("http submit gz > $index $event")
                    }
                    out.write(']'.code)
                } else {
                    conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded")
                    out = BufferedOutputStream(conn.outputStream)
                    out.write("json_logs=".toByteArray())
                    out.write('['.code)
                    for (event in events) {
                        if (index > 0) {
                            out.write(','.code)
                        }
                        // Each event is URL-encoded on its own, while the brackets and commas
                        // around the events stay raw.
                        out.write(event?.let { URLEncoder.encode(it, "UTF-8") }?.toByteArray())
                        index++

                        CommonUtils2.logDebug("http submit > $index $event")
                    }
                    out.write(']'.code)
                }

                // Closing the stream finishes the request body before responseCode is read, and
                // out is set to null so the finally block does not close it again.
                out.flush()
                out.close()
                out = null

                val status = conn.responseCode
                CommonUtils2.logDebug("http result code > $status")
                // Any 2xx counts as success, since integer division maps 200 through 299 to 2.
                res = status / 100 == 2

                return res
            } catch (ex: Exception) {
                // Any failure, including the 20-second connect or read timeout, is only logged,
                // and the method then returns false.
                CommonUtils2.logWarning(ex)
            } finally {
                try {
                    out?.close()
                } catch (ex: IOException) {
                    CommonUtils2.logWarning(ex)
                }
                if (conn != null) {
                    try {
                        // Closing the input stream releases the response. For error statuses
                        // getInputStream throws IOException, which is only logged before
                        // disconnect still runs.
                        val input = conn.inputStream
                        input?.close()
                    } catch (ex: IOException) {
                        CommonUtils2.logWarning(ex)
                    }

                    conn.disconnect()
                }
            }

            return res
        }

        // blockingSubscribe, subscribeWith(onNext, onError, onComplete): RxJava's ObservableBlockingSubscribe; subscribeCallable: RxJava's FlowableScalarXMap.tryScalarXMapSubscribe. Copied here by the shrinker; nothing in the program calls them.

        @JvmStatic
        fun primitiveDescriptor(serialName: String, kind: PrimitiveKind): SerialDescriptor =
            // kotlinx-serialization's own PrimitiveSerialDescriptor (this was a copy of it).
            PrimitiveSerialDescriptor(serialName, kind)

        // wrappedDescriptor: kotlinx-serialization's SerialDescriptor(serialName, original), copied here by the shrinker; nothing in the program calls it.

        @JvmStatic
        fun Parcel.readParcelable(creator: Parcelable.Creator<*>): Any? =
            if (readInt() != 0) {
                // A nonzero int written first marks that an object follows, and creator builds it
                // from the current parcel position; zero means null. The writer has to have
                // written the same flag.
                creator.createFromParcel(this)
            } else {
                null
            }

        // registerInstance, registerInstances: Koin's bind / binds, copied here by the shrinker; nothing in the program calls them.
        // buildCharTree, buildNodes: Ktor's AsciiCharTree.build, copied here by the shrinker; nothing in the program calls them.

        // buildClassSerialDescriptor, buildDefaultStructuredDescriptor: kotlinx-serialization's own builders, copied here by the shrinker; nothing in the program calls them (callers use the library's).

        @OptIn(InternalSerializationApi::class)
        @JvmStatic
        fun buildSerialDescriptor(
            serialName: String,
            kind: SerialKind,
            vararg typeParameters: SerialDescriptor,
            builder: ClassSerialDescriptorBuilder.() -> Unit = {}
        ): SerialDescriptor =
            // kotlinx-serialization's own buildSerialDescriptor (this was a copy of it).
            kotlinx.serialization.descriptors.buildSerialDescriptor(serialName, kind, *typeParameters, builder = builder)

        /**
         * Builds a new decoration on each call, with 8 dp rounded corners, a 4 dp shadow, no
         * container color, zero offset, default popup properties and 1 dp dividers with no
         * padding.
         */
        @JvmStatic
        fun defaultPopoverDecoration(): PopupMenuStyle = PopupMenuStyle(
            shape = RoundedCornerShape(8.dp),
            containerColor = null,
            shadowElevation = 4.dp,
            cropsMenuPadding = true,
            offset = DpOffset(0.dp, 0.dp),
            properties = PopupProperties(),
            dividerThickness = 1.dp,
            dividerPadding = 0.dp
        )

        // encodeInto: Ktor io's CharsetEncoder.encodeToByteArray, copied here by the shrinker; nothing in the program calls it.

        @JvmStatic
        fun getSingletonService(): SingletonService = SingletonService.lazyInstance.value

        // charsetName, traceEnabled, copyBuffer: Ktor's Charset.name, Logger.isTraceEnabled and ByteBuffer.moveTo, copied here by the shrinker; nothing in the program calls them.
    }
}
