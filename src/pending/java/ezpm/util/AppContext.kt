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
import io.reactivex.internal.functions.ObjectHelper as Preconditions2
import ezpm.keyset.Validatable
import app.serial.descriptor.ClassKind
import ezpm.descriptors.Descriptor
import ezpm.descriptors.DescriptorBuilder
import app.serial.descriptor.PrimitiveKindBase
import app.serial.descriptor.RequestContext
import ezpm.descriptors.WrappedDescriptor
import io.reactivex.exceptions.Exceptions
import io.reactivex.functions.Action as Action1
import app.functional.Consumer1
import app.functional.Mapper
import ezpm.inject.DefinitionHandle
import ezpm.sadp4.PermissionResultCallback
import ezpm.util6.GsonUtils
import ezpm.keyproto.KeyDataProto
import ezpm.dispatch6.ByteArrays
import ezpm.dispatch6.CallbackAdapter
import ezpm.dispatch6.KeysetRegistry
import ezpm.keyset.ParserKey
import ezpm.keyset.UnparsedParameters
import ezpm.log.Logger2
import app.parcel.Loggable2
import ezpm.protoext.ExtensionRegistryHolder
import io.reactivex.Observer as ApiObserver
import io.reactivex.Observable as RxSource
import ezpm.reflect.ClassNames
import ezpm.serialization.PrimitiveDescriptor
import ezpm.serialization.PrimitiveRegistry
import ezpm.service.SingletonService
import org.reactivestreams.Publisher as StreamPublisher
import org.reactivestreams.Subscriber as StreamSubscriber
import ezpm.text.CharTree
import org.slf4j.Logger as TraceLogger
import ezpm.tree.CharTreeNode
import app.process.PopupMenuStyle
import io.ktor.http.URLBuilder as UrlBuilder
import ezpm.util2.CommonUtils2
import hik.business.os.convergence.app.App
import hik.business.os.convergence.app.retrofit.cloud.CloudRetrofitClient
import hik.business.os.convergence.app.update.app.InstallApkPermissionUtils
import hik.business.os.convergence.app.update.app.InstallApkPermissionUtils.InstallApkPermissionActivity
import hik.business.os.convergence.feature.account.biometric.BiometricAuthLevel
import hik.business.os.convergence.feature.account.biometric.BiometricAuthPayload
import hik.business.os.convergence.feature.account.biometric.BiometricPreference
import hik.business.os.convergence.feature.me.servicer.ServicerActivity
import hik.business.os.convergence.model.bean.param.BindDppParam
import hik.common.b_os_hpcaccountcapability.model.common.APIException
import hik.business.os.convergence.model.bean.BaseObjectBean
import io.reactivex.internal.observers.BlockingObserver
import io.reactivex.internal.observers.LambdaObserver
import io.reactivex.internal.subscriptions.EmptySubscription
import io.reactivex.internal.subscriptions.ScalarSubscription
import io.reactivex.internal.util.NotificationLite
import java.io.BufferedOutputStream
import java.io.File
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import java.nio.ByteBuffer
import java.nio.CharBuffer
import java.nio.charset.Charset
import java.nio.charset.CharsetEncoder
import java.security.GeneralSecurityException
import java.security.InvalidAlgorithmParameterException
import java.security.NoSuchAlgorithmException
import java.security.NoSuchProviderException
import java.util.Locale
import java.util.UUID
import java.util.concurrent.Callable
import java.util.concurrent.LinkedBlockingQueue
import java.util.zip.GZIPOutputStream
import javax.crypto.KeyGenerator
import kotlin.reflect.KClass

abstract class AppContext : Loggable2 {

    companion object {

        @JvmField
        var sTargetPaths: Array<String>? = null

        @JvmField
        var baseUrl: String? = null

        @JvmField
        var appInstance: App? = null

        @JvmField
        var retryCount: Int = 0

        @JvmField
        var state: Int = 0

        @JvmStatic
        @Throws(GeneralSecurityException::class)
        fun parseKeyset(
            serializedKeyset: ByteArray
        ): Validatable {
            // Proto parse failures are rethrown as GeneralSecurityException, so callers only have
            // to handle one exception type.
            val keyset =
                try {
                    KeyDataProto.parseFrom(serializedKeyset, ExtensionRegistryHolder.empty())
                } catch (e: IOException) {
                    throw GeneralSecurityException("Failed to parse proto", e)
                }
            val registry = KeysetRegistry.globalInstance
            val typeId = ByteArrays.fromAscii(keyset.typeUrl)
            val serialization = CallbackAdapter(0, keyset, typeId)
            val parserRegistry = registry.registryRef.get()
            // Without a registered parser for this type the serialization is kept as it is
            if (!parserRegistry.parsers.containsKey(ParserKey(CallbackAdapter::class.java, typeId))) {
                return UnparsedParameters(serialization)
            }
            return registry.parse(serialization)
        }

        @JvmStatic
        fun prepareBind(authLevel: BiometricAuthLevel): RxSource<BiometricAuthPayload> {
            val accountKey = BiometricPreference.resolveCanonicalAccountKey()
            val existingCredentialId = BiometricPreference.getCredentialId(accountKey, authLevel)
            // A stored credential id is reused only if it is non-blank and the account is marked
            // bound at this level. An unbound stored id is ignored, so each call creates a new
            // random UUID. Nothing is saved here, and the callable runs only on subscription.
            val reusableCredentialId = existingCredentialId
                .takeIf { it.isNotBlank() && BiometricPreference.hasCredentialForLevel(accountKey, authLevel) }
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
            return RxSource.fromCallable(
                BiometricAuthPayloadCallable(
                    credentialId,
                    authLevel,
                    accountKey,
                ),
            )
        }

        @JvmStatic
        fun storeBiometricCleanup(payload: BiometricAuthPayload) {
            Logger2.w(
                "BiometricBindLogin",
                "clearLocalCredential accountKey=${payload.accountKey} authLevel=${payload.authLevel} credentialId=${payload.credentialId}",
            )
            // A blank accountKey skips all preference cleanup, but the keystore credential below
            // is still cleared. androidx edit {} applies asynchronously by default.
            if (payload.accountKey.isNotBlank()) {
                BiometricPreference.clearLegacyWeakState(payload.accountKey)
                BiometricPreference.getPreferences().edit {
                    remove(BiometricPreference.buildPreferenceKey(payload.accountKey, "credential_id"))
                    remove(BiometricPreference.buildPreferenceKey(payload.accountKey, "enabled"))
                    remove(BiometricPreference.buildPreferenceKey(payload.accountKey, "bound"))
                    remove(BiometricPreference.buildPreferenceKey(payload.accountKey, "guide_handled"))
                    remove(BiometricPreference.buildPreferenceKey(payload.accountKey, "last_auth_level"))
                    // last_enabled_account is removed only when it names this account, so another
                    // account's setting survives.
                    if (BiometricPreference.getPreferences().getString("last_enabled_account", "") == payload.accountKey) {
                        remove("last_enabled_account")
                    }
                }
            }
            BiometricKeyUtils.deleteKeyPair(payload.credentialId, payload.authLevel)
        }

        @JvmStatic
        fun startServicerActivity(
            context: Context,
            hasBinded: Boolean,
            binParam: BindDppParam?,
            ddpAccount: String?,
        ) {
            // No NEW_TASK flag is set, so this needs an Activity context. dpp_account is put even
            // when null, while the bind extras are added only when binParam is present.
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

        @JvmStatic
        @Throws(
            InvalidAlgorithmParameterException::class,
            NoSuchAlgorithmException::class,
            NoSuchProviderException::class,
        )
        /**
         * Creates a 256-bit AES key in AndroidKeyStore for GCM only. GCM requires
         * ENCRYPTION_PADDING_NONE.
         */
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

        @JvmStatic
        fun Uri.toUrlParam(verify: Boolean): PageParams {
            val launchBiz = getQueryParameter("launchBiz")
            val page = getQueryParameter("page")
            // For uvrouter links the page and query params pass through only if the URL contains
            // the portal host or the cached cloud host. Any other host passes through only when
            // verify is true; otherwise it gets an empty page and map.
            if (launchBiz?.lowercase(Locale.ROOT)?.contains("uvrouter") == true) {
                if (toString().contains(hostOf("https://www.partner-portal.example/")) || toString().contains(
                        hostOf(
                            CloudRetrofitClient.getInstance().getCacheUrl()!!,
                        ),
                    )
                ) {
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

            // params carries Base64-encoded JSON. JSON that fails to parse, or parses to null,
            // yields an empty map.
            val params = getQueryParameter("params")?.let {
                Base64.decode(it, Base64.DEFAULT).decodeToString()
            }

            val paramsMap = params?.let {
                try {
                    val type = TypeToken.getParameterized(Map::class.java, String::class.java, Any::class.java).type
                    GsonUtils.GSON.fromJson<Map<String, Any?>>(it, type) ?: emptyMap()
                } catch (_: Exception) {
                    emptyMap()
                }
            } ?: emptyMap()

            // On a duplicate key the right-hand map wins. With params {"id":1} and query id=2, the
            // result has id="2".
            return PageParams(page, paramsMap + queryParamsMap())
        }

        /**
         * Drops page and launchBiz and keeps key order. For a repeated key, getQueryParameter
         * gives only the first value.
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

        @JvmStatic
        @Throws(GeneralSecurityException::class)
        fun keysetBytes(keysetHandle: Validatable): ByteArray {
            // Any other handle must serialize through the global registry into a CallbackAdapter
            // holding a KeyDataProto. Any other result fails the cast with ClassCastException.
            val keyData = when (keysetHandle) {
                is UnparsedParameters -> keysetHandle.serialization.proto
                else -> (KeysetRegistry.globalInstance.serialize(keysetHandle) as CallbackAdapter).proto
            } as KeyDataProto
            return keyData.toByteArray()
        }

        /**
         * Any errorCode other than "0", including null, throws APIException instead of returning
         * data.
         */
        @JvmStatic
        fun <T> BaseObjectBean<T>.unwrapData(): T {
            if (errorCode != "0") {
                throw APIException(errorCode, message)
            }
            return data
        }

        /**
         * Inverse of setPathSegments. No segments gives "", a single empty segment gives "/", and
         * otherwise segments are joined with "/". Segments ["", "a"] give "/a".
         */
        @JvmStatic
        val UrlBuilder.encodedPathString: String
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
        fun UrlBuilder.setPathSegments(path: String) {
            pathSegments =
                when {
                    path.isBlank() -> emptyList()
                    path == "/" -> listOf("")
                    else -> path.split('/').toMutableList()
                }
        }

        @JvmStatic
        fun installApk(context: Context, file: File) {
            val intent = Intent(Intent.ACTION_VIEW)
            // getUriForFile throws IllegalArgumentException unless the file lies under a path
            // configured for the "<package>.fileprovider" authority.
            val uriForFile = FileProvider.getUriForFile(context, context.packageName + ".fileprovider", file)
            // NEW_TASK lets a non-Activity context start the installer. The read grant lets the
            // installer open the content URI.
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
                val canInstallApkFlag = currentActivity.packageManager.canRequestPackageInstalls()
                if (!canInstallApkFlag) {
                    InstallApkPermissionUtils.resultCallback = { permissionRequester(it) }
                    val intent = Intent(currentActivity, InstallApkPermissionActivity::class.java)
                    currentActivity.startActivity(intent)
                } else permissionRequester(true)
            } else {
                Logger2.w("installApk", "topActivity is null")
                installApk(context, file)
            }
        }

        @JvmStatic
        fun UrlBuilder.appendUri(sb: StringBuilder) {
            val scheme = protocol
            sb.append(scheme.name)
            // mailto, tel, data and about are written as "scheme:" with no "//". A file URL always
            // gets a slash before its path.
            when (scheme.name) {
                "mailto" -> {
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
                    // trailingQuery keeps a bare "?" even with no parameters.
                    if (!query.isEmpty() || trailingQuery) sb.append("?")

                    // A key with no values is written alone ("k"), and a repeated key once per
                    // value ("k=1&k=2"). Keys and values are appended as stored, without encoding
                    // here.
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
                    if (fragment.isNotEmpty()) {
                        sb.append('#')
                        sb.append(fragment)
                    }
                }
            }
        }

        @JvmStatic
        val UrlBuilder.authorityString: String
            get() {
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
                    // The port is omitted when it is 0 or the scheme's default. https with 443
                    // gives "host", and with 8443 gives "host:8443".
                    if (port != 0 && port != protocol.defaultPort) {
                        append(":")
                        append(port.toString())
                    }
                }
            }

        /**
         * Returns true only for a 2xx status. A null or empty list, or an empty baseUrl, returns
         * false with no request. Exceptions are logged, not thrown.
         */
        @JvmStatic
        fun submitStatistics(events: List<String?>?): Boolean {
            if (events.isNullOrEmpty()) return false
            var res = false

            CommonUtils2.logDebug("http submit > size ${events.size}")

            var conn: HttpURLConnection? = null
            var out: BufferedOutputStream? = null
            try {
                val url = if (TextUtils.isEmpty(baseUrl)) null else baseUrl + "/multistatistics.do"
                if (TextUtils.isEmpty(url)) return false

                val obj = URL(url)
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
                // More than 10 events are sent as a gzip-compressed raw JSON array. Up to 10 are
                // sent as the form field json_logs=[...]. Events are written verbatim, so each
                // must already be JSON.
                if (events.size > 10) {
                    conn.setRequestProperty("Content-Type", "multipart/form-data")
                    conn.setRequestProperty("Content-Encoding", "gzip")// 表示发送的内容类型
                    conn.setRequestProperty("Accept-Encoding", "gzip")// 表示接收的内容类型
                    out = BufferedOutputStream(GZIPOutputStream(conn.outputStream))
                    out.write('['.code)
                    for (event in events) {
                        if (index > 0) {
                            out.write(','.code)
                        }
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
                        out.write(event?.toByteArray())
                        index++

                        CommonUtils2.logDebug("http submit > $index $event")
                    }
                    out.write(']'.code)
                }

                out.flush()
                out.close()
                // Set to null after closing so the finally block does not close the stream a
                // second time.
                out = null

                val status = conn.responseCode
                CommonUtils2.logDebug("http result code > $status")
                // Integer division keeps only the status class: 204 gives 2 (success), and 302
                // gives 3.
                res = status / 100 == 2

                return res
            } catch (ex: Exception) {
                CommonUtils2.logWarning(ex)
            } finally {
                try {
                    out?.close()
                } catch (ex: IOException) {
                    CommonUtils2.logWarning(ex)
                }
                if (conn != null) {
                    try {
                        // Closing the response stream before disconnect lets the connection be
                        // released. An IOException here, for example on error statuses, is only
                        // logged.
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

        /**
         * Delivers all events on the calling thread and blocks it until the source terminates or
         * the observer is disposed. onSubscribe runs before subscribe, so the observer can dispose
         * before any event arrives.
         */
        @JvmStatic
        fun <T> RxSource<T>.blockingSubscribe(observer: ApiObserver<in T>) {
            val queue = LinkedBlockingQueue<Any>()
            BlockingObserver<T>(queue).apply {
                observer.onSubscribe(this)
                subscribe(this)

                while (!isDisposed) {
                    // poll is tried first so that queued events drain without blocking. take only
                    // waits when the queue is empty. An interrupt during the wait disposes the
                    // subscription and is reported to the observer as onError.
                    var v = queue.poll()
                    if (v == null) {
                        try {
                            v = queue.take()
                        } catch (ex: InterruptedException) {
                            dispose()
                            observer.onError(ex)
                            return
                        }
                    }

                    // The loop stops when the subscription is disposed, when the TERMINATED marker
                    // is seen (it is never passed to the observer), or when acceptFull reports
                    // that it has delivered a terminal notification.
                    if (isDisposed
                        || v === BlockingObserver.TERMINATED
                        || NotificationLite.acceptFull(v, observer)
                    )
                        break
                }
            }
        }

        @JvmStatic
        fun <T> RxSource<T>.subscribeWith(
            onNext: Consumer1<in T>,
            onError: Consumer1<in Throwable>,
            onComplete: Action1
        ) {
            // All three callbacks are checked before subscribing, so a null one fails before any
            // event. Delivery then blocks the calling thread.
            Preconditions2.requireNonNull(onNext, "onNext is null")
            Preconditions2.requireNonNull(onError, "onError is null")
            Preconditions2.requireNonNull(onComplete, "onComplete is null")
            blockingSubscribe(
                LambdaObserver<T>(
                    onNext,
                    onError,
                    onComplete,
                    io.reactivex.internal.functions.Functions.emptyConsumer()
                )
            )
        }

        /**
         * Returns true when source is a Callable and s has been fully handled here; false means
         * the caller must subscribe normally. A null result at either stage means "no value" and
         * completes s. An exception at any stage goes through throwIfFatal and is then signalled
         * to s as an error.
         */
        @JvmStatic
        fun subscribeCallable(
            s: StreamSubscriber<Any?>,
            mapper: Mapper<Any?, Any?>,
            source: StreamPublisher<Any?>
        ): Boolean {
            if (source is Callable<*>) {
                val callResult: Any?
                try {
                    callResult = source.call()
                } catch (ex: Throwable) {
                    Exceptions.throwIfFatal(ex)
                    EmptySubscription.error(ex, s)
                    return true
                }

                if (callResult == null) {
                    EmptySubscription.complete(s)
                    return true
                }

                val v: StreamPublisher<Any?>
                try {
                    val mapped = mapper.apply(callResult)
                    Preconditions2.requireNonNull(mapped, "The mapper returned a null Publisher")
                    v = mapped as StreamPublisher<Any?>
                } catch (ex: Throwable) {
                    Exceptions.throwIfFatal(ex)
                    EmptySubscription.error(ex, s)
                    return true
                }

                // If the mapped publisher is itself a Callable, its single value is emitted
                // through a ScalarSubscription without subscribing to it.
                if (v is Callable<*>) {
                    val vr: Any?
                    try {
                        vr = (v as Callable<*>).call()
                    } catch (ex: Throwable) {
                        Exceptions.throwIfFatal(ex)
                        EmptySubscription.error(ex, s)
                        return true
                    }
                    if (vr == null) {
                        EmptySubscription.complete(s)
                        return true
                    }
                    s.onSubscribe(ScalarSubscription(s, vr))
                    return true
                } else {
                    v.subscribe(s)
                    return true
                }
            }
            return false
        }

        @JvmStatic
        fun primitiveDescriptor(serialName: String, kind: PrimitiveKindBase): PrimitiveDescriptor {
            require(serialName.isNotBlank()) { "Blank serial names are prohibited" }
            PrimitiveRegistry.checkName(serialName)
            return PrimitiveDescriptor(serialName, kind)
        }

        /**
         * The wrapped name must be non-blank and differ from the original's. The primitive name
         * registry is checked only for primitive kinds.
         */
        @JvmStatic
        fun wrappedDescriptor(serialName: String, original: Descriptor): WrappedDescriptor {
            require(serialName.isNotBlank()) { "Blank serial names are prohibited" }
            require(serialName != original.serialName) {
                "The name of the wrapped descriptor ($serialName) cannot be the same as the name of the original descriptor " +
                        "(${original.serialName})"
            }
            if (original.kind is PrimitiveKindBase) {
                PrimitiveRegistry.checkName(serialName)
            }
            return WrappedDescriptor(serialName, original)
        }

        /**
         * Expects the writer to put an int flag first: 0 for null, and non-zero followed by the
         * object.
         */
        @JvmStatic
        fun Parcel.readParcelable(creator: Parcelable.Creator<*>): Any? =
            if (readInt() != 0) {
                creator.createFromParcel(this)
            } else {
                null
            }

        /**
         * The registry key is "qualifiedName:qualifier:scopeQualifier", with an empty middle part
         * when there is no qualifier. Every bound class maps to the same factory.
         */
        @JvmStatic
        fun DefinitionHandle.registerInstance(clazz: KClass<*>) {
            val factory = this.factory
            val definition = factory.definition
            definition.boundTypes = definition.boundTypes + clazz
            val current = factory.definition
            val qualifier = current.qualifier
            val scopeQualifier = current.scopeQualifier
            val key = ClassNames.qualifiedName(clazz) + ":" + (qualifier?.value ?: "") + ":" + scopeQualifier
            module.register(key, factory)
        }

        @JvmStatic
        fun DefinitionHandle.registerInstances(vararg classes: KClass<*>) {
            val factory = this.factory
            val definition = factory.definition
            definition.boundTypes = definition.boundTypes + classes
            classes.forEach {
                val current = factory.definition
                val qualifier = current.qualifier
                val scopeQualifier = current.scopeQualifier
                val key = ClassNames.qualifiedName(it) + ":" + (qualifier?.value ?: "") + ":" + scopeQualifier
                module.register(key, factory)
            }
        }

        @JvmStatic
        fun <T : Any> buildCharTree(
            from: List<T>,
            charAt: (T, Int) -> Char,
            length: (T) -> Int
        ): CharTree {
            val maxLength = length(
                from.maxByOrNull { length(it) }
                    ?: throw NoSuchElementException("Unable to build char tree from an empty list")
            )
            require(from.none { length(it) == 0 }) { "There should be no empty entries" }

            val root = ArrayList<CharTreeNode>()
            buildNodes(root, from, 0, length, charAt)
            root.trimToSize()
            return CharTree(CharTreeNode('\u0000', emptyList(), root))
        }

        @JvmStatic
        fun <T : Any> buildNodes(
            target: ArrayList<CharTreeNode>,
            from: List<T>,
            index: Int,
            length: (T) -> Int,
            charAt: (T, Int) -> Char
        ) {
            // Groups entries by their character at index. An entry that ends here becomes a value
            // of that node, and longer ones recurse one level deeper. For ["ab", "a"], node 'a'
            // holds "a" and has child 'b' holding "ab". Children keep first-seen order.
            val map = mutableMapOf<Char, MutableList<T>>()

            from.forEach { entry ->
                val key = charAt(entry, index)
                map.getOrPut(key) { mutableListOf() }.add(entry)
            }

            map.forEach { (key, values) ->
                val nextNodes = ArrayList<CharTreeNode>()
                buildNodes(nextNodes, values.filter { length(it) > index + 1 }, index + 1, length, charAt)
                nextNodes.trimToSize()

                target.add(CharTreeNode(key, values.filter { length(it) == index + 1 }, nextNodes))
            }
        }

        @JvmStatic
        fun buildClassSerialDescriptor(
            serialName: String,
            vararg typeParameters: Descriptor,
            builderAction: DescriptorBuilder.() -> Unit
        ): RequestContext {
            require(serialName.isNotBlank()) { "Blank serial names are prohibited" }
            val sdBuilder = DescriptorBuilder(serialName).apply(builderAction)
            return RequestContext(
                serialName,
                ClassKind.INSTANCE,
                sdBuilder.elementNames.size,
                typeParameters.toList(),
                sdBuilder
            )
        }

        @JvmStatic
        fun buildSerialDescriptor(
            serialName: String,
            kind: CommonUtils2,
            vararg typeParameters: Descriptor,
            builder: DescriptorBuilder.() -> Unit
        ): RequestContext {
            // CLASS kind must go through buildClassSerialDescriptor. The element count is read
            // after the builder action has run.
            require(serialName.isNotBlank()) { "Blank serial names are prohibited" }
            require(kind != ClassKind.INSTANCE) {
                "For StructureKind.CLASS please use 'buildClassSerialDescriptor' instead"
            }
            val sdBuilder = DescriptorBuilder(serialName).apply(builder)
            return RequestContext(serialName, kind, sdBuilder.elementNames.size, typeParameters.toList(), sdBuilder)
        }

        @JvmStatic
        fun buildDefaultStructuredDescriptor(
            name: String,
            kind: CommonUtils2,
            vararg typeParameters: Descriptor
        ): RequestContext = buildSerialDescriptor(name, kind, *typeParameters, builder = {})

        @JvmStatic
        fun defaultButtonConfig(): PopupMenuStyle = PopupMenuStyle(
            RoundedCornerShape(8.dp),
            null,
            4.dp,
            true,
            DpOffset(0.dp, 0.dp),
            PopupProperties(),
            1.dp,
            0.dp
        )

        @JvmStatic
        fun CharsetEncoder.encodeInto(
            input: CharSequence,
            inputOffset: Int,
            inputLength: Int
        ): ByteArray {
            // Both branches treat inputLength as an exclusive end index, not a count. Input
            // "abcdef" with offset 2 and inputLength 5 encodes "cde" here, and wrap(input, 2, 5)
            // below covers the same characters.
            if (input is String) {
                return if (inputOffset == 0 && inputLength == input.length) {
                    (input as java.lang.String).getBytes(charset())
                } else {
                    val rawString = input.substring(inputOffset, inputLength) as java.lang.String
                    return rawString.getBytes(charset())
                }
            }

            val encodedBuffer = encode(CharBuffer.wrap(input, inputOffset, inputLength))
            // The backing array is returned only when it holds exactly the encoded bytes: offset 0
            // and array length equal to remaining(). In every other case the bytes are copied out
            // so no spare capacity leaks into the result.
            val byteArray = if (encodedBuffer.hasArray() && encodedBuffer.arrayOffset() == 0 &&
                encodedBuffer.array().size == encodedBuffer.remaining()
            )
                encodedBuffer.array()
            else
                ByteArray(encodedBuffer.remaining()).apply { encodedBuffer.get(this) }

            return byteArray
        }

        @JvmStatic
        fun getSingletonService(): SingletonService = SingletonService.lazyInstance.value

        @JvmStatic
        fun Charset.charsetName(): String = name()

        @JvmStatic
        fun TraceLogger.traceEnabled(): Boolean = isTraceEnabled()

        /**
         * Copies at most min(maxBytes, this.remaining(), destination.remaining()) bytes and
         * advances both positions by that count. For example, with 10 bytes left here, 6 free in
         * destination and maxBytes 8, it copies 6 bytes and returns 6.
         */
        @JvmStatic
        fun ByteBuffer.copyBuffer(destination: ByteBuffer, maxBytes: Int): Int {
            val maxCount = minOf(maxBytes, minOf(remaining(), destination.remaining()))
            // When everything left here fits, the whole buffer can be put directly. Otherwise the
            // limit is narrowed so that put copies exactly maxCount bytes instead of overflowing
            // destination, and then the old limit is restored for the caller.
            if (maxCount == this.remaining()) {
                destination.put(this)
                return maxCount
            }
            val previousLimit = limit()
            limit(this.position() + maxCount)
            destination.put(this)
            limit(previousLimit)
            return maxCount
        }
    }
}
