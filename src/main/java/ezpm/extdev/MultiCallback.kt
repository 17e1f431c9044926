/*
 * MultiCallback is one object that holds two untyped slots, primary and secondary, and acts as
 * whichever RxJava, dialog or command callback the caller needs. Each override casts the slots to
 * the types its role expects, so an instance must be built with slot contents that match the role
 * it is handed to; otherwise the casts throw. The roles are finishing a device add (accept),
 * activating a discovered device over SADP (apply), confirming a siren name (confirm), marking an
 * event read (onSubscribe, onComplete, onError), resuming a suspended coroutine when a queued
 * command ends (onCmdFinished), and forwarding process errors (onProcessException). None of these
 * methods reassign the slots, so the state they share is just the two values set at construction.
 */
package ezpm.extdev




import com.hikvision.hikconnect.axiom2.R
import com.hikvision.hikconnect.axiom2.extdev.SirenSettingActivity
import com.hikvision.hikconnect.axiom2.extdev.SirenSettingPresenter
import com.hikvision.hikconnect.axiom2.http.bean.ConfigSirenItemInfo
import com.hikvision.hikconnect.axiom2.http.bean.SirenInfo
import com.hikvision.sadp.Sadp

import ezpm.analytics.AddDeviceResultState
import app.guide.GuideStateHolder as GuideHelper
import app.executors.ContentHelpers
import app.device.add.AddDeviceCallback
import app.callback6.AccountPrefs
import ezpm.eventhistory.MessageListPresenter
import ezpm.dialog9.ConfirmCallback
import app.log.Logger2
import ezpm.dispatch.ActionDispatcher as SadpImproveManager
import ezpm.trace.CmdCallback
import ezpm.trace.TraceLog as CmdQueueLog
import ezpm.trace.CommandState as CmdTask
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
import hik.pm.business.sadp.sdk.SadpServer
import hik.pm.business.sadp.sdk.model.SADPDeviceModel



class MultiCallback(
    var primary: Any?,
    var secondary: Any?
) : ConfirmCallback, io.reactivex.functions.Consumer<Any?>, io.reactivex.CompletableObserver, CmdCallback, io.reactivex.functions.Function<Any?, Any?> {
    /**
     * Both slots start null and flag is never read. Only the casts to nullable types, primary in
     * onCmdFinished and secondary in onProcessException, accept a null value.
     */
    constructor(flag: Int) : this(null, null)

    /**
     * The first two arguments are swapped: MultiCallback(x, y, true) ends up with primary = y and
     * secondary = x. The marker is never read; it only selects this overload.
     */
    constructor(secondaryValue: Any?, primaryValue: Any?, marker: Boolean) : this(primaryValue, secondaryValue)

    // companion acquireLock / releaseLock: Firebase Installations' own cross-process "generatefid.lock" lock; appendReplacementChars / regionMatches / regionMatchesIgnoreCase: Joda-Time's DateTimeFormatterBuilder text helpers; copied in by the shrinker, nothing in the program calls them
    // appendFormatter ... appendText, toFormatter / toParser / resolveFormatter, isParsable and the no-argument builder constructor: Joda-Time's own DateTimeFormatterBuilder, copied in by the shrinker; nothing in the program calls them

    override fun accept(data: Any?) {
        // In this role primary must hold an AddDeviceModel and secondary a DeviceConfigPresenter
        // whose view is an AddDeviceCallback.
        val baseResp = data as AddDeviceSuccessResponse
        val addModel = primary as AddDeviceModel
        val presenter = secondary as DeviceConfigPresenter
        (presenter.viewInstance as AddDeviceCallback).hideLoading()
        // The guide advances to RemoteConfig only while a guide step is active, so an add made
        // outside the guide leaves guide state and its event alone.
        if (GuideHelper.hasStep()) {
            GuideHelper.setStep(Step.RemoteConfig)
            FlurryTracker.logEvent(FlurryAnalysisEnum.GUIDE_ADD_REAL_DEVICE_SUCCESS)
        }
        RepositoryManager.getInstance().setIsUpdateSite(true)
        (presenter.viewInstance as AddDeviceCallback).onAddSuccess(baseResp)
        // The serial and verify code are stored before analytics run, so the stored values do not
        // depend on the reporting that follows.
        AccountPrefs.getInstance().setDeviceValue(addModel.serial, addModel.verifyCode)
        // For example, a manual add logs MANUALLY_ADD_DEVICE_RESULT with
        // {ADD_DEVICE_RESULT_INFORMATION: DEVICE_ADD_SUCCESS} and ADD_DEVICE_SUCC_ENTER_SERIAL_NO;
        // a scanned add logs the SCAN and QRCODE pair instead.
        val isManualAdd = addModel.isManualAdd
        val resultInfo: MutableMap<FlurryAnalysisEnum, FlurryAnalysisEnum> =
            HashMap()
        resultInfo[FlurryAnalysisEnum.ADD_DEVICE_RESULT_INFORMATION] = FlurryAnalysisEnum.DEVICE_ADD_SUCCESS
        FlurryTracker.logEventWithParams(
            if (isManualAdd) FlurryAnalysisEnum.MANUALLY_ADD_DEVICE_RESULT else FlurryAnalysisEnum.SCAN_ADD_DEVICE_RESULT,
            resultInfo
        )
        // The add-type event that RouterFacade's IP-domain add reports the same way.
        ContentHelpers.trackDeviceAddType(
            if (isManualAdd) Value.ADD_DEVICE_SUCC_ENTER_SERIAL_NO.value else Value.ADD_DEVICE_SUCC_SCAN_QRCODE.value
        )
        // The add-device result event, sent as the presenter's other add success (notifyDeviceAdded) ends
        AddDeviceResultState.report()
    }

    /**
     * This activates one SADP device. primary must be the SadpServer, and secondary is the string
     * passed as the second argument of every SADP_ActivateDevice call. The result is
     * Observable.just(TRUE) on success or Observable.error(APIException) on failure, so it fits a
     * flatMap step. The sleeps block whichever thread runs it.
     */
    override fun apply(data: Any): Any {
        val model = data as SADPDeviceModel
        // For a non-discovery model with a null serialNo, the !! throws here, before any SADP call
        // is made.
        val deviceId: String =
            if (model.discoveryOnly) model.uniformDevID else model.serialNo!!
        val improveManager: SadpImproveManager
        val errorCode: Int
        // The first activation attempt, including any wait, runs under SadpServer.startLock. The
        // retries below run outside it.
        synchronized(SadpServer.startLock) {
            // A model already marked activated skips SADP entirely, but any pending delay task is
            // still cleared first.
            if (model.isActivated) {
                SadpImproveManager.clearDelayTask()
                return io.reactivex.Observable.just(java.lang.Boolean.TRUE)
            }
            improveManager = SadpImproveManager
            if (SadpImproveManager.isExistDelayTask) {
                Logger2.d("SADPImprove", "activateDevice isExistDelayTask true")
                improveManager.clearDelayTask()
            }
            // After a recent inquiry, activation waits 3000 ms. This happens while the lock is
            // held, so other holders of startLock wait as well.
            if (SadpImproveManager.isInquiryMomentAgo) {
                Logger2.d("SADPImprove", "activateDevice isInquiryMomentAgo true")
                Thread.sleep(3000L)
            }
            Logger2.d("SADPImprove", "ActivateDevice start" + model.macAddress)
            // A return value of 1 means success. Any other value sends the code below to
            // SADP_GetLastError, which must be read right after this call.
            errorCode = Sadp.getInstance().SADP_ActivateDevice(deviceId, secondary as String?)
        }
        return if (1 == errorCode) {
            Logger2.d("SADPImprove", "ActivateDevice start success" + model.macAddress)
            model.isActivated = true
            improveManager.clearDelayTask()
            io.reactivex.Observable.just(java.lang.Boolean.TRUE)
        } else {
            val errorCode2 = Sadp.getInstance().SADP_GetLastError()
            // Error 2021, or the model being marked activated in the meantime, is treated as
            // success. 2002 and 2011 each get exactly one retry, and every other code fails at
            // once. Example: the first call returns 0 and the last error is 2011, so it sleeps
            // 3000 ms and retries; if the retry returns 1, the model is marked activated and TRUE
            // is emitted.
            if (!model.isActivated && errorCode2 != 2021) {
                if (errorCode2 == 2002) {
                    val tempStr = "sadp activateDevice errorCode 2002 refreshSADP " + model.macAddress
                    Logger2.e("SADPImprove", tempStr)
                    val sadpManager = primary as SadpServer
                    // Before the single retry, the device list is refreshed through the server's
                    // own listener.
                    sadpManager.refreshSadp(sadpManager.deviceListener)
                    val errorCode3 = Sadp.getInstance()
                        .SADP_ActivateDevice(deviceId, secondary as String?)
                    if (1 == errorCode3) {
                        model.isActivated = true
                        improveManager.clearDelayTask()
                        io.reactivex.Observable.just(java.lang.Boolean.TRUE)
                    } else {
                        val errorCode4 = Sadp.getInstance().SADP_GetLastError()
                        // The retry's outcome follows the same rule as the first attempt:
                        // activated or 2021 counts as success, and any other code becomes the
                        // APIException's code.
                        if (model.isActivated || errorCode4 == 2021) {
                            improveManager.clearDelayTask()
                            io.reactivex.Observable.just(java.lang.Boolean.TRUE)
                        } else {
                            val str = StringBuilder()
                            str.append("sadp activateDevice errorCode 2002 SADP_ActivateDevice error:")
                            str.append(errorCode4.toString())
                            str.append(", ")
                            str.append(model.macAddress)
                            Logger2.e("SADPImprove", str.toString())
                            io.reactivex.Observable.error(APIException(errorCode4, ErrorType.SADP))
                        }
                    }
                } else if (errorCode2 == 2011) {
                    val tempStr = "sadp activateDevice errorCode 2011 " + model.macAddress
                    Logger2.e("SADPImprove", tempStr)
                    Thread.sleep(3000L)
                    val errorCode3 = Sadp.getInstance()
                        .SADP_ActivateDevice(deviceId, secondary as String?)
                    if (1 == errorCode3) {
                        model.isActivated = true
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
                            Logger2.e("SADPImprove", str.toString())
                            io.reactivex.Observable.error(APIException(errorCode4, ErrorType.SADP))
                        }
                    }
                } else {
                    val str = StringBuilder()
                    str.append("sadp activateDevice errorCode error: ")
                    str.append(errorCode2.toString())
                    str.append(", ")
                    str.append(model.macAddress)
                    Logger2.e("SADPImprove", str.toString())
                    io.reactivex.Observable.error(APIException(errorCode2, ErrorType.SADP))
                }
            } else {
                improveManager.clearDelayTask()
                io.reactivex.Observable.just(java.lang.Boolean.TRUE)
            }
        }
    }

    // a / b / c (ImageRequest start / success / error): Coil's own AsyncImagePainter target, merged here by R8; nothing in the program builds or hands on a MultiCallback as one

    override fun confirm(name: String?) {
        // In this role primary is the SirenSettingActivity and secondary is the name shown in the
        // dialog before editing.
        val activity = primary as SirenSettingActivity
        // For example, "   " counts as blank. It shows the error toast and reopens the dialog with
        // the earlier name, so the user can retry without losing the old value.
        if (name == null || name.isBlank()) {
            activity.showToast(R.string.kErrorDeviceNameNull)
            activity.showNameDialog(secondary as String)
            return
        }
        // Without a presenter, or without a loaded siren below, the entered name is dropped
        // without any message.
        val presenter: SirenSettingPresenter = activity.presenter ?: return
        if (presenter.siren != null) {
            // The name is set on a freshly built item, which is then saved whole under the siren's
            // id.
            val info: ConfigSirenItemInfo = presenter.createSirenItemInfo()
            val info1: SirenInfo = info.Siren
            info1.name = name
            presenter.saveSirenConfig(info1.id, info, 1)
        }
    }

    /**
     * Errors are only logged. The event is not marked read, and the list is left as it was.
     */
    override fun onError(error: Throwable) {
        Logger2.e("CustomLog", error)
    }

    /**
     * Marks the event read and replaces the matching list item, matched by id, with the updated
     * model. When no item matches, the list is left untouched.
     */
    override fun onComplete() {
        // setRead runs before the search, so the model is marked read even when no list item
        // matches it.
        val model: EventModel = primary as EventModel
        model.setRead(true)
        val activity = (secondary as MessageListPresenter).viewInstance as MessageListActivity
        val data: MutableList<MessageModel> = activity.messageListAdapter.data
        // The search stops at the first match. With ids [5, 7, 7] and a model id of 7, index
        // becomes 1, and only that item is replaced.
        var index = -1
        var position = 0
        for (element in data) {
            if (element.id == model.id) {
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
    }

    override fun onCmdFinished(cmd: SadpTaskBase, error: APIException?) {
        // In this role primary is an optional CmdTask used only for tracing, and secondary must be
        // the CancellableContinuation of the suspended command.
        val callback = primary as CmdTask?
        if (callback != null) {
            // With no error the logged result is "0"; otherwise it is the error's code string.
            val result = error?.errorCodeString ?: "0"
            val active = (secondary as kotlinx.coroutines.CancellableContinuation<Unit>).isActive
            // callbackSeen is set before the active check, so a callback that arrives after
            // cancellation is still recorded as seen.
            callback.callbackSeen = true
            CmdQueueLog.log("callback.enter result=" + result + " active=" + active + " " + callback.describe())
        }
        // A continuation that is no longer active, because it was cancelled or already resumed, is
        // not resumed again. The callback is logged and dropped.
        if (!(secondary as kotlinx.coroutines.CancellableContinuation<Unit>).isActive) {
            Logger2.e("SADPCmdQueue", "任务回调被忽略(continuation非活跃): " + cmd.key)
            return
        }
        val continuation = secondary as kotlinx.coroutines.CancellableContinuation<Unit>
        // Resuming is wrapped in a try, so anything thrown while resuming is logged here instead
        // of reaching whoever called onCmdFinished.
        val outcome: Result<Unit> = try {
            if (error != null) {
                // On failure the suspended caller resumes by throwing this APIException; otherwise
                // it resumes with Unit.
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
            Logger2.e("SADPCmdQueue", "任务回调恢复失败: " + cmd.key, exception)
        }
    }

    // then(): Firebase Crashlytics' own send-or-delete-unsent-reports continuation, merged here by R8; nothing in the program hands this class to a Task

    fun onProcessException(errorInfo: ErrorInfo, bean: ProcessExceptionBean?, message: String?) {
        // This forwards the error to the activity's handler, with primary as the
        // MessageListActivity and secondary as the optional EventModel it concerns.
        MessageListActivity.onProcessResult(
            primary as MessageListActivity,
            errorInfo,
            bean,
            secondary as EventModel?,
            message
        )
    }

    override fun onSubscribe(d: io.reactivex.disposables.Disposable) {
        // The subscription is added to the presenter's disposable container, which matches the
        // MessageListPresenter cast that onComplete makes on the same slot.
        MessageListPresenter.getCompositeDisposable(secondary as MessageListPresenter).add(d)
    }
}
