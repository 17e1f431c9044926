/*
 * Finds the device by serial number over SADP and activates it with a default password, reporting
 * each step as NewApConnectDeviceWifiEvent values through emit. searchDevice has to succeed first
 * because it fills mApDeviceInfo, which activateDeviceAuto and its retry task read with !!; a
 * search timeout calls resetStatus instead. Activation runs inside an Observable off the calling
 * thread, retrying up to three times and stopping early once isCleared is set. When the purpose is
 * DEVICE_ADD, search start, success and timeout are each recorded with EventLog.
 */
package hik.common.os.deviceaccess.base.ap.activity

import io.reactivex.observers.DisposableObserver
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers

import hik.common.os.deviceaccess.base.activate.ActivateManager
import hik.common.os.deviceaccess.base.activate.ActivateResult
import hik.common.os.deviceaccess.base.ap.ApConfigInfo
import hik.common.os.deviceaccess.base.common.ap.ApDeviceInfo
import hik.common.os.deviceaccess.base.common.ap.NetConfigPurpose
import hik.common.os.deviceaccess.base.common.sadp.SadpDeviceInfo
import hik.common.os.deviceaccess.base.common.utils.SadpSearchHelper
import hik.common.os.deviceaccess.base.common.utils.SadpSearchResultListener
import hik.common.os.deviceaccess.base.union.DeviceAddEventExtraInfo
import hik.common.os.deviceaccess.base.union.EventLog
import hik.common.os.deviceaccess.base.union.LogUtil

/**
 * 使用sadp搜索并激活设备
 */
class NewApConnectDeviceWifiSadpUseCase(
    apConfigInfo: ApConfigInfo,
    eventCallback: (NewApConnectDeviceWifiEvent) -> Unit
) :
    BaseApConnectUseCase(apConfigInfo, eventCallback) {

    companion object {
        const val TAG = "ApConnectWifiUseCase"

        /**
         * Runs synchronously on whatever thread calls it. It tries ActivateManager.activate up to
         * retryTimes times with the same device and password, copying resultCode, lastErrorName
         * and lastErrorCode into one ActivateResult after each try, so the returned object holds
         * only the last attempt.
         */
        private fun activateDeviceAutoTask(
            retryTimes: Int,
            sadpUseCase: NewApConnectDeviceWifiSadpUseCase,
            password: String
        ): ActivateResult {
            val resultSet = ActivateResult()
            ActivateManager.getInstance().openLog()//先开启sdk打印日志接口
            // Example with retryTimes 3: error codes 5, 5, 2021 give three calls, and the third
            // returns success with resultCode 1; codes 5, 2020 stop after the second call with
            // isSuccess left unset.
            for (i in 0 until retryTimes) {
                // Checked before each attempt, so clearing the use case stops further retries and
                // returns whatever the previous attempt recorded, or an untouched ActivateResult
                // if it was cleared before the first.
                if(sadpUseCase.isCleared){
                    break
                }
                LogUtil.e(
                    "ActivateManager",
                    "doInBackground aaa i=$i" + "serialNo:${sadpUseCase.mApDeviceInfo!!.fullSerialNo}"
                )
                resultSet.resultCode =
                    ActivateManager.getInstance().activate(sadpUseCase.mApDeviceInfo, password)
                resultSet.errorName = ActivateManager.getInstance().lastErrorName
                resultSet.errorCode = ActivateManager.getInstance().lastErrorCode
                LogUtil.e(
                    "ActivateManager",
                    "doInBackground aaa i=$i" + "errorName=${resultSet.errorName}" + ",errorCode = ${resultSet.errorCode}" + ",cuurent resultCode = ${resultSet.resultCode}"
                )
                // Only codes 1, 2020 and 2021 end the loop early; any other code leads to another
                // attempt until retryTimes runs out.
                if (resultSet.errorCode == 1) {
                    resultSet.isSuccess = true
                    break
                } else if (resultSet.errorCode == 2020) {
                    break
                } else if (resultSet.errorCode == 2021)// 2021 按激活成功处理
                {
                    // Overrides whatever resultCode activate returned, so this case reads as
                    // resultCode 1 with isSuccess true.
                    resultSet.resultCode = 1
                    resultSet.isSuccess = true
                    return resultSet
                }
            }
            // Reached after a break or after every retry, so isSuccess is set here only by the
            // errorCode 1 branch.
            return resultSet
        }
    }

    /**
     * 使用默认密码，自动激活
     */
    override fun activateDeviceAuto(defaultPassword: String) {
        // Shown before the task starts so the dialog covers the whole retry loop; both onNext and
        // onError dismiss it.
        emit(NewApConnectDeviceWifiEvent.ShowWaitingDialog())
        // 明确指定类型参数
        val activateTask: Observable<ActivateResult> = Observable.fromCallable {
            // Three attempts; passing this lets the task read mApDeviceInfo and isCleared on each
            // try.
            activateDeviceAutoTask(3, this, defaultPassword)
        }

        // The task is handed a new-thread scheduler and the Android main-thread scheduler along
        // with the observer.
        subscribeAsync(
            activateTask,
            object : DisposableObserver<ActivateResult>() {
                override fun onNext(t: ActivateResult) {
                    emit(NewApConnectDeviceWifiEvent.DismissWaitingDialog)
                    // Reports the result together with the found device's full serial number and
                    // the password that was tried.
                    emit(NewApConnectDeviceWifiEvent.ActivateComplete(t,mApDeviceInfo!!.fullSerialNo,defaultPassword))
                }

                // On failure the dialog is dismissed and an unsuccessful ActivateComplete event is
                // emitted.
                override fun onError(e: Throwable) {
                    emit(NewApConnectDeviceWifiEvent.DismissWaitingDialog)
                    // The serial number falls back to the configured deviceSN, then to an empty
                    // string, because mApDeviceInfo may be null here.
                    emit(NewApConnectDeviceWifiEvent.ActivateComplete(ActivateResult(), mApDeviceInfo?.fullSerialNo ?: apConfigInfo.deviceSN ?: "", defaultPassword))
                }

                override fun onComplete() {
                }
            },
            Schedulers.newThread(),
            AndroidSchedulers.mainThread()
        )
    }

    /**
     * 重新搜索设备
     */
    override fun searchDevice() {
        if (apConfigInfo.netConfigPurpose == NetConfigPurpose.DEVICE_ADD) {
            EventLog.event(
                190069,
                DeviceAddEventExtraInfo(
                    apConfigInfo.deviceSN,
                    apConfigInfo.deviceType
                ).toMapWithInfo()
            )
        }

        // RefreshWifi is emitted right after the dialog, before the SADP search starts.
        emit(NewApConnectDeviceWifiEvent.ShowWaitingDialog())
        emit(NewApConnectDeviceWifiEvent.RefreshWifi)
        SadpSearchHelper.searchDevice(
            apConfigInfo.deviceSN,
            object : SadpSearchResultListener {
                override fun onSearchSuccess(sadpDeviceInfo: SadpDeviceInfo) {
                    emit(NewApConnectDeviceWifiEvent.DismissWaitingDialog)
                    // The verify code is copied from the config onto the converted device info,
                    // which activation later reads.
                    mApDeviceInfo = ApDeviceInfo.convertBySadp(sadpDeviceInfo)?.apply {
                        verifyCode = apConfigInfo.verifyCode
                    }
                    emit(NewApConnectDeviceWifiEvent.SearchSuccess(mApDeviceInfo!!,true))
                    if (apConfigInfo.netConfigPurpose == NetConfigPurpose.DEVICE_ADD) {
                        EventLog.event(
                            190070,
                            DeviceAddEventExtraInfo(
                                apConfigInfo.deviceSN,
                                apConfigInfo.deviceType
                            ).toMapWithInfo()
                        )
                    }
                }

                override fun onSearchTimeOut() {
                    // Status is reset before the dialog is dismissed and the failure is reported.
                    resetStatus()
                    emit(NewApConnectDeviceWifiEvent.DismissWaitingDialog)
                    emit(NewApConnectDeviceWifiEvent.DeviceSearchFailed)
                    if (apConfigInfo.netConfigPurpose == NetConfigPurpose.DEVICE_ADD) {
                        EventLog.event(
                            190071,
                            DeviceAddEventExtraInfo(
                                apConfigInfo.deviceSN,
                                apConfigInfo.deviceType
                            ).toMapWithInfo()
                        )
                    }
                }

            }, 15, 4,
        )
    }

    override fun stopSearchDevice() {
        SadpSearchHelper.stopSadp()
    }
}
