/*
 * Loads, lists and changes the language of one alarm device for a settings screen. getLanguage
 * merges three sources into one stream: the current language, the cached language capability and,
 * for some devices, an upgrade flag. It stores each result in a field by its type and pushes them
 * to the view only after every source completes. getDeviceLanguageCap fetches the capability alone
 * to fill the list. setLanguage sends the chosen code, logs the outcome as an event and may send
 * the view to the upgrade screen.
 */
package hik.common.os.axalarmmodule.setting

import android.content.Context

import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers

import hik.common.os.axalarmmodule.api.service.AlarmModuleInterface
import hik.common.os.axalarmmodule.api.service.AlarmModuleService
import hik.common.os.axalarmmodule.cache.database.AlarmModuleDbHelper
import hik.common.os.axalarmmodule.cache.memory.AXEcoDataManager
import hik.common.os.axalarmmodule.cache.memory.AlarmDeviceRuntimeRegistry
import hik.common.os.axalarmmodule.common.base.BasePresenter
import hik.common.os.axalarmmodule.common.model.DeviceId
import hik.common.os.axalarmmodule.http.api.AXEcoSubscriber
import hik.common.os.axalarmmodule.http.api.OtapHelper
import hik.common.os.axalarmmodule.http.cap.language.DeviceLanguageCap
import hik.common.os.axalarmmodule.http.dto.LanguageTypeDTO
import hik.common.os.axalarmmodule.http.resp.OtapCapResp
import hik.common.os.axalarmmodule.utils.AlarmUtil

class LanguagePresenter(val view: LanguageContract.View, val context: Context, private val deviceId: DeviceId) :
    BasePresenter(view), LanguageContract.Presenter {
    /**
     * Per-device runtime data looked up by serial; supplies the capability version and the
     * template and device type checks.
     */
    private val dataManager: AXEcoDataManager = AlarmDeviceRuntimeRegistry.dataManager(deviceId.deviceSerial)
    /**
     * These three fields hold the results of getLanguage's merged stream. They are written in
     * onNext and read in onComplete, and nothing here clears them between calls.
     */
    private var languageDTO: LanguageTypeDTO? = null
    private var cap: OtapCapResp.PropActionCap? = null
    private var isUpgrading = false
    /**
     * Reads the DeviceLanguage capability on an io thread, then on the main thread turns its
     * enumerated codes into unchecked rows for the view.
     */
    override fun getDeviceLanguageCap() {
        AlarmModuleDbHelper.getDeviceCap(
            "InfoMgr",
            "DeviceLanguage",
            DeviceLanguageCap::class.java,
            context = context,
            deviceId = deviceId.deviceSerial,
            kmpDeviceId = deviceId.kmpDeviceId,
            version = dataManager.version
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object :
                AXEcoSubscriber<OtapCapResp.PropActionCap>(view, deviceSerial = deviceId.deviceSerial) {
                override fun onNext(t: OtapCapResp.PropActionCap) {
                    // Any other payload type, or a missing properties, languageType or enum,
                    // leaves the list untouched.
                    if (t.data is DeviceLanguageCap) {
                        val languages =
                            (t.data as DeviceLanguageCap).properties?.languageType?.enum?.map { LanguageInfo(it, false) }
                        languages?.let {
                            this@LanguagePresenter.view.initLanguageList(it)
                        }
                    }
                }
            })
    }

    override fun getLanguage() {
        view.showWaitingDialog()
        val list = ArrayList<Observable<out Any>?>()
        list.add(OtapHelper.getLanguage(deviceId.deviceSerial))
        list.add(
            AlarmModuleDbHelper.getDeviceCap(
                "InfoMgr",
                "DeviceLanguage",
                DeviceLanguageCap::class.java,
                context = context,
                deviceId = deviceId.deviceSerial,
                kmpDeviceId = deviceId.kmpDeviceId,
                version = dataManager.version
            )
                .subscribeOn(Schedulers.io())
        )

        // The upgrade query joins the merge only for devices that are not template-config ones and
        // when the app type is not 3; otherwise isUpgrading keeps its previous value.
        if (!dataManager.isTemplateConfigDevice() && AlarmUtil.getAppType() != 3) {
            list.add((com.alibaba.android.arouter.launcher.ARouter.getInstance().navigation(AlarmModuleService::class.java) as AlarmModuleService).getDeviceUpgrading(deviceId.deviceSerial))
        }
        // merge interleaves emissions in no fixed order, so onNext sorts them by runtime type
        // instead of by source; an error in any source ends the whole merge.
        val flowable = Observable.merge(list)
        subscribeAsync(flowable, object : AXEcoSubscriber<Any>(view, deviceSerial = deviceId.deviceSerial) {
            override fun onComplete() {
                super.onComplete()
                // Runs only after all sources complete, so the list, the current language and the
                // upgrade redirect are applied together, list first.
                if (cap?.data is DeviceLanguageCap) {
                    val languages =
                        (cap?.data as DeviceLanguageCap).properties?.languageType?.enum?.map { LanguageInfo(it, false) }
                    languages?.let {
                        this@LanguagePresenter.view.initLanguageList(it)
                    }
                }
                languageDTO?.run {
                    this@LanguagePresenter.view.getLanguage(this)
                }
                if (isUpgrading) {
                    this@LanguagePresenter.view.turnToUpgrade()
                }
            }

            override fun finally_() {
                this@LanguagePresenter.view.dismissWaitingDialog()
            }

            // For example, a LanguageTypeDTO goes to languageDTO, the capability response goes to
            // cap and a Boolean true goes to isUpgrading; other values are ignored.
            override fun onNext(t: Any) {
                if (t is LanguageTypeDTO) {
                    languageDTO = t
                } else if (t is OtapCapResp.PropActionCap) {
                    cap = t
                } else if (t is Boolean) {
                    isUpgrading = t
                }
            }
        })
    }

    /**
     * Wraps the code in a LanguageTypeDTO and sends it; on success the view learns the new code
     * before any upgrade redirect.
     */
    override fun setLanguage(language: String) {
        val languageTypeDTO = LanguageTypeDTO()
        languageTypeDTO.languageType = language
        view.showWaitingDialog()
        val observable = OtapHelper.setLanguage((deviceId.deviceSerial), languageTypeDTO)
        subscribeAsync(observable, object : AXEcoSubscriber<Unit>(view, deviceSerial = deviceId.deviceSerial) {
            override fun onNext(t: Unit) {
                this@LanguagePresenter.view.dismissWaitingDialog()
                this@LanguagePresenter.view.onLanguageChanged(language)
                // Records a language-change event with result 1 here, and with 0 plus an error
                // code in onError.
                com.alibaba.android.arouter.launcher.ARouter.getInstance()
                (com.alibaba.android.arouter.launcher.ARouter.getInstance().navigation(AlarmModuleService::class.java) as AlarmModuleInterface).eventLog(deviceId.deviceSerial,
                    "AX_REQUEST_EVENT_POINT_CHANGE_DEVICELANGUAGE", 1)
                // After a change, devices that are not template-config and whose deviceType is not
                // 1 are sent to the upgrade screen.
                if (!dataManager.isTemplateConfigDevice() && dataManager.deviceType != 1) {
                    this@LanguagePresenter.view.turnToUpgrade()
                }
            }

            override fun onError(e: Throwable) {
                this@LanguagePresenter.view.dismissWaitingDialog()
                com.alibaba.android.arouter.launcher.ARouter.getInstance()
                (com.alibaba.android.arouter.launcher.ARouter.getInstance().navigation(AlarmModuleService::class.java) as AlarmModuleInterface).eventLog(deviceId.deviceSerial,
                    "AX_REQUEST_EVENT_POINT_CHANGE_DEVICELANGUAGE", 0, errorCode = handleError(e))
                // The base handler runs only after the dialog is dismissed and the failure is
                // logged.
                super.onError(e)
            }
        })
    }
}
