/*
 * Runs a subsystem detail screen for an alarm device. It looks up the device's auto arm/disarm
 * capability, then fetches the auto arm/disarm parameter sets and caches the one whose subsystem
 * list contains the requested ID in currentAutoArmAndDisarmParam. Each auto arm/disarm setter
 * calls copy() on that cached set, changes one field, records which field in mType and sends it
 * through setAutoArmAndDisarmParam. On success handleResult merges the change into the cache; on
 * failure restoreState pushes the cached values back to the view. Late-warning settings go
 * straight to the subsystem basic endpoint, and quick-operate rows are read or written in the
 * local database on the io scheduler.
 */
package hik.common.os.axalarmmodule.setting.subsystem.detail

import android.annotation.SuppressLint
import android.content.Context
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers
import hik.common.os.axalarmmodule.cache.database.AlarmModuleDbHelper
import hik.common.os.axalarmmodule.cache.database.entity.QuickOperateEntity
import hik.common.os.axalarmmodule.cache.memory.AXEcoDataManager
import hik.common.os.axalarmmodule.cache.memory.AlarmDeviceRuntimeRegistry
import hik.common.os.axalarmmodule.common.base.BasePresenter
import hik.common.os.axalarmmodule.common.model.DeviceId
import hik.common.os.axalarmmodule.common.utils.LogUtil
import hik.common.os.axalarmmodule.http.api.AXEcoSubscriber
import hik.common.os.axalarmmodule.http.api.OtapHelper
import hik.common.os.axalarmmodule.http.cap.subsys.AutoArmAndDisarmParamCap
import hik.common.os.axalarmmodule.http.dto.AutoArmAndDisarmDTO
import hik.common.os.axalarmmodule.http.dto.SingleSubsystemBasicDTO
import hik.common.os.axalarmmodule.http.resp.OtapCapResp
import hik.common.os.axalarmmodule.main.kmp.domain.AlarmMainKmpDependencies
import hik.common.os.axalarmmodule.main.kmp.domain.AlarmMainKmpDependenciesProvider
import hik.common.os.axalarmmodule.utils.StringUtil

class SubsystemDetailPresenter(
    val context: Context,
    val mView: SubsystemDetailContract.ISubsystemDetailView,
    private val deviceId: DeviceId,
    private val kmpDeviceId: String,
) :
    BasePresenter(mView),
    SubsystemDetailContract.ISubsystemDetailPresenter {

    /**
     * Holds the kind of field the last write changed; handleResult reads it only when a write
     * succeeds, so it must be set before setAutoArmAndDisarmParam is called. A second write
     * started before the first returns overwrites it, and the first result is then merged under
     * the second type. The starting value 0 matches no branch in handleResult.
     */
    private var mType = 0
    private val kmpDependencies: AlarmMainKmpDependencies by lazy {
        AlarmMainKmpDependenciesProvider.provide()
    }

    /**
     * Looked up in the registry by device serial on every access rather than stored, so
     * dataManager, userName and the version sent with the capability lookup always come from the
     * registry's current entry for this device.
     */
    private val dataManager: AXEcoDataManager
        get() = AlarmDeviceRuntimeRegistry.dataManager(deviceId.deviceSerial)

    /**
     * Scopes quick-operate rows, which are stored and queried per user name and device serial.
     */
    private val userName: String
        get() =
            dataManager.userName

    /**
     * Stays null until requestAutoArmAndDisarmParams finds a set listing the subsystem; while it
     * is null every auto arm/disarm setter does nothing and restoreState has nothing to show.
     */
    var currentAutoArmAndDisarmParam: AutoArmAndDisarmDTO? = null

    // Copies the confirmed change for the current operation type into the cached params
    private fun handleResult(it: AutoArmAndDisarmDTO) {
        when (mType) {
            TYPE_ARM_ENABLE -> {
                // The timing is copied only when present because setAutoArmEnable may have moved
                // it a minute forward; for example, with both timings at 22:00 the sent set
                // carries 22:01 and the cache takes that value too.
                currentAutoArmAndDisarmParam?.timePlan?.autoArmEnabled = it.timePlan?.autoArmEnabled
                if (it.timePlan?.autoArmTiming != null) {
                    currentAutoArmAndDisarmParam?.timePlan?.autoArmTiming =
                        it.timePlan?.autoArmTiming
                }
                // The view is given the set that was sent, not the cache, so it shows exactly what
                // the device accepted.
                mView.onGetAutoArmAndDisarmParams(it)
            }

            TYPE_ARM_TIME -> {
                currentAutoArmAndDisarmParam?.timePlan?.autoArmTiming =
                    it.timePlan?.autoArmTiming
                mView.onGetAutoArmAndDisarmParams(it)
            }

            TYPE_DISARM_ENABLE -> {
                currentAutoArmAndDisarmParam?.timePlan?.autoDisarmEnabled =
                    it.timePlan?.autoDisarmEnabled
                if (it.timePlan?.autoDisarmTiming != null) {
                    currentAutoArmAndDisarmParam?.timePlan?.autoDisarmTiming =
                        it.timePlan?.autoDisarmTiming
                }
                mView.onGetAutoArmAndDisarmParams(it)
            }

            TYPE_DISARM_TIME -> {
                currentAutoArmAndDisarmParam?.timePlan?.autoDisarmTiming =
                    it.timePlan?.autoDisarmTiming
                mView.onGetAutoArmAndDisarmParams(it)
            }

            TYPE_WEEKEND_ENABLE -> {
                currentAutoArmAndDisarmParam?.weekendsExceptEnable =
                    it.weekendsExceptEnable
                mView.onGetAutoArmAndDisarmParams(it)
            }

            TYPE_HOLIDAY_ENABLE -> {
                // The cached set may have no holiday config yet, so one is created to hold the
                // flag; if the cache itself is null the whole branch does nothing.
                if (currentAutoArmAndDisarmParam?.holidayExceptionsCfg == null) {
                    currentAutoArmAndDisarmParam?.holidayExceptionsCfg =
                        AutoArmAndDisarmDTO.HolidayExceptionsCfgDTO()
                }
                currentAutoArmAndDisarmParam?.holidayExceptionsCfg?.holidayExceptionEnable =
                    it.holidayExceptionsCfg?.holidayExceptionEnable
                mView.onGetAutoArmAndDisarmParams(it)
            }

            TYPE_WEEKEND_EXCEPTION -> {
                // When the sent set has no day list, the cache is left alone and the view is not
                // notified.
                if (it.weekPlan != null && it.weekPlan!!.dayOfWeekList != null) {
                    if (currentAutoArmAndDisarmParam?.weekPlan == null) {
                        currentAutoArmAndDisarmParam?.weekPlan = AutoArmAndDisarmDTO.WeekPlanDTO()
                    }
                    if (currentAutoArmAndDisarmParam?.weekPlan?.dayOfWeekList == null) {
                        currentAutoArmAndDisarmParam?.weekPlan?.dayOfWeekList = arrayListOf()
                    }
                    // The cached list is emptied and refilled in place, so an empty list from the
                    // device clears all cached days.
                    currentAutoArmAndDisarmParam?.weekPlan?.dayOfWeekList?.run {
                        clear()
                        addAll(it.weekPlan!!.dayOfWeekList!!)
                    }
                    mView.onGetAutoArmAndDisarmParams(it)
                }
            }

            TYPE_AUTO_ARM_DISARM_SOUND -> {
                currentAutoArmAndDisarmParam?.autoArmAndDisarmSoundPromotSingle =
                    it.autoArmAndDisarmSoundPromotSingle
                mView.onGetAutoArmAndDisarmParams(it)
            }

            TYPE_FORCE_ARM_ENABLE -> {
                currentAutoArmAndDisarmParam?.mandatoryArmEnabled =
                    it.mandatoryArmEnabled
                mView.onGetAutoArmAndDisarmParams(it)
            }
        }
    }

    override fun getAutoArmAndDisarmParamCap(subSystemId: Int?) {
        // The capability is looked up by the two section and action strings plus device serial,
        // KMP ID and protocol version. Parameters are fetched only when the returned data is an
        // AutoArmAndDisarmParamCap; any other result ends the chain without telling the view.
        AlarmModuleDbHelper.getDeviceCap(
            "AlarmSubSystemMgr",
            "AutoArmAndDisarmParams",
            AutoArmAndDisarmParamCap::class.java,
            context = context,
            deviceId = deviceId.deviceSerial,
            kmpDeviceId = kmpDeviceId,
            version = dataManager.version,
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { addDisposable(it) }
            .subscribe(object :
                AXEcoSubscriber<OtapCapResp.PropActionCap>(deviceSerial = deviceId.deviceSerial) {
                override fun onNext(t: OtapCapResp.PropActionCap) {
                    if (t.data is AutoArmAndDisarmParamCap) {
                        requestAutoArmAndDisarmParams(subSystemId)
                    }
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                }
            })
    }

    override fun querySubQuickOperateInfo(subSystemId: Int?) {
        // A null ID returns at once and leaves the view's quick-operate state unchanged.
        subSystemId ?: return
        // The ID is turned into a string because stored quick-operate rows hold subId as a string
        // and are compared against it below.
        Observable.just(subSystemId.toString())
            .subscribeOn(Schedulers.io())
            .doOnSubscribe {
                addDisposable(it)
            }
            .map { subId ->
                val quickOperateList =
                    AlarmModuleDbHelper.getAlarmModuleDb()?.quickOperateDao()
                        ?.getAllQuickOperateByUserDevice(
                            userName,
                            deviceId.deviceSerial
                        )
                // Emits true only when this user and device have a stored row with the same subId;
                // a missing database, a missing DAO or an empty result gives false.
                quickOperateList != null && quickOperateList.isNotEmpty() && quickOperateList.any {
                    it.subId == subId
                }
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object :
                AXEcoSubscriber<Boolean>(mView, deviceSerial = deviceId.deviceSerial) {
                override fun onNext(it: Boolean) {
                    mView.updateSubQuickOperateStatus(it)
                }
            })
    }

    override fun requestAutoArmAndDisarmParams(subSystemId: Int?) {
        subSystemId ?: return
        subscribeAsync(
            OtapHelper.getAutoArmAndDisarmParams(deviceId.deviceSerial),
            object :
                AXEcoSubscriber<List<AutoArmAndDisarmDTO>>(
                    mView,
                    deviceSerial = deviceId.deviceSerial
                ) {
                override fun onNext(t: List<AutoArmAndDisarmDTO>) {
                    // Every set that lists the subsystem replaces the cache and is pushed to the
                    // view, so if several match, the last one stays cached while the view is
                    // called once per match; no match leaves the cache as it was.
                    t.forEach {
                        if (it.subSystemIDList != null && it.subSystemIDList!!.contains(
                                subSystemId
                            )
                        ) {
                            currentAutoArmAndDisarmParam = it
                            mView.onGetAutoArmAndDisarmParams(it)
                        }
                    }
                }

                // super.finally_ runs first; this method never opens the waiting dialog that it
                // closes here.
                override fun finally_() {
                    super.finally_()
                    mView.dismissWaitingDialog()
                }
            })
    }

    override fun setArmAndDisArmSound(enable: Boolean) {
        currentAutoArmAndDisarmParam?.run {
            // The change is applied to copy() of the cached set, so the cache is updated only by
            // handleResult after the device accepts the write.
            copy().apply {
                autoArmAndDisarmSoundPromotSingle = enable
                mType = TYPE_AUTO_ARM_DISARM_SOUND
                setAutoArmAndDisarmParam(this)
            }
        }
    }

    override fun setAutoArmEnable(enable: Boolean) {
        currentAutoArmAndDisarmParam?.run {
            copy().apply {
                timePlan?.autoArmEnabled = enable
                // When enabling auto arm would make both enabled timings equal, the arm time is
                // moved one minute later so the two never coincide; for example, arm and disarm
                // both at 22:00 sends arm at 22:01.
                if (timePlan?.autoArmEnabled == true &&
                    timePlan?.autoDisarmEnabled == true &&
                    timePlan?.autoArmTiming == timePlan?.autoDisarmTiming
                ) {
                    if (timePlan != null) {
                        timePlan?.autoArmTiming = modifyTime(
                            timePlan?.autoArmTiming ?: DEFAULT_TIMING
                        )
                    }
                }
                mType = TYPE_ARM_ENABLE
                setAutoArmAndDisarmParam(this)
            }
        }
    }

    override fun setAutoArmTime(autoArmTime: String) {
        currentAutoArmAndDisarmParam?.run {
            copy().apply {
                // With no time plan the chosen time has nowhere to go, yet the write is still sent
                // and tagged as an arm-time change.
                if (timePlan != null) {
                    // A chosen arm time equal to the enabled disarm time is stored one minute
                    // later; 23:59 becomes 00:00.
                    if (timePlan?.autoDisarmEnabled == true &&
                        autoArmTime == timePlan?.autoDisarmTiming
                    ) {
                        timePlan?.autoArmTiming = modifyTime(autoArmTime)
                    } else {
                        timePlan?.autoArmTiming = autoArmTime
                    }
                }
                mType = TYPE_ARM_TIME
                setAutoArmAndDisarmParam(this)
            }
        }
    }

    override fun setAutoDisarmEnable(enable: Boolean) {
        currentAutoArmAndDisarmParam?.run {
            copy().apply {
                timePlan?.autoDisarmEnabled = enable
                // Same rule as for auto arm, but the disarm time is the one moved; with both at
                // 07:30, disarm is sent as 07:31.
                if (timePlan?.autoArmEnabled == true &&
                    timePlan?.autoDisarmEnabled == true &&
                    timePlan?.autoArmTiming == timePlan?.autoDisarmTiming
                ) {
                    if (timePlan != null) {
                        timePlan?.autoDisarmTiming = modifyTime(
                            timePlan?.autoDisarmTiming ?: DEFAULT_TIMING
                        )
                    }
                }
                mType = TYPE_DISARM_ENABLE
                setAutoArmAndDisarmParam(this)
            }
        }
    }

    override fun setAutoDisarmTime(autoDisarmTime: String) {
        currentAutoArmAndDisarmParam?.run {
            copy().apply {
                if (timePlan != null) {
                    // A chosen disarm time equal to the enabled arm time is stored one minute
                    // later, the mirror of setAutoArmTime.
                    if (timePlan?.autoArmEnabled == true &&
                        autoDisarmTime == timePlan?.autoArmTiming
                    ) {
                        timePlan?.autoDisarmTiming = modifyTime(autoDisarmTime)
                    } else {
                        timePlan?.autoDisarmTiming = autoDisarmTime
                    }
                }
                mType = TYPE_DISARM_TIME
                setAutoArmAndDisarmParam(this)
            }
        }
    }

    override fun setForceArmEnable(enable: Boolean) {
        currentAutoArmAndDisarmParam?.run {
            copy().apply {
                mandatoryArmEnabled = enable
                mType = TYPE_FORCE_ARM_ENABLE
                setAutoArmAndDisarmParam(this)
            }
        }
    }

    override fun setHolidayExceptEnable(enable: Boolean) {
        currentAutoArmAndDisarmParam?.run {
            copy().apply {
                // The holiday config is created when missing so the flag can be set and sent.
                if (holidayExceptionsCfg == null) {
                    holidayExceptionsCfg = AutoArmAndDisarmDTO.HolidayExceptionsCfgDTO()
                }
                holidayExceptionsCfg?.holidayExceptionEnable = enable
                mType = TYPE_HOLIDAY_ENABLE
                setAutoArmAndDisarmParam(this)
            }
        }
    }

    override fun setSubSystemLateWarningEnable(enable: Boolean, subSystemId: Int?) {
        subSystemId ?: return
        // The dialog is opened here and closed in finally_ below.
        mView.showWaitingDialog()

        subscribeAsync(
            OtapHelper.setSingleSubsystemBasicByCompletion(
                deviceId.deviceSerial,
                subSystemId.toString(),
                SingleSubsystemBasicDTO().apply {
                    // enabled is always sent as true together with the late-warning flag.
                    this.enabled = true
                    lateWarningEnable = enable
                },
                null,
                2,
                context,
            ),
            object:AXEcoSubscriber<Unit>(mView, deviceSerial = deviceId.deviceSerial) {

                override fun onNext(t: Unit) {
                    mView.updateSubSystemLateWarningEnable(enable)
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    // On failure the view gets the opposite value, which puts the toggle back
                    // where it was.
                    mView.updateSubSystemLateWarningEnable(!enable)
                }

                override fun finally_() {
                    mView.dismissWaitingDialog()
                }

            }
        )
    }

    override fun setSubSystemLateWarningTime(time: String, subSystemId: Int?) {
        subSystemId ?: return
        mView.showWaitingDialog()
        subscribeAsync(
            OtapHelper.setSingleSubsystemBasicByCompletion(
                deviceId.deviceSerial,
                subSystemId.toString(),
                SingleSubsystemBasicDTO().apply {
                    this.enabled = true
                    lateWarning = time
                },
                null,
                2,
                context,
            ),
            object:AXEcoSubscriber<Unit>(mView, deviceSerial = deviceId.deviceSerial) {
                // Only success updates the view; on failure the base subscriber handles the error
                // and the view keeps the time the user chose.
                override fun onNext(t: Unit) {
                    mView.updateSubSystemLateWarningTime(time)
                }

                override fun finally_() {
                    mView.dismissWaitingDialog()
                }
            }
        )
    }

    override fun setWeekendExceptEnable(enable: Boolean) {
        currentAutoArmAndDisarmParam?.run {
            copy().apply {
                weekendsExceptEnable = enable
                mType = TYPE_WEEKEND_ENABLE
                // The qualified call reaches the presenter's private method, passing the copied
                // set that this refers to inside apply.
                this@SubsystemDetailPresenter.setAutoArmAndDisarmParam(this)
            }
        }
    }

    override fun setWeekendPlan(weekList: MutableList<String>) {
        currentAutoArmAndDisarmParam?.run {
            this.copy().apply {
                if (weekPlan == null) {
                    weekPlan = AutoArmAndDisarmDTO.WeekPlanDTO()
                }
                if (weekPlan?.dayOfWeekList == null) {
                    weekPlan?.dayOfWeekList = arrayListOf()
                }
                // The given list replaces all days in the copy, so passing an empty list sends a
                // plan with no weekend exception days.
                weekPlan?.dayOfWeekList?.clear()
                weekPlan?.dayOfWeekList?.addAll(weekList)
                mType = TYPE_WEEKEND_EXCEPTION
                setAutoArmAndDisarmParam(this)
            }
        }
    }

    override fun subSysQuickOperate(enable: Boolean, subSystemId: Int?, subSystemName: String?) {
        // Both an ID and a non-empty name are needed because the stored entity keeps the subsystem
        // name.
        if (subSystemId == null || subSystemName.isNullOrEmpty()) {
            return
        }
        // The entity is built on the caller's thread; the database work in doOnNext runs on the io
        // scheduler and the view callback runs on the main thread.
        Observable.just(
            QuickOperateEntity(
                deviceId = deviceId.deviceSerial,
                userName = userName,
                subId = subSystemId.toString(),
                subName = subSystemName,
                operateType = "room"
            )
        )
            .subscribeOn(Schedulers.io())
            .doOnSubscribe {
                addDisposable(it)
            }
            .doOnNext {
                this.run {
                    LogUtil.debugLog("--quick--", "sub_detail:---${Thread.currentThread().name}")
                    // Enabling inserts the entity; disabling deletes by user, device, subsystem ID
                    // and the "room" type, so the stored name plays no part in deletion.
                    if (enable) {
                        AlarmModuleDbHelper.getAlarmModuleDb()?.quickOperateDao()
                            ?.insetQuickOperate(it)
                    } else {
                        // If the database or DAO is null nothing is written, yet onNext still
                        // fires and the view is told the operation finished.
                        AlarmModuleDbHelper.getAlarmModuleDb()?.quickOperateDao()
                            ?.deleteQuickOperateByUserDeviceId(
                                userName,
                                deviceId.deviceSerial,
                                subSystemId.toString(),
                                "room"
                            )
                    }
                }
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : AXEcoSubscriber<QuickOperateEntity>(
                mView,
                deviceSerial = deviceId.deviceSerial
            ) {
                override fun onNext(t: QuickOperateEntity) {
                    mView.afterSubQuickOperate(enable)
                }
            })
    }

    private fun setAutoArmAndDisarmParam(autoArmAndDisarmDTO: AutoArmAndDisarmDTO) {
        mView.showWaitingDialog()
        // The device takes a list of parameter sets; only the edited one is sent.
        subscribeAsync(
            OtapHelper.setAutoArmAndDisarmParam(
                deviceId.deviceSerial,
                arrayListOf(autoArmAndDisarmDTO)
            ),
                 object :
                AXEcoSubscriber<Unit>(mView, deviceSerial = deviceId.deviceSerial) {
                override fun onNext(t: Unit) {
                    // The merged data is the set that was sent, not a response from the device.
                    handleResult(autoArmAndDisarmDTO)
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    // The cache still holds the last confirmed values, so showing it again undoes
                    // the edit on screen.
                    restoreState()
                }

                override fun finally_() {
                    super.finally_()
                    mView.dismissWaitingDialog()
                }
            }
        )
    }

    /**
     * Does nothing while the cache is null.
     */
    private fun restoreState() {
        currentAutoArmAndDisarmParam?.let {
            mView.onGetAutoArmAndDisarmParams(it)
        }
    }


    // Moves an "HH:mm" time one minute forward, wrapping to 00:00 after 23:59
    @SuppressLint("DefaultLocale")
    private fun modifyTime(time: String): String {
        // Hour and minute are read by StringUtil.getTimeInfo, and a null part counts as 0. For
        // example, 08:15 becomes 08:16, 08:59 becomes 09:00 and 23:59 becomes 00:00.
        val info = StringUtil.getTimeInfo(time)
        when {
            (info.m ?: 0) < 59 -> {
                info.m = (info.m ?: 0) + 1
            }

            (info.h ?: 0) < 23 -> {
                info.m = 0
                info.h = (info.h ?: 0) + 1
            }

            else -> {
                info.h = 0
                info.m = 0
            }
        }
        // Both parts are zero-padded to two digits, so 9 hours and 5 minutes comes out as 09:05.
        return String.format("%02d:%02d", info.h, info.m)
    }

    /**
     * Values for mType. handleResult has a branch for nine of them, and any other value leaves
     * both the cache and the view untouched.
     */
    companion object {
        private const val TYPE_SOUND_TIME = 1
        private const val TYPE_HEART_BEAT = 2
        private const val TYPE_ARM_ENABLE = 3
        private const val TYPE_ARM_TIME = 4
        private const val TYPE_DISARM_ENABLE = 5
        private const val TYPE_DISARM_TIME = 6
        private const val TYPE_WEEKEND_ENABLE = 7
        private const val TYPE_LATE_ENABLE = 8
        private const val TYPE_LATE_TIME = 9
        private const val TYPE_DELAY1 = 10
        private const val TYPE_DELAY2 = 11
        private const val TYPE_EXIT_DELAY = 12
        private const val TYPE_PERMETER_DELAY = 13
        private const val TYPE_HOLIDAY_ENABLE = 14
        private const val TYPE_HOLIDAY_EXCEPTION = 15
        private const val TYPE_WEEKEND_EXCEPTION = 16
        private const val TYPE_AUTO_ARM_DISARM_SOUND = 17
        private const val TYPE_FORCE_ARM_ENABLE = 18
        /**
         * Fallback passed to modifyTime when an enable toggle finds both timings null, which makes
         * the moved time 00:01.
         */
        private const val DEFAULT_TIMING = "00:00"
    }
}
