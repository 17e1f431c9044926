package app.installations

import com.google.firebase.crashlytics.internal.persistence.FileStore
import com.google.firebase.installations.local.PersistedInstallation
import ezpm.aead.AeadParams
import crypto.kms.AeadVariant
import ezpm.coroutine.ResumableContinuation
import ezpm.ddns2.DdnsPresenter
import app.ui.BaseView2 as DdnsView
import app.functional.Consumer1
import app.functional.Mapper
import ezpm.httpclient.RequestData
import ezpm.download3.SchedulerBase
import app.rx.schedule.TimedValue
import hik.business.os.convergence.app.retrofit.cloud.CloudRetrofitClient
import hik.business.os.convergence.feature.device.ddns.HikDdnsConfigActivity
import hik.business.os.convergence.model.bean.HikddnsConfigBean
import hik.business.os.convergence.model.bean.param.CopyEventRulesParam
import hik.business.os.convergence.model.repository.RepositoryManager
import hik.pm.business.sadp.sdk.model.DeviceCacheKey
import io.ktor.client.engine.okhttp.StreamAdapterIOException
import io.ktor.client.plugins.j
import kotlinx.coroutines.flow.MutableStateFlow
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import org.json.JSONException
import org.json.JSONObject
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.net.SocketTimeoutException
import java.security.GeneralSecurityException
import java.security.InvalidAlgorithmParameterException
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit

/**
 * Shared holder of two values whose meaning depends on [mode].
 */
class PersistedInstallationStore : Mapper<Any?, Any?>, Consumer1<Any?>, Callback {
    /**
     * mode decides which members apply. 0 is the installation file (second is the app, first the
     * cached File), 2 copies event rules, 3 is DDNS config, 5 is the OkHttp callback and 6 is the
     * device cache. apply timestamps in every mode other than 2.
     */
    @JvmField
    val mode: Int
    @JvmField
    var first: Any? = null
    @JvmField
    var second: Any? = null

    constructor(mode: Int, first: Any?, second: Any?) {
        this.mode = mode
        this.first = first
        this.second = second
    }

    constructor(mode: Int) {
        this.mode = mode
        when (mode) {
            6 -> {
                // Only mode 6 presets its fields: a concurrent map, and a state seeded with an
                // empty list. Other modes leave both null.
                first = ConcurrentHashMap<Any, Any>()
                second = MutableStateFlow<Any?>(emptyList<Any>())
            }
        }
    }

    constructor(requestData: RequestData, continuation: ResumableContinuation<Response>) {
        this.mode = 5
        this.first = requestData
        this.second = continuation
    }

    constructor(presenter: DdnsPresenter, deviceSerial: String) {
        this.mode = 3
        // The order is reversed here: second holds the presenter and first the serial.
        this.second = presenter
        this.first = deviceSerial
    }

    constructor(firebaseApp: com.google.firebase.FirebaseApp) {
        this.mode = 0
        // first stays null here and is filled lazily by getPersistedFile.
        this.second = firebaseApp
    }

    @Throws(GeneralSecurityException::class)
    fun buildParameters(): AeadParams {
        // Both values are checked before use, so a missing key size or variant surfaces as
        // GeneralSecurityException.
        val keySize = first as Int?
        if (keySize == null) {
            throw GeneralSecurityException("Key size is not set")
        }
        if ((second as AeadVariant?) == null) {
            throw GeneralSecurityException("Variant is not set")
        }
        return AeadParams(keySize, second as AeadVariant)
    }

    override fun accept(o1: Any?) {
        val bean = o1 as HikddnsConfigBean?
        val presenter = second as DdnsPresenter
        // View updates happen only while the view is attached. Loading is hidden even when the
        // bean is null.
        if (presenter.isViewAttached()) {
            (presenter.viewInstance as DdnsView).hideLoading()
            if (bean != null) {
                // The bean is cached before the fields are refreshed from it.
                RepositoryManager.getInstance().cacheDDNSDeviceInfo(first as String?, bean)
            }
            val activity = presenter.viewInstance as DdnsView as HikDdnsConfigActivity
            if (bean != null) {
                // Only status 1 turns the switch on. A mapping mode of 0 sets autoMapping.
                activity.statusSwitch.setChecked(bean.getStatus() == 1)
                activity.domainText.setText(bean.getDomain())
                activity.autoMapping = bean.getUpnpMappingMode() == 0
                activity.autoCmdPort = bean.getAutoCmdPort()
                activity.autoHttpPort = bean.getAutoHttpPort()
                activity.cmdPort = bean.getCmdPort()
                activity.httpPort = bean.getHttpPort()
                activity.usernameText.setText(bean.getUsername())
                activity.passwordText.setText(bean.getPassword())
                activity.refreshConfigViews()
            }
        }
    }

    override fun apply(o1: Any?): Any? {
        when (mode) {
            2 -> {
                val param = o1 as CopyEventRulesParam
                // first holds the event rule sources and second the target sources.
                param.setEventRuleSources(first as List<Nothing>?)
                param.setTargetSources(second as List<Nothing>?)
                return CloudRetrofitClient.getInstance().getApi().copyEventRules(param)
            }
            else -> {
                // In the remaining modes first is a TimeUnit, and o1 is wrapped with the current
                // time in that unit.
                val unit = first as TimeUnit?
                val now = SchedulerBase.currentTime(unit)
                return TimedValue(o1, now, unit)
            }
        }
    }

    fun createMarker() {
        val markerName = first as String?
        try {
            val fileStore = second as FileStore
            // The marker goes into fileStore.c. createNewFile leaves an existing marker as it is,
            // and an I/O failure is only logged.
            File(fileStore.c, markerName).createNewFile()
        } catch (e: IOException) {
            com.google.firebase.crashlytics.internal.Logger.getLogger().e("Error creating marker: " + markerName, e)
        }
    }

    fun readPersistedInstallation(): PersistedInstallationEntry {
        val buffer = ByteArrayOutputStream()
        val dataArray = ByteArray(16384)
        var persistedInstallationJsonObj: JSONObject
        try {
            val fis = FileInputStream(this.getPersistedFile())
            fis.use { input ->
                var readCnt = input.read(dataArray, 0, 16384)
                // read returns -1 at end of stream, which ends the loop.
                while (readCnt >= 0) {
                    buffer.write(dataArray, 0, readCnt)
                    readCnt = input.read(dataArray, 0, 16384)
                }
            }
            // The bytes are decoded with the default charset, the same one the writer uses with
            // toByteArray().
            persistedInstallationJsonObj = JSONObject(buffer.toString())
        } catch (e: IOException) {
            // A missing or unreadable file, or bad JSON, gives an empty object. Every field then
            // takes the defaults below: ATTEMPT_MIGRATION, 0 for times and null for strings.
            persistedInstallationJsonObj = JSONObject()
        } catch (e: JSONException) {
            persistedInstallationJsonObj = JSONObject()
        }

        // Use default values to initialize persisted fields
        // if fields are missing in JSON object
        val fid: String? = persistedInstallationJsonObj.optString("Fid", null)
        val persistedStatus: Int = persistedInstallationJsonObj.optInt(
            "Status", PersistedInstallation.RegistrationStatus.ATTEMPT_MIGRATION.ordinal
        )
        val authToken: String? = persistedInstallationJsonObj.optString("AuthToken", null)
        val refreshToken: String? = persistedInstallationJsonObj.optString("RefreshToken", null)
        val tokenCreationTimeInSecs: Long =
            persistedInstallationJsonObj.optLong("TokenCreationEpochInSecs", 0)
        val expiresInSecs: Long = persistedInstallationJsonObj.optLong("ExpiresInSecs", 0)
        val errorMsg: String? = persistedInstallationJsonObj.optString("FisError", null)

        val builder = PersistedInstallationEntryBuilder()
        builder.tokenCreationEpochInSecs = 0L
        builder.setRegistrationStatus(PersistedInstallation.RegistrationStatus.ATTEMPT_MIGRATION)
        builder.expiresInSecs = 0L
        builder.fid = fid

        // The status is stored as an ordinal and mapped back by index. The enum's order must
        // therefore stay fixed between writes and reads.
        builder.setRegistrationStatus(
            PersistedInstallation.RegistrationStatus.values()[persistedStatus])

        builder.authToken = authToken
        builder.refreshToken = refreshToken
        builder.tokenCreationEpochInSecs = tokenCreationTimeInSecs
        builder.expiresInSecs = expiresInSecs
        builder.fisError = errorMsg
        return builder.build()
    }

    fun writePersistedInstallation(persistedInstallation: PersistedInstallationEntry) {
        try {
            val persistedInstallationJsonObj = JSONObject()
            persistedInstallationJsonObj.put("Fid", persistedInstallation.fid)
            persistedInstallationJsonObj.put(
                "Status", persistedInstallation.registrationStatus!!.ordinal
            )
            persistedInstallationJsonObj.put("AuthToken", persistedInstallation.authToken)
            persistedInstallationJsonObj.put("RefreshToken", persistedInstallation.refreshToken)
            persistedInstallationJsonObj.put(
                "TokenCreationEpochInSecs", persistedInstallation.tokenCreationEpochInSecs
            )
            persistedInstallationJsonObj.put(
                "ExpiresInSecs", persistedInstallation.expiresInSecs
            )
            persistedInstallationJsonObj.put("FisError", persistedInstallation.fisError)
            val firebaseApp = second as com.google.firebase.FirebaseApp
            firebaseApp.applicationContext
            // The temp file lives in the same files dir as the target, so the rename stays on one
            // filesystem.
            val tmpPersistedInstallationFile =
                File.createTempFile("PersistedInstallation", "tmp", firebaseApp.applicationContext.getFilesDir())
            val output = FileOutputStream(tmpPersistedInstallationFile)
            output.write(persistedInstallationJsonObj.toString().toByteArray())
            output.close()

            // Atomically replace the PersistedInstallation.
            if (!tmpPersistedInstallationFile.renameTo(this.getPersistedFile())) throw IOException(
                "unable to rename the tmpfile to PersistedInstallation")
        } catch (e: JSONException) {
        } catch (e: IOException) {
        }
    }

    fun getPersistedFile(): File {
        // Double-checked init builds the path once, under the lock on this. The name includes d()
        // of the app.
        if ((this.first as File?) == null) {
            synchronized(this) {
                if ((this.first as File?) == null) {
                    val firebaseApp = this.second as com.google.firebase.FirebaseApp
                    firebaseApp.applicationContext
                    val filesDir = firebaseApp.applicationContext.getFilesDir()
                    this.first = File(
                        filesDir,
                        "PersistedInstallation." + (this.second as com.google.firebase.FirebaseApp).persistenceKey + ".json")
                }
            }
        }
        return this.first as File
    }

    /**
     * Mode 6: the device cache map itself (first), as SadpServer and the discovery callback read it.
     */
    @Suppress("UNCHECKED_CAST")
    val data: ConcurrentHashMap<Any, Any>
        get() = first as ConcurrentHashMap<Any, Any>

    /**
     * Mode 6: the state flow (second) that holds the current list of cached devices.
     */
    val devicesFlow: Any?
        get() = second

    fun removeDevice(key: DeviceCacheKey): Any? {
        val removed = (first as ConcurrentHashMap<Any, Any>).remove(key)
        (second as MutableStateFlow<Any?>).value = getCachedDevices().toList()
        return removed
    }

    @Throws(InvalidAlgorithmParameterException::class)
    fun setKeySize(keySize: Int) {
        // Only 16 or 32 bytes are accepted. Other sizes throw and first keeps its old value.
        if (keySize != 16 && keySize != 32) {
            throw InvalidAlgorithmParameterException(String.format(
                "Invalid key size %d; only 16-byte and 32-byte AES keys are supported", keySize))
        }
        first = keySize
    }

    fun getCachedDevices(): Collection<Any> {
        // This returns the map's live values view. removeDevice copies it with toList before
        // publishing.
        return (first as ConcurrentHashMap<Any, Any>).values
    }

    override fun onFailure(call: Call, e: IOException) {
        var failure: Throwable = e
        val continuation = second as ResumableContinuation<Response>
        // A cancelled continuation drops the failure.
        if (continuation.isCancelled()) {
            return
        }
        val requestData = first as RequestData
        // A StreamAdapterIOException is unwrapped to its cause when it has one. Socket timeouts
        // are wrapped differently depending on whether the message mentions "connect", ignoring
        // case.
        if (e is StreamAdapterIOException) {
            val cause = e.cause
            if (cause != null) {
                failure = cause
            }
        } else if (e is SocketTimeoutException) {
            val message = e.message
            failure = if (message != null && message.contains("connect", ignoreCase = true)) {
                j.a(requestData, e)
            } else {
                j.b(requestData, e)
            }
        }
        continuation.resumeWith(Result.failure(failure))
    }

    override fun onResponse(call: Call, response: Response) {
        // The response is delivered only when the call was not cancelled.
        if (!call.isCanceled()) {
            (second as ResumableContinuation<Response>).resumeWith(Result.success(response))
        }
    }
}
