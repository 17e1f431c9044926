/*
 * Activates a device and then enables its server, with events tagged by the LINE_CONNECT net
 * config type. Each device call runs in a background callable, and results reach the caller only
 * as emitted ActivateEvent values. activateDevice drives activateWithRetry. openHikServer starts a
 * two-stage chain: configureDevice must leave isDeviceConfig true before setHikServer is tried,
 * and only a successful second stage stores the password and verify code. Every stage logs start,
 * success or failure events, but only while ApBootBlock's config purpose is DEVICE_ADD;
 * isDeviceConfig, isCleared and apDeviceInfo are read and written across stages.
 */
package hik.common.os.deviceaccess.base.activate

import android.annotation.SuppressLint
import io.reactivex.observers.DisposableObserver
import io.reactivex.Observable
import ezpm.service.ServiceLocator
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers
import hik.common.os.deviceaccess.base.ap.ApBootBlock
import hik.common.os.deviceaccess.base.common.ap.ApDeviceInfo
import hik.common.os.deviceaccess.base.common.ap.NetConfigPurpose
import hik.common.os.deviceaccess.base.service.IDeviceAccessNormalService
import hik.common.os.deviceaccess.base.union.DeviceAddEventExtraInfo
import hik.common.os.deviceaccess.base.union.EventLog
import hik.common.os.deviceaccess.base.union.LogUtil
import hik.common.os.deviceaccess.entry.device.add.NetConfigType

/**
 * The constructor arguments are only forwarded to BaseActivateUseCase; this class keeps no fields
 * of its own.
 */
class SadpActivateUseCase(apDeviceInfo: ApDeviceInfo, eventCallback: (ActivateEvent) -> Unit) :
    BaseActivateUseCase(apDeviceInfo, eventCallback) {
    /**
     * Second stage of openHikServer, called only from setVerificationCode's onNext once
     * isDeviceConfig is true; the waiting dialog it shows is dismissed on both the onNext and
     * onError paths.
     */
    private fun openDeviceHikServer(verifyCode: String, password: String) {
        emit(ActivateEvent.ShowWaitingDialog)
        subscribeAsync(
            Observable.fromCallable { setHikServer(this, password, verifyCode) },
            object : DisposableObserver<SetServerResult>() {
                // An exception is logged with its message as errorCode, and no SetServerComplete
                // is emitted on this path, so the listener only sees the dialog dismissed.
                override fun onError(t: Throwable) {
                    if (ApBootBlock.apConfigInfo?.netConfigPurpose == NetConfigPurpose.DEVICE_ADD) {
                        val maps: HashMap<String, String> = HashMap<String, String>()
                        maps.put("serial", apDeviceInfo.deviceSerialNo)
                        maps.put(
                            "deviceModel",
                            ApBootBlock.apConfigInfo?.deviceType ?: ""
                        )
                        maps.put(
                            "netConfigType",
                            NetConfigType.LINE_CONNECT.eventLogName
                        )
                        // "" + t.message turns a null message into the text "null" instead of
                        // failing.
                        maps.put("errorCode", "" + t.message)
                        EventLog.event(190019, maps)
                    }
                    emit(ActivateEvent.DismissWaitingDialog)
                }

                override fun onComplete() {}
                override fun onNext(result: SetServerResult) {
                    emit(ActivateEvent.DismissWaitingDialog)
                    // On success the password and verify code are stored under the short serial
                    // number through the located service, skipped when ServiceLocator returns
                    // null, and the code is also copied into apDeviceInfo.
                    if (result.isSuccess) {
                        val apAdapter: IDeviceAccessNormalService? = ServiceLocator
                            .get(IDeviceAccessNormalService::class.java)
                        apAdapter?.saveDeviceAdminPwd(apDeviceInfo.deviceSerialNo, password)
                        val apAdapter2: IDeviceAccessNormalService? = ServiceLocator
                            .get(IDeviceAccessNormalService::class.java)
                        apAdapter2?.saveDeviceVerifyCode(apDeviceInfo.deviceSerialNo, verifyCode)
                        apDeviceInfo.verifyCode = verifyCode
                        // Runs after verifyCode is assigned, so the change it announces already
                        // includes the new code.
                        ApBootBlock.notifyDataChange()
                        if (ApBootBlock.apConfigInfo?.netConfigPurpose == NetConfigPurpose.DEVICE_ADD) {
                            EventLog.event(
                                190018,
                                DeviceAddEventExtraInfo(
                                    apDeviceInfo.deviceSerialNo,
                                    ApBootBlock.apConfigInfo?.deviceType,
                                    NetConfigType.LINE_CONNECT.eventLogName
                                )
                                    .toMapWithInfo()
                            )
                        }
                    } else if (ApBootBlock.apConfigInfo?.netConfigPurpose == NetConfigPurpose.DEVICE_ADD) {
                        // A false result is logged with the device error code from
                        // SetServerResult, not with an exception message.
                        val maps: HashMap<String, String> = HashMap<String, String>()
                        maps.put("serial", apDeviceInfo.deviceSerialNo)
                        maps.put(
                            "deviceModel",
                            ApBootBlock.apConfigInfo?.deviceType ?: ""
                        )
                        maps.put(
                            "netConfigType",
                            NetConfigType.LINE_CONNECT.eventLogName
                        )
                        maps.put("errorCode", "" + result.errorCode)
                        EventLog.event(190019, maps)
                    }
                    // Emitted for both outcomes of onNext, carrying the success flag and the error
                    // code read after the call.
                    emit(
                        ActivateEvent.SetServerComplete(
                            result.isSuccess,
                            result.errorCode
                        )
                    )
                }
            },
            Schedulers.newThread(),
            AndroidSchedulers.mainThread()
        )
    }

    /**
     * First stage of openHikServer: logs a start event, then runs configureDevice in the
     * background; onNext then either moves on to openDeviceHikServer or reports
     * DeviceConfigFailed.
     */
    private fun setVerificationCode(verifyCode: String, password: String) {
        if (ApBootBlock.apConfigInfo?.netConfigPurpose == NetConfigPurpose.DEVICE_ADD) {
            EventLog.event(
                190017,
                DeviceAddEventExtraInfo(
                    apDeviceInfo.deviceSerialNo,
                    ApBootBlock.apConfigInfo?.deviceType,
                    NetConfigType.LINE_CONNECT.eventLogName
                )
                    .toMapWithInfo()
            )
        }
        emit(ActivateEvent.ShowWaitingDialog)
        subscribeAsync(
            Observable.fromCallable { configureDevice(this, password, verifyCode) },
            object : DisposableObserver<Int>() {
                // Unlike the normal failure path, an exception emits no DeviceConfigFailed; it is
                // only logged with its message, and the dialog is closed.
                override fun onError(t: Throwable) {
                    if (ApBootBlock.apConfigInfo?.netConfigPurpose == NetConfigPurpose.DEVICE_ADD) {
                        val maps: HashMap<String, String> = HashMap<String, String>()
                        maps.put("serial", apDeviceInfo.deviceSerialNo)
                        maps.put(
                            "deviceModel",
                            ApBootBlock.apConfigInfo?.deviceType ?: ""
                        )
                        maps.put(
                            "netConfigType",
                            NetConfigType.LINE_CONNECT.eventLogName
                        )
                        maps.put("errorCode", "" + t.message)
                        EventLog.event(190019, maps)
                    }
                    emit(ActivateEvent.DismissWaitingDialog)
                }

                override fun onComplete() {}
                // result is configureDevice's last error code, or 0 when configuration had already
                // succeeded; the branch ignores it and goes by isDeviceConfig, which
                // configureDevice sets before returning.
                override fun onNext(result: Int) {
                    emit(ActivateEvent.DismissWaitingDialog)
                    // Example: a first openHikServer call configures the device but the server
                    // step fails; a second call finds isDeviceConfig already true, configureDevice
                    // returns 0 without a device call, and control goes straight to
                    // openDeviceHikServer.
                    if (isDeviceConfig) {
                        LogUtil.e("制造设备激活设置密码不开启hc", "成功")

                        openDeviceHikServer(verifyCode, password)
                    } else {
                        LogUtil.e("制造设备激活设置密码不开启hc", "失败")

                        if (ApBootBlock.apConfigInfo?.netConfigPurpose == NetConfigPurpose.DEVICE_ADD) {
                            val maps: HashMap<String, String> = HashMap<String, String>()
                            maps.put("serial", apDeviceInfo.deviceSerialNo)
                            maps.put(
                                "deviceModel",
                                ApBootBlock.apConfigInfo?.deviceType ?: ""
                            )
                            maps.put(
                                "netConfigType",
                                NetConfigType.LINE_CONNECT.eventLogName
                            )
                            // On this path the integer result itself is logged as errorCode, and
                            // the same value is carried by DeviceConfigFailed.
                            maps.put("errorCode", result.toString())
                            EventLog.event(190019, maps)
                        }
                        emit(ActivateEvent.DeviceConfigFailed(result))
                    }
                }
            },
            Schedulers.newThread(),
            AndroidSchedulers.mainThread()
        )
    }

    /**
     * Delegates the work to DeviceWizardSetUpHelper and turns its clearCache callback into a
     * RefreshWizardParams event.
     */
    override fun getWizardParams(deviceIp: String, httpPort: Int) {
        DeviceWizardSetUpHelper.getWizardParams(
            deviceIp,
            httpPort
        ) { clearCache -> refreshWizardParams(this, clearCache) }
    }

    /**
     * Emits StartActivateDevice and an optional start log before any device work; the retry loop
     * then runs in a background callable, and each outcome path emits one ActivateComplete.
     */
    override fun activateDevice(password: String) {
        emit(ActivateEvent.StartActivateDevice)
        if (ApBootBlock.apConfigInfo?.netConfigPurpose == NetConfigPurpose.DEVICE_ADD) {
            EventLog.event(
                190014,
                DeviceAddEventExtraInfo(
                    apDeviceInfo.deviceSerialNo,
                    ApBootBlock.apConfigInfo?.deviceType,
                    NetConfigType.LINE_CONNECT.eventLogName
                )
                    .toMapWithInfo()
            )
        }
        subscribeAsync(
            Observable.fromCallable { activateWithRetry(this@SadpActivateUseCase, password) },
            object : DisposableObserver<ActivateResult>() {
                // An exception still ends in ActivateComplete, carrying a freshly built
                // ActivateResult, the full serial number and the password, so the caller gets a
                // completion event either way; the failure log uses the exception message.
                override fun onError(t: Throwable) {
                    if (ApBootBlock.apConfigInfo?.netConfigPurpose == NetConfigPurpose.DEVICE_ADD) {
                        val maps: HashMap<String, String> = HashMap<String, String>()
                        maps.put("serial", apDeviceInfo.deviceSerialNo)
                        maps.put(
                            "deviceModel",
                            ApBootBlock.apConfigInfo?.deviceType ?: ""
                        )
                        maps.put(
                            "netConfigType",
                            NetConfigType.LINE_CONNECT.eventLogName
                        )
                        maps.put("errorCode", "" + t.message)
                        EventLog.event(190016, maps)
                    }
                    emit(
                        ActivateEvent.ActivateComplete(
                            ActivateResult(),
                            apDeviceInfo.fullSerialNo,
                            password
                        )
                    )
                    emit(ActivateEvent.DismissWaitingDialog)
                }

                // Runs only after a successful onNext, so the dialog is dismissed after
                // ActivateComplete; RxJava does not call it after onError.
                override fun onComplete() {
                    emit(ActivateEvent.DismissWaitingDialog)
                }

                override fun onNext(activateResult: ActivateResult) {
                    // resultCode 1 is the success value, including the cases activateWithRetry
                    // rewrites to 1: error code 2021, and 2011 when isActivated is 0 after the
                    // refresh.
                    if (activateResult.resultCode == 1) {
                        if (ApBootBlock.apConfigInfo?.netConfigPurpose == NetConfigPurpose.DEVICE_ADD) {
                            EventLog.event(
                                190015,
                                DeviceAddEventExtraInfo(
                                    apDeviceInfo.deviceSerialNo,
                                    ApBootBlock.apConfigInfo?.deviceType,
                                    NetConfigType.LINE_CONNECT.eventLogName
                                )
                                    .toMapWithInfo()
                            )
                        }
                    } else {
                        if (ApBootBlock.apConfigInfo?.netConfigPurpose == NetConfigPurpose.DEVICE_ADD) {
                            val maps: HashMap<String, String> = HashMap<String, String>()
                            maps.put("serial", apDeviceInfo.deviceSerialNo)
                            maps.put(
                                "deviceModel",
                                ApBootBlock.apConfigInfo?.deviceType ?: ""
                            )
                            maps.put(
                                "netConfigType",
                                NetConfigType.LINE_CONNECT.eventLogName
                            )
                            maps.put("errorCode", "" + activateResult.resultCode)
                            EventLog.event(190016, maps)
                        }
                    }
                    emit(
                        ActivateEvent.ActivateComplete(
                            activateResult,
                            apDeviceInfo.fullSerialNo,
                            password
                        )
                    )
                }
            },
            Schedulers.newThread(),
            AndroidSchedulers.mainThread()
        )
    }

    /**
     * Passes straight through to DeviceWizardSetUpHelper; callBack gets the helper's Boolean
     * outcome directly, and no event is emitted here.
     */
    @SuppressLint("CheckResult")
    override fun searchAndSetRegionParams(
        deviceIp: String,
        httpPort: Int,
        selectAreaId: Int,
        callBack: (Boolean) -> Unit
    ) {
        DeviceWizardSetUpHelper.searchAndSetRegionParams(
            deviceIp,
            httpPort,
            selectAreaId,
            callBack
        )
    }

    /**
     * Public entry for the two-stage server setup: it starts with setVerificationCode, which must
     * succeed before openDeviceHikServer runs.
     */
    override fun openHikServer(verifyCode: String, password: String) {
        setVerificationCode(verifyCode, password)
    }

    override fun getVerificationCode(password: String) {
    }

    companion object {
        @JvmStatic
        private fun refreshWizardParams(useCase: SadpActivateUseCase, clearCache: Boolean) {
            useCase.emit(ActivateEvent.RefreshWizardParams(clearCache, ""))
        }

        // Tries the activation up to three times, stopping early on known error codes
        @JvmStatic
        internal fun activateWithRetry(useCase: SadpActivateUseCase, password: String): ActivateResult {
            // One ActivateResult is reused across attempts, so when the loop runs out the caller
            // sees the fields of the last try.
            val result = ActivateResult()
            ActivateManager.getInstance().openLog()
            var i = 0
            // isCleared is checked before every try, so a cleared use case stops retrying; if it
            // is already set at the start, the untouched ActivateResult is returned.
            while (i < 3 && !useCase.isCleared) {
                LogUtil.e(
                    "ActivateManager SadpActivateUseCase",
                    "doInBackground aaa i= " + i + " ,serialNo:" + useCase.apDeviceInfo
                        .fullSerialNo
                )
                // Each attempt overwrites resultCode, errorName and errorCode; the two error
                // fields are read from ActivateManager right after activate returns.
                result.resultCode = ActivateManager.getInstance()
                    .activate(useCase.apDeviceInfo, password)
                result.errorName = ActivateManager.getInstance().lastErrorName
                result.errorCode = ActivateManager.getInstance().lastErrorCode
                LogUtil.e(
                    "ActivateManager SadpActivateUseCase",
                    "doInBackground aaa i= " + i + " ,errorName=" + result.errorName + " ,errorCode = " + result.errorCode + " ,cuurent resultCode = " + result.resultCode
                )

                // resultCode 1 or errorCode 2021 count as success, refresh device info and return
                // at once; 2011 refreshes and stops; 2020 stops and keeps the failure; any other
                // code leads to another try. Example: codes 5, 5, 2020 give three tries ending on
                // the 2020 result, and codes 5, 5, 5 return the third failure.
                if (result.resultCode == 1) {
                    result.isSuccess = true
                    ActivateManager.getInstance().refreshDeviceInfoAfterActivate(
                        useCase.apDeviceInfo
                    )
                    return result
                } else if (result.errorCode == 2011) {
                    ActivateManager.getInstance().refreshDeviceInfoAfterActivate(
                        useCase.apDeviceInfo
                    )
                    // Success here depends on the state refreshed just above, so that refresh must
                    // come before this check; either way the loop stops after this attempt.
                    if (useCase.apDeviceInfo.isActivated == 0) {
                        result.resultCode = 1
                        result.isSuccess = true
                    }
                    break
                } else if (result.errorCode == 2020) {
                    break
                } else if (result.errorCode == 2021) {
                    // 2021 is rewritten to resultCode 1 so that the resultCode check in onNext
                    // sees success.
                    result.resultCode = 1
                    result.isSuccess = true
                    ActivateManager.getInstance().refreshDeviceInfoAfterActivate(
                        useCase.apDeviceInfo
                    )
                    return result
                }
                i++
            }
            return result
        }

        /**
         * Calls setDeviceConfig only while isDeviceConfig is false, stores its Boolean there and
         * returns ActivateManager's last error code; once configuration has succeeded it returns 0
         * without any device call.
         */
        private fun configureDevice(
            useCase: SadpActivateUseCase,
            password: String,
            verifyCode: String
        ): Int {
            if (!useCase.isDeviceConfig) {
                useCase.isDeviceConfig =
                    ActivateManager.getInstance().setDeviceConfig(useCase.apDeviceInfo, password, verifyCode)
                // Read straight after setDeviceConfig, so the code belongs to this call.
                val lastErrorCode = ActivateManager.getInstance().lastErrorCode
                LogUtil.d("ActivateActivity", "开启hc服务 lastErrorCode: $lastErrorCode isDeviceConfig: ${useCase.isDeviceConfig}")

                return lastErrorCode
            }
            return 0
        }

        /**
         * Has no isDeviceConfig guard, so it always makes the device call; the success flag and
         * error code are both taken from ActivateManager right after it, whatever the outcome.
         */
        private fun setHikServer(
            useCase: SadpActivateUseCase,
            password: String,
            verifyCode: String
        ): SetServerResult {
            val result = SetServerResult()
            result.isSuccess = ActivateManager.getInstance()
                .setDeviceHikServer(useCase.apDeviceInfo, password, verifyCode, 1.toByte())
            result.errorCode = ActivateManager.getInstance().lastErrorCode
            LogUtil.d("ActivateActivity", "开启hc服务第二步 lastErrorCode: ${ActivateManager.getInstance().lastErrorCode} isDeviceConfig: ${useCase.isDeviceConfig}")
            return result
        }
    }
}
