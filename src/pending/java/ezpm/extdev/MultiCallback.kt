package ezpm.extdev

import android.content.Context

import androidx.compose.ui.graphics.painter.Painter

import coil3.compose.AsyncImagePainter

import com.google.firebase.crashlytics.internal.persistence.FileStore
import com.hikvision.hikconnect.axiom2.R
import com.hikvision.hikconnect.axiom2.extdev.SirenSettingActivity
import com.hikvision.hikconnect.axiom2.extdev.SirenSettingPresenter
import com.hikvision.hikconnect.axiom2.http.bean.ConfigSirenItemInfo
import com.hikvision.hikconnect.axiom2.http.bean.SirenInfo
import com.hikvision.sadp.Sadp

import ezpm.analytics.AddDeviceNotifier
import app.guide.GuideHelper
import app.navigation.AppFacade
import app.executors.AddDeviceTracker
import app.device.add.DeviceConfigView
import app.callback6.DeviceCache
import ezpm.eventhistory.MessageListPresenter
import ezpm.dialog9.ConfirmCallback as InputConfirmListener
import app.log.Logger2 as LogUtil
import ezpm.xu0.SadpImproveManager
import ezpm.trace.CmdCallback
import ezpm.trace.CmdQueueLog
import ezpm.trace.CmdTask
import ezpm.trace.SadpTaskBase

import hik.business.os.convergence.component.flurry.DeviceAddAnalysis.Value
import hik.business.os.convergence.component.flurry.FlurryAnalysisEnum
import hik.business.os.convergence.component.flurry.FlurryReporter as FlurryTracker
import hik.business.os.convergence.feature.device.add.model.AddDeviceModel
import hik.business.os.convergence.feature.device.config.presenter.DeviceConfigPresenter
import hik.business.os.convergence.feature.pridatia.MessageListActivity
import hik.business.os.convergence.feature.pridatia.model.EventModel
import hik.business.os.convergence.feature.pridatia.model.MessageModel
import hik.business.os.convergence.feature.me.guide.GuideState.Step
import hik.business.os.convergence.model.bean.AddDeviceSuccessResponse
import hik.business.os.convergence.model.bean.param.ProcessExceptionBean
import hik.business.os.convergence.model.repository.RepositoryManager
import hik.pm.business.hppfoundation.error.APIException
import hik.pm.business.hppfoundation.error.ErrorInfo
import hik.pm.business.hppfoundation.error.ErrorType
import hik.pm.business.sadp.sdk.SadpServer as SadpManager
import hik.pm.business.sadp.sdk.model.SADPDeviceModel

import java.io.File
import java.io.IOException
import java.io.RandomAccessFile
import java.nio.channels.FileChannel
import java.nio.channels.FileLock
import java.nio.channels.OverlappingFileLockException

import org.joda.time.DateTimeFieldType

/**
 * Holds two untyped slots whose meaning depends on which interface method is called. Each callback
 * casts primary and secondary to its own expected types, so an instance only works for the role it
 * was built for.
 */
class MultiCallback(
    var primary: Any?,
    var secondary: Any?
) : InputConfirmListener, io.reactivex.functions.Consumer<Any?>, ezpm.hb.a, io.reactivex.CompletableObserver, ezpm.mg.i, CmdCallback, io.reactivex.functions.Function<Any?, Any?> {
    /**
     * The flag is ignored and both slots start null.
     */
    constructor(flag: Int) : this(null, null)

    /**
     * Arguments arrive as (secondary, primary) and are swapped into place; the marker only tells
     * this overload apart.
     */
    constructor(secondaryValue: Any?, primaryValue: Any?, marker: Boolean) : this(primaryValue, secondaryValue)

    /**
     * Builder mode: primary is the element list and secondary caches the composite built from it.
     */
    constructor()
    : this(ArrayList<Any?>(), null)

    companion object {
        // Takes an exclusive lock on "generatefid.lock"; returns null when the lock cannot be taken.
        @JvmStatic
        fun acquireLock(context: Context): MultiCallback? {
            // Kept outside the try so that whatever was obtained before a failure can be released
            // below.
            var lock: FileLock? = null
            var channel: FileChannel? = null
            try {
                val file = File(context.filesDir, "generatefid.lock")
                channel = RandomAccessFile(file, "rw").channel
                // Blocks until the exclusive lock is granted. On success both the channel and the
                // lock stay open and are owned by the returned object until releaseLock.
                lock = channel.lock()
                return MultiCallback(channel, lock)
            } catch (e: IOException) {
            } catch (e: Error) {
            } catch (e: OverlappingFileLockException) {
            }
            // Reached only on failure, to undo a partial acquisition in reverse order.
            if (lock != null) {
                try {
                    lock.release()
                } catch (e: IOException) {
                }
            }
            if (channel != null) {
                try {
                    channel.close()
                } catch (e: IOException) {
                }
            }
            return null
        }

        // Appends count copies of U+FFFD; a count of zero or less appends nothing. Example: count
        // 3 appends three replacement characters.
        @JvmStatic
        @Throws(IOException::class)
        fun appendReplacementChars(appendable: Appendable, count: Int) {
            var remaining = count
            while (--remaining >= 0) {
                appendable.append('\ufffd')
            }
        }

        // Returns false when fewer than search.length characters remain after position. An empty
        // search matches at any position up to text.length.
        @JvmStatic
        fun regionMatches(text: CharSequence, position: Int, search: String): Boolean {
            val length = search.length
            if (text.length - position < length) {
                return false
            }
            for (index in 0 until length) {
                if (text[position + index] != search[index]) {
                    return false
                }
            }
            return true
        }

        // Same length rule as regionMatches, but each character pair is also compared
        // case-insensitively.
        @JvmStatic
        fun regionMatchesIgnoreCase(text: CharSequence, position: Int, search: String): Boolean {
            val length = search.length
            if (text.length - position < length) {
                return false
            }
            for (index in 0 until length) {
                val textChar = text[position + index]
                val searchChar = search[index]
                if (textChar != searchChar) {
                    val textUpper = Character.toUpperCase(textChar)
                    val searchUpper = Character.toUpperCase(searchChar)
                    // Both checks are needed because some characters have different upper-case
                    // forms that still share a lower-case form.
                    if (textUpper != searchUpper
                        && Character.toLowerCase(textUpper) != Character.toLowerCase(searchUpper)
                    ) {
                        return false
                    }
                }
            }
            return true
        }

        @JvmStatic
        fun isParsable(target: Any?): Boolean {
            // A composite of type c counts as parsable only when its b is non-null.
            return target is ezpm.x31.v && (target !is ezpm.x31.c || target.b != null)
        }
    }

    fun appendFormatter(formatter: ezpm.x31.a?) {
        if (formatter == null) {
            throw java.lang.IllegalArgumentException("No formatter supplied")
        }
        addPrinterParser(formatter.a, formatter.b)
    }

    /**
     * A single entry must be non-null. With more entries, every one except the last must be
     * non-null, and a null last entry is accepted.
     */
    fun appendParserArray(parsers: Array<ezpm.x31.w?>) {
        val count = parsers.size
        if (count == 1) {
            val one = parsers[0] ?: throw java.lang.IllegalArgumentException("No parser supplied")
            addPrinterParser(null, one)
        } else {
            val items = arrayOfNulls<ezpm.x31.v>(count)
            for (index in 0 until (count - 1)) {
                items[index] = parsers[index]
                if (items[index] == null) {
                    throw java.lang.IllegalArgumentException("Incomplete parser array")
                }
            }
            val last = count - 1
            items[last] = parsers[last]
            addPrinterParser(null, ezpm.x31.f(items))
        }
    }

    override fun a(request: ezpm.ua.k) {
    }

    /**
     * Success path for adding a device. The loading view is hidden before the result view is told,
     * and the verify code is cached under the device serial.
     */
    override fun accept(data: Any?) {
        val baseResp = data as AddDeviceSuccessResponse
        val addModel = primary as AddDeviceModel
        val presenter = secondary as DeviceConfigPresenter
        (DeviceConfigPresenter.viewOf(presenter) as DeviceConfigView).hideLoading()
        if (GuideHelper.isGuiding()) {
            GuideHelper.setStep(Step.RemoteConfig)
            FlurryTracker.logEvent(FlurryAnalysisEnum.GUIDE_ADD_REAL_DEVICE_SUCCESS)
        }
        RepositoryManager.getInstance().setIsUpdateSite(true)
        (DeviceConfigPresenter.resultViewOf(presenter) as DeviceConfigView).onAddDeviceSuccess(baseResp)
        DeviceCache.getInstance().saveVerifyCode(addModel.serial, addModel.verifyCode)
        // Analytics events and tracking values differ between manual serial entry and QR-code
        // scanning.
        val isManualAdd = addModel.isManualAdd
        val resultInfo: MutableMap<FlurryAnalysisEnum, FlurryAnalysisEnum> =
            HashMap()
        resultInfo[FlurryAnalysisEnum.ADD_DEVICE_RESULT_INFORMATION] = FlurryAnalysisEnum.DEVICE_ADD_SUCCESS
        FlurryTracker.logEventWithParams(
            if (isManualAdd) FlurryAnalysisEnum.MANUALLY_ADD_DEVICE_RESULT else FlurryAnalysisEnum.SCAN_ADD_DEVICE_RESULT,
            resultInfo
        )
        AddDeviceTracker.track(
            if (isManualAdd) Value.ADD_DEVICE_SUCC_ENTER_SERIAL_NO.value else Value.ADD_DEVICE_SUCC_SCAN_QRCODE.value
        )
        AddDeviceNotifier.notifyDeviceAdded()
    }

    /**
     * Activates a device over SADP and emits TRUE on success, or an APIException carrying the SADP
     * error code.
     */
    override fun apply(data: Any): Any {
        val model = data as SADPDeviceModel
        // Discovery-only devices are addressed by uniformDevID, all others by serial number.
        val deviceId: String =
            if (model.discoveryOnly) model.uniformDevID else model.serialNo!!
        val improveManager: SadpImproveManager
        val errorCode: Int
        // The first activation attempt, including any wait, runs under SadpServer.startLock. The
        // retries below run outside it.
        synchronized(SadpManager.startLock) {
            if (model.isActivated) {
                SadpImproveManager.instance.clearDelayTask()
                return io.reactivex.Observable.just(java.lang.Boolean.TRUE)
            }
            improveManager = SadpImproveManager.instance
            if (SadpImproveManager.isExistDelayTask) {
                LogUtil.d("SADPImprove", "activateDevice isExistDelayTask true")
                improveManager.clearDelayTask()
            }
            if (SadpImproveManager.isInquiryMomentAgo) {
                LogUtil.d("SADPImprove", "activateDevice isInquiryMomentAgo true")
                // Sleeps for 3 s while still holding the lock when an inquiry ran just before.
                Thread.sleep(3000L)
            }
            LogUtil.d("SADPImprove", "ActivateDevice start" + model.macAddress)
            errorCode = Sadp.getInstance().SADP_ActivateDevice(deviceId, secondary as String?)
        }
        return if (1 == errorCode) {
            LogUtil.d("SADPImprove", "ActivateDevice start success" + model.macAddress)
            model.setActived(true)
            improveManager.clearDelayTask()
            io.reactivex.Observable.just(java.lang.Boolean.TRUE)
        } else {
            val errorCode2 = Sadp.getInstance().SADP_GetLastError()
            // Error 2021, or the model having become activated meanwhile, is treated as success.
            if (!model.isActivated && errorCode2 != 2021) {
                // On 2002 the SADP state is refreshed and activation is retried once. On 2011 the
                // code waits 3 s and retries once. Any other code fails at once.
                if (errorCode2 == 2002) {
                    val tempStr = "sadp activateDevice errorCode 2002 refreshSADP " + model.macAddress
                    LogUtil.e("SADPImprove", tempStr)
                    val sadpManager = primary as SadpManager
                    sadpManager.refreshSadp(sadpManager.sadpState, 0)
                    val errorCode3 = Sadp.getInstance()
                        .SADP_ActivateDevice(deviceId, secondary as String?)
                    if (1 == errorCode3) {
                        model.setActived(true)
                        improveManager.clearDelayTask()
                        io.reactivex.Observable.just(java.lang.Boolean.TRUE)
                    } else {
                        val errorCode4 = Sadp.getInstance().SADP_GetLastError()
                        if (model.isActivated || errorCode4 == 2021) {
                            improveManager.clearDelayTask()
                            io.reactivex.Observable.just(java.lang.Boolean.TRUE)
                        } else {
                            val str = StringBuilder()
                            str.append("sadp activateDevice errorCode 2002 SADP_ActivateDevice error:")
                            str.append(errorCode4.toString())
                            str.append(", ")
                            str.append(model.macAddress)
                            LogUtil.e("SADPImprove", str.toString())
                            io.reactivex.Observable.error(APIException(errorCode4, ErrorType.SADP))
                        }
                    }
                } else if (errorCode2 == 2011) {
                    val tempStr = "sadp activateDevice errorCode 2011 " + model.macAddress
                    LogUtil.e("SADPImprove", tempStr)
                    Thread.sleep(3000L)
                    val errorCode3 = Sadp.getInstance()
                        .SADP_ActivateDevice(deviceId, secondary as String?)
                    if (1 == errorCode3) {
                        model.setActived(true)
                        improveManager.clearDelayTask()
                        io.reactivex.Observable.just(java.lang.Boolean.TRUE)
                    } else {
                        val errorCode4 = Sadp.getInstance().SADP_GetLastError()
                        if (model.isActivated || errorCode4 == 2021) {
                            improveManager.clearDelayTask()
                            io.reactivex.Observable.just(java.lang.Boolean.TRUE)
                        } else {
                            val str = StringBuilder()
                            str.append("sadp activateDevice errorCode 2011 SADP_ActivateDevice error: ")
                            str.append(errorCode4.toString())
                            str.append(", ")
                            str.append(model.macAddress)
                            LogUtil.e("SADPImprove", str.toString())
                            io.reactivex.Observable.error(APIException(errorCode4, ErrorType.SADP))
                        }
                    }
                } else {
                    val str = StringBuilder()
                    str.append("sadp activateDevice errorCode error: ")
                    str.append(errorCode2.toString())
                    str.append(", ")
                    str.append(model.macAddress)
                    LogUtil.e("SADPImprove", str.toString())
                    io.reactivex.Observable.error(APIException(errorCode2, ErrorType.SADP))
                }
            } else {
                improveManager.clearDelayTask()
                io.reactivex.Observable.just(java.lang.Boolean.TRUE)
            }
        }
    }

    /**
     * When the request yields no painter and ezpm.ua.o.e reports true for the target, the painter
     * already shown is kept instead of being cleared.
     */
    override fun b(request: ezpm.ua.k?) {
        val target = primary as ezpm.fb.e
        val imagePainter = secondary as AsyncImagePainter
        var painter: Painter? =
            if (request != null) ezpm.va.j.a(request, target.a, imagePainter.k) else null
        if (painter == null && ezpm.ua.o.e(target, ezpm.va.k.a) as Boolean) {
            val currentPainter = imagePainter.c()
            if (currentPainter != null) {
                painter = currentPainter
            }
        }
        AsyncImagePainter.b(imagePainter, ezpm.va.f(painter))
    }

    override fun c(request: ezpm.ua.k) {
    }

    /**
     * A null or blank name shows an error, then reopens the edit dialog with the name held in
     * secondary. A new name is saved only once the presenter has a loaded siren config.
     */
    override fun confirm(name: String?) {
        val activity = primary as SirenSettingActivity
        if (name == null || name.isBlank()) {
            activity.showToast(R.string.kErrorDeviceNameNull)
            activity.showNameDialog(secondary as String)
            return
        }
        val presenter: SirenSettingPresenter = activity.presenter ?: return
        if (presenter.siren != null) {
            val info: ConfigSirenItemInfo = presenter.createSirenItemInfo()
            val info1: SirenInfo = info.Siren
            info1.name = name
            presenter.saveSirenConfig(info1.id, info, 1)
        }
    }

    override fun onError(error: Throwable) {
        LogUtil.e("CustomLog", error)
    }

    /**
     * Marks the event read and replaces the matching list item, matched by id, with the updated
     * model. When no item matches, the list is left untouched, but onMessageRead still fires.
     */
    override fun onComplete() {
        val model: EventModel = primary as EventModel
        model.setRead(true)
        val activity = MessageListPresenter.viewOf(secondary as MessageListPresenter) as MessageListActivity
        val data: MutableList<*> = activity.messageListAdapter.data
        var index = -1
        var position = 0
        for (element in data) {
            if ((element as MessageModel).id == model.id) {
                index = position
                break
            }
            position++
        }
        if (index >= 0) {
            if (index < activity.messageListAdapter.data.size) {
                activity.messageListAdapter.data.set(index, model)
                activity.messageListAdapter.notifyDataSetChanged()
            }
        }
        AppFacade.getInstance().onMessageRead()
    }

    override fun onCmdFinished(cmd: SadpTaskBase, error: APIException?) {
        // Bookkeeping and logging happen before the active check, so ignored callbacks are still
        // recorded. A missing error is logged as "0".
        val callback = primary as CmdTask?
        if (callback != null) {
            val result = error?.errorCodeString ?: "0"
            val active = (secondary as kotlinx.coroutines.CancellableContinuation<Unit>).isActive
            callback.callbackSeen = true
            CmdQueueLog.log("callback.enter result=" + result + " active=" + active + " " + callback.describe())
        }
        // A continuation that is no longer active is not resumed; the callback is only logged.
        if (!(secondary as kotlinx.coroutines.CancellableContinuation<Unit>).isActive) {
            LogUtil.e("SADPCmdQueue", "任务回调被忽略(continuation非活跃): " + cmd.key)
            return
        }
        val continuation = secondary as kotlinx.coroutines.CancellableContinuation<Unit>
        // A failure while resuming is caught and logged, not rethrown to the command queue.
        val outcome: Result<Unit> = try {
            if (error != null) {
                continuation.resumeWith(Result.failure(error))
            } else {
                continuation.resumeWith(Result.success(Unit))
            }
            Result.success(Unit)
        } catch (throwable: Throwable) {
            Result.failure(throwable)
        }

        val exception = outcome.exceptionOrNull()
        if (exception != null) {
            LogUtil.e("SADPCmdQueue", "任务回调恢复失败: " + cmd.key, exception)
        }
    }

    /**
     * Elements are stored as (printer, parser) pairs. Adding one clears the cached composite so
     * resolveFormatter rebuilds it.
     */
    fun addPrinterParser(pp: ezpm.x31.x?, pp2: ezpm.x31.v?) {
        secondary = null
        val items: ArrayList<Any?> = primary as ArrayList<Any?>
        items.add(pp)
        items.add(pp2)
    }

    /**
     * Stores the same object as both printer and parser.
     */
    fun addElement(pp: Any?) {
        secondary = null
        val items: ArrayList<Any?> = primary as ArrayList<Any?>
        items.add(pp)
        items.add(pp)
    }

    /**
     * Allows from digits up to 2 digits; a larger digits value raises the maximum to match.
     * Example: digits 1 gives an n element with max 2.
     */
    fun appendDayOfMonth(digits: Int) {
        appendNumericField(DateTimeFieldType.dayOfMonth(), digits, 2)
    }

    fun appendDayOfWeek(digits: Int) {
        appendNumericField(DateTimeFieldType.dayOfWeek(), digits, 1)
    }

    fun appendNumericField(fieldType: DateTimeFieldType?, minDigits: Int, maxDigits: Int) {
        if (fieldType == null) {
            throw IllegalArgumentException("Field type must not be null")
        }

        // The maximum is raised to the minimum when it is lower. Example: min 3, max 2 gives max
        // 3.
        val minDigits2 = if (maxDigits < minDigits) minDigits else maxDigits

        if (minDigits < 0 || minDigits2 <= 0) {
            throw IllegalArgumentException()
        }

        // A minimum of 0 or 1 uses the unpadded n element; larger minimums use h, which carries
        // the minimum.
        if (minDigits <= 1) {
            addElement(ezpm.x31.n(fieldType, minDigits2, false))
        } else {
            addElement(ezpm.x31.h(fieldType, minDigits2, false, minDigits))
        }
    }

    /**
     * Minimum and maximum are both numDigits.
     */
    fun appendFixedDigits(fieldType: DateTimeFieldType?, numDigits: Int) {
        if (fieldType == null) {
            throw java.lang.IllegalArgumentException("Field type must not be null")
        }
        if (numDigits <= 0) {
            throw java.lang.IllegalArgumentException("Illegal number of digits: $numDigits")
        }
        addElement(ezpm.x31.d(fieldType, numDigits, false, numDigits))
    }

    fun appendUnpadded(fieldType: DateTimeFieldType?, minDigits: Int, maxDigits: Int) {
        if (fieldType == null) {
            throw java.lang.IllegalArgumentException("Field type must not be null")
        }
        var max = maxDigits
        if (maxDigits < minDigits) {
            max = minDigits
        }
        if (minDigits < 0 || max <= 0) {
            throw java.lang.IllegalArgumentException()
        }
        addElement(ezpm.x31.e(fieldType, minDigits, max))
    }

    fun appendLiteralChar(ch: Char) {
        addElement(ezpm.x31.b(ch))
    }

    /**
     * An empty literal adds nothing. A single character uses the character element instead of the
     * string element.
     */
    fun appendLiteral(literal: String) {
        val lit = literal.length.let {
            when {
                it != 0 -> it
                else -> return
            }
        }

        if (lit != 1) {
            addElement(ezpm.x31.i(literal))
        } else {
            addElement(ezpm.x31.b(literal[0]))
        }
    }

    fun appendOptionalParser(parser: ezpm.x31.w?) {
        if (parser == null) {
            throw IllegalArgumentException("No parser supplied")
        }
        // The null last entry is what makes this parser optional, as appendParserArray also
        // allows.
        val arrayOfParsers = arrayOf<ezpm.x31.v?>(parser, null)
        addPrinterParser(null, ezpm.x31.f(arrayOfParsers))
    }

    /**
     * Same digit rules as appendNumericField, with the signed flag set.
     */
    fun appendSignedNumber(
        fieldType: DateTimeFieldType?,
        minDigits: Int,
        maxDigits: Int
    ) {
        if (fieldType == null) {
            throw IllegalArgumentException("Field type must not be null")
        }

        var max = maxDigits
        if (maxDigits < minDigits) {
            max = minDigits
        }

        if (minDigits < 0 || max <= 0) {
            throw IllegalArgumentException()
        }

        if (minDigits <= 1) {
            addElement(ezpm.x31.n(fieldType, max, true))
        } else {
            addElement(ezpm.x31.h(fieldType, max, true, minDigits))
        }
    }

    fun appendText(fieldType: DateTimeFieldType?) {
        if (fieldType == null) {
            throw IllegalArgumentException("Field type must not be null")
        }
        addElement(ezpm.x31.j(fieldType, false))
    }

    /**
     * When collection is disabled, cached crash reports are deleted from every store and a task
     * resolved with null is returned. Otherwise the arbiter's f_2 is completed before chaining the
     * send step onto primary.
     */
    override fun then(data: Any?): ezpm.mg.j {
        val enabled = data as Boolean
        val controller = secondary as com.google.firebase.crashlytics.internal.common.a
        val logger = ezpm.ui.d.a
        if (!enabled) {
            logger.v("Deleting cached crash reports...")
            val fileStore: FileStore = controller.g_2
            val filter = com.google.firebase.crashlytics.internal.common.a.r
            for (file in FileStore.e(fileStore.c.listFiles(filter)) as List<File>) {
                file.delete()
            }
            val reportStore: FileStore = (controller.m.b_2 as ezpm.dj.a).b_2
            ezpm.dj.a.a(FileStore.e(reportStore.e_2.listFiles()))
            ezpm.dj.a.a(FileStore.e(reportStore.f.listFiles()))
            ezpm.dj.a.a(FileStore.e(reportStore.g.listFiles()))
            controller.q.d(null)
            return ezpm.pm.a.u(null)
        }
        logger.d("Sending cached crash reports...")
        val arbiter = controller.b_2
        if (!enabled) {
            throw IllegalStateException("An invalid data collection token was used.")
        }
        (arbiter.f_2 as ezpm.mg.k).d(null)
        return (primary as ezpm.mg.j).m(controller.e_2.a_3, ezpm.x90.a(this, 2))
    }

    /**
     * The printer side needs an x element, and for a composite c a non-null a; the parser side
     * follows isParsable. Fails only when neither side is available.
     */
    fun toFormatter(): ezpm.x31.a {
        val target = resolveFormatter()
        val printer: ezpm.x31.x? =
            if (target is ezpm.x31.x && (target !is ezpm.x31.c || target.a != null)) target as ezpm.x31.x else null
        val parser: ezpm.x31.v? = if (isParsable(target)) target as ezpm.x31.v else null
        if (printer == null && parser == null) {
            throw UnsupportedOperationException("Both printing and parsing not supported")
        }
        return ezpm.x31.a(printer, parser)
    }

    fun toParser(): ezpm.x31.w {
        val parser: Any = resolveFormatter()
        if (isParsable(parser))
            return ezpm.x31.w.a(parser as ezpm.x31.v)
        throw UnsupportedOperationException("Parsing is not supported")
    }

    // A single element stored as a duplicate (or with one side null) is used directly; otherwise all
    // elements are wrapped in a composite, which is cached until the next element is added.
    fun resolveFormatter(): Any {
        val elements = primary as ArrayList<*>
        var formatter = secondary
        if (formatter == null) {
            // Size 2 means exactly one pair was added. Example: after appendLiteralChar('x')
            // alone, the b element itself is returned; after addPrinterParser(null, p), p is
            // returned.
            if (elements.size == 2) {
                val first = elements[0]
                val second = elements[1]
                if (first != null) {
                    if (first === second || second == null) {
                        formatter = first
                    }
                } else {
                    formatter = second
                }
            }
            if (formatter == null) {
                formatter = ezpm.x31.c(elements)
            }
            // Cached until the next add clears it.
            secondary = formatter
        }
        return formatter
    }

    fun onProcessException(errorInfo: ErrorInfo, bean: ProcessExceptionBean?, message: String?) {
        MessageListActivity.handleProcessException(
            primary as MessageListActivity,
            errorInfo,
            bean,
            secondary as EventModel?,
            message
        )
    }

    /**
     * The lock is released before its channel is closed. IOException is swallowed.
     */
    fun releaseLock() {
        try {
            (secondary as FileLock).release()
            (primary as FileChannel).close()
        } catch (e: IOException) {
        }
    }

    override fun onSubscribe(d: io.reactivex.disposables.Disposable) {
        // The subscription is added to the presenter's disposables.
        MessageListPresenter.disposablesOf(secondary as MessageListPresenter).a(d)
    }
}
