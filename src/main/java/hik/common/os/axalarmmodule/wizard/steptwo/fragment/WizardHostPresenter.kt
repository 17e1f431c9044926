/*
 * Presenter for the wizard's host step: it loads the host's display info, its language options and
 * current language, and applies language and name changes. Device calls go through OtapHelper,
 * cached capabilities through AlarmModuleDbHelper, and a rename through AlarmModuleService looked
 * up with ARouter. Each outcome goes back to mView through its callbacks. alarmDeviceInfo is the
 * only state the methods share: getAlarmDeviceInfo fills it and modifyDeviceName patches its name.
 * So the info must be loaded before a rename for the view to see the new name.
 */
package hik.common.os.axalarmmodule.wizard.steptwo.fragment

import android.app.Activity
import android.content.Context

import com.alibaba.android.arouter.launcher.ARouter
import io.reactivex.observers.DisposableObserver
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers

import hik.common.os.axalarmmodule.R
import hik.common.os.axalarmmodule.api.model.AlarmDeviceInfo
import hik.common.os.axalarmmodule.api.service.AlarmModuleService
import hik.common.os.axalarmmodule.cache.database.AlarmModuleDbHelper
import hik.common.os.axalarmmodule.cache.memory.AlarmDeviceRuntimeRegistry
import hik.common.os.axalarmmodule.common.base.BasePresenter
import hik.common.os.axalarmmodule.http.api.AXEcoSubscriber
import hik.common.os.axalarmmodule.http.api.OtapHelper
import hik.common.os.axalarmmodule.http.cap.language.DeviceLanguageCap
import hik.common.os.axalarmmodule.http.dto.LanguageTypeDTO
import hik.common.os.axalarmmodule.http.resp.OtapCapResp
import hik.common.os.axalarmmodule.main.kmp.domain.AlarmMainKmpDependencies
import hik.common.os.axalarmmodule.main.kmp.domain.AlarmMainKmpDependenciesProvider
import hik.common.os.axalarmmodule.main.kmp.projection.toAlarmDeviceInfo

class WizardHostPresenter(val context: Context,
                          val mView: WizardHostContract.IWizardHostView,
                          private val deviceId:String,
                          private val kmpDeviceId: String) : BasePresenter(mView), WizardHostContract.IWizardHostPresenter {

    /**
     * Stays null until getAlarmDeviceInfo runs, and can stay null after it if the platform has
     * nothing for kmpDeviceId.
     */
    private var alarmDeviceInfo: AlarmDeviceInfo? = null
    /**
     * The dependencies are fetched from the provider on first use, not when the presenter is
     * built.
     */
    private val kmpDependencies: AlarmMainKmpDependencies by lazy {
        AlarmMainKmpDependenciesProvider.provide()
    }
    /**
     * Resolved once for deviceId; its version picks which cached capability entry
     * getDeviceLanguageCap reads.
     */
    private val dataManager = AlarmDeviceRuntimeRegistry.dataManager(deviceId)

    override fun getAlarmDeviceInfo() {
        // Runs synchronously. A missing platform record leaves the field null, and the view is
        // still called with that null.
        alarmDeviceInfo = kmpDependencies.getPlatformDeviceInfo(kmpDeviceId)?.toAlarmDeviceInfo()
        mView.onGetAlarmDeviceInfo(alarmDeviceInfo)
    }

    override fun getDeviceLanguage() {
        subscribeAsync(
            OtapHelper.getLanguage(deviceId),
            object : AXEcoSubscriber<LanguageTypeDTO>(mView, deviceSerial = deviceId) {
                override fun onNext(t: LanguageTypeDTO) {
                    mView.onGetDeviceLanguage(t)
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                }

                override fun finally_() {
                    super.finally_()
                }
            },
        )
    }

    override fun getDeviceLanguageCap() {
        // Looks up the capability stored under the "InfoMgr"/"DeviceLanguage" pair, parsed as
        // DeviceLanguageCap.
        val DeviceLanguageCapSingle = AlarmModuleDbHelper.getDeviceCap(
            "InfoMgr", "DeviceLanguage",
            DeviceLanguageCap::class.java, context = context, deviceId = deviceId,
            kmpDeviceId = kmpDeviceId, version = dataManager.version
        )
        // The lookup runs on the io scheduler and its result is handled on the main thread.
        DeviceLanguageCapSingle
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : AXEcoSubscriber<OtapCapResp.PropActionCap>(mView, deviceSerial = deviceId) {
                override fun onNext(t: OtapCapResp.PropActionCap) {
                    // The view hears only when the data is a DeviceLanguageCap with a non-null
                    // languageType enum list. Otherwise onGetLanguageTypeList is never called.
                    if (t.data is DeviceLanguageCap) {
                        (t.data as DeviceLanguageCap).properties?.languageType?.enum?.apply {
                            mView.onGetLanguageTypeList(this)
                        }
                    }
                }
            })
    }

    override fun modifyDeviceName(name: String) {
        // The waiting dialog is dismissed in both onNext and onError, so every end of the call
        // clears it.
        mView.showWaitingDialog()
        Observable.fromCallable {
            // context must be an Activity. If it is not, the cast throws inside the callable, the
            // error reaches onError, and the user sees the save-failure toast.
            ARouter.getInstance().navigation(AlarmModuleService::class.java).updateDeviceName(context as Activity, deviceId, name)
        }
            .subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { addDisposable(it) }
            .subscribe(object : DisposableObserver<String>() {
                override fun onNext(t: String) {
                    mView.dismissWaitingDialog()
                    // An empty string means success, and the cached info gets the new name. Any
                    // other text is treated as an error message and shown as a toast.
                    if (t.isEmpty()) {
                        alarmDeviceInfo?.name = name
                        mView.onGetAlarmDeviceInfo(alarmDeviceInfo)
                    } else
                        mView.showToast(t)
                }

                override fun onError(e: Throwable) {
                    mView.dismissWaitingDialog()
                    mView.showToast(R.string.ax_alarm_save_fail)
                }

                override fun onComplete() {}
            })
    }

    override fun setDeviceLanguage(languageType: String) {
        val languageTypeDTO = LanguageTypeDTO().apply {
            this.languageType = languageType
        }
        subscribeAsync(
            OtapHelper.setLanguage(deviceId, languageTypeDTO),
            object : AXEcoSubscriber<Unit>(mView, deviceSerial = deviceId) {
                override fun onNext(t: Unit) {
                    mView.onSetDeviceLanguageResult(languageType)
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    // Sending null after the base error handling lets the view roll back its
                    // language choice.
                    mView.onSetDeviceLanguageResult(null)
                }

                override fun finally_() {
                    super.finally_()
                }
            },
        )
    }

}
