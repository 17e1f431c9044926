/*
 * Carries out many small device-setup jobs from one class: each instance is built with an integer
 * type, and that type picks what accept and apply do, while the other interface methods behave the
 * same for every instance. accept mostly logs, but for type 7 it starts SADP on the io scheduler
 * when the static started flag is clear. apply turns server response beans into an Rx Single or
 * Observable of success or an APIException, and its default branch stops SADP after clearing the
 * started flag under SadpServer.startLock. The companion holds a lazily created shared instance of
 * type 0 and static helpers for joining strings, filling a char buffer, building a chain of
 * flatMap steps and opening the zone settings screen.
 */
package ezpm.devicesetup

import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import androidx.fragment.app.FragmentActivity
import com.hikvision.hikconnect.axiom2.http.bean.ZoneConfigResp
import com.hikvision.hikconnect.axiom2.setting.zone.DefendZoneSettingListActivity
import com.hikvision.sadp.Sadp
import ezpm.alarm.StartupTaskRunner
import app.analytics.EventDatabase
import ezpm.buffer.ReadCountCallback
import ezpm.buffer.WriteCountCallback
import ezpm.util6.GsonUtils
import ezpm.dataload.DataCallback
import ezpm.ddns.RemoteConfigPresenter2
import app.device.server.DeviceServer
import ezpm.devicesetting.ActionDispatcher
import app.format.CodeUtils
import app.functional.Consumer1
import app.functional.Mapper
import app.util5.AppHelper
import ezpm.hub.ActionHelper
import ezpm.launcher.ActivityLauncher
import ezpm.log.Logger2
import app.log.Logger2 as LogUtil
import device.mapper.ConfigResultFunction
import app.misc2.AppCallbacks
import ezpm.navigation3.CipherProvider
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import ezpm.serverfiles.ServerFilesRequest
import ezpm.tasks.SuccessContinuation
import ezpm.tasks.Task
import app.time.TimeSource2
import ezpm.trace.TraceLog
import ezpm.trace.TraceSpan
import ezpm.utils.AppUtils2
import hik.business.os.convergence.model.bean.BaseObjectBean
import hik.business.os.convergence.model.bean.DeviceDebugResp
import hik.business.os.convergence.model.bean.PackageExpireBean
import hik.business.os.convergence.model.bean.param.RefreshDeviceStatusResult
import hik.common.os.platformclient.kmp.config.IEngineConfig
import hik.pm.business.hppfoundation.error.APIException
import hik.pm.business.sadp.sdk.SadpServer
import hik.pm.business.sadp.sdk.model.StartSADPParam
import java.io.Reader

class DeviceTaskHandler : DataCallback,
    ReadCountCallback,
    WriteCountCallback,
    Consumer1<Any?>,
    IEngineConfig,
    Mapper<Any?, Any?>,
    CipherProvider,
    TimeSource2,
    SuccessContinuation {

    /**
     * Set once by a constructor and read only by accept and apply to choose a branch.
     */
    @JvmField
    val type: Int

    /**
     * The presenter argument is not used; such an instance gets type 7, so its accept starts SADP.
     */
    constructor(presenter: RemoteConfigPresenter2) : this(7)
    constructor(type: Int) {
        this.type = type
    }

    override fun accept(o1: Any?): Unit {
        // Types with no branch here, including 0 from getInstance, take the else branch and only
        // log.
        when (type) {
            4 -> {
                Logger2.debug("DeviceDetailPresenter", "isHasDevOpsPackageCapacity error")
            }
            6 -> {
                Logger2.warn("sadp resetDeviceVerificationCode", "true")
            }
            7 -> {
                // The returned instance is not kept; the check below reads the static started
                // flag.
                SadpServer.getInstance()
                // Nothing starts while the flag is set; the default branch of apply clears it when
                // it stops SADP.
                if (!SadpServer.started) {
                    val scheduler = Schedulers.io()
                    // The start parameters go through ActivityLauncher(7) as a flatMap, with both
                    // the work and the results on the io scheduler; success goes to AppHelper(6)
                    // and errors to ActionHelper(6).
                    Single.just(StartSADPParam(0, 15, null))
                        .flatMap(ActivityLauncher(7) as io.reactivex.functions.Function<Any?, io.reactivex.SingleSource<Any>>)
                        .subscribeOn(scheduler)
                        .observeOn(scheduler)
                        .subscribe(AppHelper(6), ActionHelper(6))

                }
            }
            13 -> {
                Logger2.debug("DeviceUpgradeServer", "sadp 开启成功")
            }
            15 -> {
                // Gson writes a null argument as the text null, so this line works on any input.
                Logger2.error("AppInitializer", "initLanDeviceLibrary: " + GsonUtils.GSON.toJson(o1))

            }
            17 -> {
                Logger2.debug("DeviceConfigPresenter", "sadp 关闭失败")

            }

            else -> {
                Logger2.debug("SiteServer", "operate uploaded.")

            }
        }

    }

    /**
     * Returns an Rx source typed as Any?: types 9, 10, 18 and the default give a Single, and type
     * 14 gives an Observable, so the caller has to cast to match.
     */
    override fun apply(t: Any?): Any? {
        when (type) {
            9 -> {
                val baseObjectBean =
                    t as BaseObjectBean<*>
                // Success is only errorCode "0"; on failure the error takes the first list item's
                // errorCode when data is a non-empty list, else the bean's own code, and the
                // message is always the bean's. Example: errorCode "1" with one item whose
                // errorCode is "X" yields APIException("X", message).
                return if (baseObjectBean.errorCode == "0") {
                    Single.just(true)
                } else {
                    // If data is present but is not a List, this cast throws before any Single is
                    // built.
                    val list = baseObjectBean.data as List<*>?
                    if (list == null || list.isEmpty()) {
                        Single.error(
                            APIException(
                                baseObjectBean.errorCode,
                                baseObjectBean.message
                            )
                        )
                    } else {
                        val refreshDeviceStatusResult =
                            list[0] as RefreshDeviceStatusResult
                        Single.error(
                            APIException(
                                refreshDeviceStatusResult.errorCode,
                                baseObjectBean.message
                            )
                        )
                    }
                }
            }
            10 -> {
                val baseObjectBean =
                    t as BaseObjectBean<Any>
                // The constant goes first, but Kotlin == is null-safe either way, so a null
                // errorCode counts as failure here and in the other branches.
                return if ("0" == baseObjectBean.errorCode) {
                    Single.just(true)
                } else {
                    Single.error(
                        APIException(
                            baseObjectBean.errorCode,
                            baseObjectBean.message
                        )
                    )
                }
            }
            // Emits only the first authorityStatus element; an empty one throws here instead of
            // giving an error Single.
            11 -> return Single.just(
                (t as DeviceDebugResp).authorityStatus[0]
            )
            14 -> {
                val baseObjectBean =
                    t as BaseObjectBean<Any>
                return if (baseObjectBean.errorCode == "0") {
                    io.reactivex.Observable.just(true)
                } else {
                    io.reactivex.Observable.error(
                        APIException(
                            baseObjectBean.errorCode,
                            baseObjectBean.message
                        )
                    )
                }
            }
            18 -> {
                val baseObjectBean =
                    t as BaseObjectBean<PackageExpireBean>
                return if (baseObjectBean.errorCode == "0") {
                    // Success with null data throws here, and unlike types 9, 10 and 14 a failure
                    // code maps to false rather than an error.
                    Single.just(baseObjectBean.data!!.isHaveExpired)
                } else {
                    Single.just(false)
                }
            }
            else -> {
                // The input must be a non-null Boolean; false skips stopping and still yields
                // true.
                val bool = t as Boolean?
                var started = false
                if (bool!!) {
                    val logger = TraceLog.logger
                    // Reading and clearing the flag inside one synchronized block means only one
                    // caller that holds startLock sees true, so SADP_Stop is not called twice for
                    // one start.
                    TraceSpan("stop.lock").use { span ->
                        synchronized(SadpServer.startLock) {
                            span.mark("acquired started=" + SadpServer.started)
                            started = SadpServer.started
                            SadpServer.started = false
                        }
                    }
                    // Only the caller that cleared the flag stops SADP, and the stop call runs
                    // outside the lock.
                    if (started) {
                        TraceSpan("SADP_Stop").use { span ->
                            Sadp.getInstance().SADP_Stop()
                            span.setResult("")
                        }
                        Logger2.debug("SADP_Stop", "stop sadp")
                    }
                }
                return Single.just(true)
            }
        }

    }

    /**
     * The data is ignored; this callback only logs.
     */
    override fun onDataReady(data: Any): Unit {
        LogUtil.d("DeepLinkProvider", "start circle choose success")
    }

    companion object {
        @JvmField
        @Volatile
        var instance: DeviceTaskHandler? = null

        @JvmStatic
        fun getInstance(): DeviceTaskHandler? {
            // Checked once without the lock and again inside it, so two first callers cannot each
            // create an instance; the shared one has type 0.
            if (instance == null) {
                synchronized(DeviceTaskHandler::class.java) {
                    if (instance == null) {
                        instance = DeviceTaskHandler(0)
                    }
                }
            }
            return instance
        }

        @JvmStatic
        fun join(value: String?, extra: String?): String? {
            // A null value returns extra unchanged, which may itself be null; otherwise both go to
            // CodeUtils.joinWithChar with ':' as the separator.
            return if (value == null) extra else CodeUtils.joinWithChar(':', value, extra)
        }

        /**
         * Reads into the whole buffer until it is full or the stream ends.
         * Returns -1 if the stream ended before anything was read, else the number of chars read.
         */
        @JvmStatic
        fun readFully(reader: Reader, buffer: CharArray): Int {
            val length = buffer.size
            // The first read is handled on its own so that an immediate end of stream gives -1
            // rather than 0.
            var read = reader.read(buffer, 0, length)
            if (read < 0) {
                return -1
            }
            // A later end of stream stops the loop and returns the partial count; with a 10-char
            // buffer, reads of 4 and then 3 followed by -1 return 7.
            while (read < length) {
                val count = reader.read(buffer, read, length - read)
                if (count < 0) {
                    break
                }
                read += count
            }
            return read
        }

        @JvmStatic
        fun buildPipeline(id: String?, playPath: String?): Single<*>? {
            DeviceServer.getInstance()
            // Each step's result feeds the next flatMap, ServerFilesRequest also gets id and
            // ConfigResultFunction gets playPath; nothing runs until the caller subscribes, and an
            // error in any step skips the rest.
            return Single.just(id)
                .flatMap(AppCallbacks(9) as io.reactivex.functions.Function<Any?, io.reactivex.SingleSource<Any>>)
                .flatMap(ActionDispatcher(9) as io.reactivex.functions.Function<Any?, io.reactivex.SingleSource<Any>>)
                .flatMap(ServerFilesRequest(id, 3) as io.reactivex.functions.Function<Any?, io.reactivex.SingleSource<Any>>)
                .flatMap(EventDatabase(19) as io.reactivex.functions.Function<Any?, io.reactivex.SingleSource<Any>>)
                .flatMap(ConfigResultFunction(playPath, 3) as io.reactivex.functions.Function<Any?, io.reactivex.SingleSource<Any>>)
        }
        @JvmStatic
        fun startZoneSettingActivity(context: Context, zoneId: Int, detectorTypeValue: String, byPassStatus: Boolean?, model: String, signalStrength: Int?, zoneConfig: ZoneConfigResp? = null, zoneOnlineStatus: Boolean = true, transmitterId: Int? = null, transmitterDetectorType: String? = null, pircamConnectedStatus: Boolean? = null, accessModuleType: String? = null, fromAdd: Boolean = false, abnormal: Boolean? = null, abnormalReason: String? = null, relatedAccessModuleId: Int? = null, realSignal: Int? = -1, signalType: String? = null, singleAlarm: Boolean? = null) {
            val defaultZoneId: Int = DefendZoneSettingListActivity.defaultZoneId
            val intent = Intent(context, DefendZoneSettingListActivity::class.java)
            intent.putExtra("extra_zone_id", zoneId)
            intent.putExtra("extra_detector_type", detectorTypeValue)
            intent.putExtra("extra_detector_model", model)
            intent.putExtra("extra_signal_strength", signalStrength)
            intent.putExtra("extra_real_signal", realSignal)
            intent.putExtra("extra_signal_type", signalType)
            intent.putExtra("extra_zone_online_status", zoneOnlineStatus)
            intent.putExtra("extra_transmitter_id", transmitterId)
            intent.putExtra("extra_transmitter_detector_type", transmitterDetectorType)
            intent.putExtra("extra_pircam_connected_status", pircamConnectedStatus)
            intent.putExtra("extra_from_add", fromAdd)
            intent.putExtra("com.hikvision.hikconnectEXTRA_ABNORMAL", abnormal)
            intent.putExtra("com.hikvision.hikconnectEXTRA_ABNORMAL_REASON", abnormalReason)
            // These four extras are added only when non-null, so the receiver can tell absent from
            // set; the others are put even when null.
            if (byPassStatus != null) {
                intent.putExtra("extra_by_pass_status", byPassStatus)
            }
            if (accessModuleType != null) {
                intent.putExtra("extra_access_module_type", accessModuleType)
            }
            if (zoneConfig != null) {
                intent.putExtra("extra_zone_config", zoneConfig)
            }
            intent.putExtra("INTENT_FROM_SINGLE_ALARM", singleAlarm)
            if (relatedAccessModuleId != null) {
                intent.putExtra("extra_related_access_module_id", relatedAccessModuleId)
            }
            // The extras are read by DefendZoneSettingListActivity under the keys written above,
            // so a renamed key here must be renamed there too.
            context.startActivity(intent)
        }
    }

    override fun navigate(activity: FragmentActivity) {
        // The activity is ignored; StartupTaskRunner(23) runs on the main thread 1500 ms later,
        // and each call posts its own message with nothing that cancels it.
        Handler(Looper.getMainLooper()).postDelayed(StartupTaskRunner(23), 1500L)
    }

    /**
     * Ignores the buffer and offset and reports the whole count as handled; writeCount below does
     * the same.
     */
    override fun readCount(offset: Int, count: Int, buffer: ByteArray?): Int {
        return count
    }
    override fun writeCount(offset: Int, count: Int, buffer: ByteArray?): Int {
        return count
    }

    // getModuleVersion / getModuleVersionChecked: Play services dynamite's own module-version lookups (local / remote), merged here by R8; nothing in the program hands this class to a module loader

    override fun getTime(): Long {
        // Uses time since boot, which includes deep sleep and does not move when the wall clock is
        // changed.
        return SystemClock.elapsedRealtime()
    }

    override fun onLoadFailed(e: Exception) {
        // The exception's message may be null, and that null is what gets logged.
        LogUtil.e("DeepLinkProvider", e.message)
    }

    override fun then(t: Any?): Task {
        // The input is ignored; the result is an already completed task holding true.
        return AppUtils2.completedTask(true) as Task
    }
}
