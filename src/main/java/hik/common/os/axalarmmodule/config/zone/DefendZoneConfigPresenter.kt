/*
 * Drives the settings page for one alarm zone, a detector sub-device: it loads the zone's
 * settings, turns them into option rows for the view, writes edits back and broadcasts the
 * changes. getCommonData fetches the zone's basic info from the device shadow and caches the raw
 * responses. When it completes, it builds mZoneInfo, which generateOptionList, the update methods
 * and setZoneInfoSuccess then read and mutate. Edits are sent through OtapHelper; on success
 * updateZoneBasicInfo or updateZoneLinkageParams patch mZoneInfo, DataListenerManager tells other
 * listeners, and setZoneInfoSuccess refreshes the touched row. Deleting the sub-device and adding
 * a subsystem go through the KMP use cases in a main-thread coroutine scope that onDestroy
 * cancels. Open methods with empty bodies let subclasses add detector-specific requests,
 * capability queries and row handling.
 */
package hik.common.os.axalarmmodule.config.zone

import ezpm.util3.MiscUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

import hik.common.os.alarm.exeption.AlarmException
import hik.common.os.alarm.usecase.dto.otap.SingleSubsystemBasicDto
import hik.common.os.alarm.usecase.interactor.subdevice.DeleteAlarmSubDeviceUseCase
import hik.common.os.alarm.usecase.interactor.subsystem.SetSubsystemBasicUseCase
import hik.common.os.axalarmmodule.R
import hik.common.os.axalarmmodule.cache.database.AlarmModuleDbHelper
import hik.common.os.axalarmmodule.cache.database.OTAPInfo
import hik.common.os.axalarmmodule.cache.memory.AXEcoDataManager
import hik.common.os.axalarmmodule.cache.memory.AlarmDeviceRuntimeRegistry
import hik.common.os.axalarmmodule.cache.memory.DataListenerManager
import hik.common.os.axalarmmodule.cache.memory.RefreshExtDevConfigInfo
import hik.common.os.axalarmmodule.common.base.BasePresenter
import hik.common.os.axalarmmodule.common.utils.getFormatStringSafely
import hik.common.os.axalarmmodule.common.utils.StringUtil
import hik.common.os.axalarmmodule.common.utils.Util
import hik.common.os.axalarmmodule.common.widget.ActionSheetListDialog
import hik.common.os.axalarmmodule.config.model.SupportPropEnum
import hik.common.os.axalarmmodule.config.model.ZoneInfo
import hik.common.os.axalarmmodule.config.model.ZoneOptionItem
import hik.common.os.axalarmmodule.constant.DeactivationModeEnum
import hik.common.os.axalarmmodule.constant.DetectorType
import hik.common.os.axalarmmodule.constant.ExtDevType
import hik.common.os.axalarmmodule.constant.ZoneType
import hik.common.os.axalarmmodule.http.api.AXEcoSubscriber
import hik.common.os.axalarmmodule.http.api.AlarmErrorHandler
import hik.common.os.axalarmmodule.http.api.OtapHelper
import hik.common.os.axalarmmodule.http.cap.detector.PIRLinkageParamCap
import hik.common.os.axalarmmodule.http.cap.subsys.SingleSubSystemBasicInfoCap
import hik.common.os.axalarmmodule.http.cap.zone.SingleZoneBasicInfoCap
import hik.common.os.axalarmmodule.http.dto.SingleSubsystemBasicDTO
import hik.common.os.axalarmmodule.http.req.ys.MultiPropShadowReq
import hik.common.os.axalarmmodule.http.req.ys.MultiPropShadowResp
import hik.common.os.axalarmmodule.http.resp.CommonSupportInfoResp
import hik.common.os.axalarmmodule.http.resp.MCLinkageParamsResp
import hik.common.os.axalarmmodule.http.resp.OtapCapResp
import hik.common.os.axalarmmodule.http.resp.PIRLinkageParamsResp
import hik.common.os.axalarmmodule.http.resp.ZoneBasicInfoResp
import hik.common.os.axalarmmodule.http.resp.ZoneLinkageParamsResp
import hik.common.os.axalarmmodule.main.kmp.domain.AlarmMainKmpDependencies
import hik.common.os.axalarmmodule.main.kmp.domain.AlarmMainKmpDependenciesProvider
import hik.common.os.axalarmmodule.main.kmp.projection.LegacySubsystemMapper
import hik.common.os.axalarmmodule.main.model.ExtDeviceInfo
import hik.common.os.axalarmmodule.main.model.SubsysInfo
import hik.common.os.commonwidget.dialog.xpop.PopViewModel
import hik.common.os.commonwidget.dialog.xpop.Popup

import java.util.ArrayList
import java.util.concurrent.CancellationException

/**
 * mDeviceId is a plain copy of deviceId set in init, so both names address the same panel;
 * kmpDeviceId is used only for the KMP use cases, the alarm store and capability lookups.
 */
open class DefendZoneConfigPresenter(
    open var mView: DefendZoneConfigContract.IDefendZoneConfigView,
    open val deviceId: String,
    open val kmpDeviceId: String,
    open var mZoneId: String,
    open var mSubDeviceSerial: String,
    open var mConfig: Boolean
) : BasePresenter(mView), DefendZoneConfigContract.IDefendZoneConfigPresenter {
    val mDeviceId: String
    /**
     * Resolved once at construction from the runtime registry; addSubSys reads its SubSystem
     * capability range and resource list, and the capability queries read its version.
     */
    val dataManager: AXEcoDataManager = AlarmDeviceRuntimeRegistry.dataManager(deviceId)
    /**
     * The provider is first called when a KMP call or the alarm store is first needed, not at
     * construction.
     */
    val kmpDependencies: AlarmMainKmpDependencies by lazy {
        AlarmMainKmpDependenciesProvider.provide()
    }

    private val mCanConfig = true
    /**
     * Null until getCommonData completes; every later read goes through ?. so edits and row
     * building silently do nothing before the zone has loaded.
     */
    var mZoneInfo: ZoneInfo? = null

    /**
     * Raw shadow responses kept by onNext and combined into a ZoneInfo only in onComplete, so a
     * partial load still produces a ZoneInfo with nulls.
     */
    private var mZoneBasicInfoResp: ZoneBasicInfoResp? = null
    private var mZoneLinkageParamsResp: ZoneLinkageParamsResp? = null
    var mMcLinkageParamsResp: MCLinkageParamsResp? = null
    var mPirLinkageParamsResp: PIRLinkageParamsResp? = null

    var mPIRLinkageParamCap: PIRLinkageParamCap? = null


    /**
     * Null means the name-length limits are not loaded yet; getSubSystemNameCap fills both, with
     * 32 and 1 as fallbacks.
     */
    var subSystemNameMaxSize: Int? = null
    var subSystemNameMinSize: Int? = null
    var singleZoneBasicInfoCap: SingleZoneBasicInfoCap? = null
    var mCommonSupportInfoResp: CommonSupportInfoResp? = null
    /**
     * Set when addSubSys shows its waiting dialog so that setZoneBasicInfo does not open a second
     * one; only addSubSys's failure branch clears it.
     */
    internal var isShowAddSubSysLoading = false

    /**
     * Refilled from each list-valued shadow item; onComplete takes its first element as
     * mCommonSupportInfoResp.
     */
    val commonSupportList: MutableList<CommonSupportInfoResp> = ArrayList()

    /**
     * SupervisorJob keeps one failed launch from cancelling the other, and Dispatchers.Main lets
     * the coroutines call the view directly.
     */
    private val presenterScope = CoroutineScope(
        SupervisorJob() + Dispatchers.Main
    )

    init {
        mDeviceId = deviceId
    }

    /**
     * Builds a fresh ZoneInfo on every load and replaces mZoneInfo with it, so row items keep no
     * reference to the previous object's values.
     */
    private fun convertToZoneInfo(
        bean: ZoneBasicInfoResp?,
        mcLinkageParamsResp: ZoneLinkageParamsResp?
    ): ZoneInfo {
        val zoneInfo = ZoneInfo()
        zoneInfo.covert(bean, mcLinkageParamsResp)
        mZoneInfo = zoneInfo
        return zoneInfo
    }

    /**
     * The waiting dialog is shown before the launch and dismissed in finally, so it closes on
     * success, failure and cancellation alike. The delete event is broadcast before the view is
     * told, so lists listening on DataListenerManager drop the detector first.
     */
    private fun removeSubDeviceByOblatix(subDeviceSerial: String) {
        mView.showWaitingDialog()
        presenterScope.launch {
            try {
                kmpDependencies.deleteAlarmSubDevice(
                    DeleteAlarmSubDeviceUseCase.Param(
                        kmpDeviceId,
                        listOf(subDeviceSerial)
                    )
                )
                notifyExtDevDeleteEvent()
                mView.onRemoveChildDevice()
            } catch (e: CancellationException) {
                // Rethrown so that cancelling the scope in onDestroy ends the coroutine instead of
                // turning into a failure toast.
                throw e
            } catch (e: AlarmException) {
                // AlarmException carries its own message for the toast; any other exception gets
                // the generic operation-failed text.
                mView.showToast(e.message)
            } catch (e: Exception) {
                mView.showToast(R.string.ax_alarm_public_operational_fail)
            } finally {
                mView.dismissWaitingDialog()
            }
        }
    }

    override fun removeChildDevice(subDeviceSerial: String) {
        // An empty serial returns at once, with no dialog and no request.
        if (subDeviceSerial.isEmpty()) {
            return
        }
        removeSubDeviceByOblatix(subDeviceSerial)
    }

    /**
     * Works in two passes over the option rows. First, every property in allSupportParam disables
     * the row with the same pressType. Then the properties listed for the zone's current type in
     * supportInfo enable their rows again. Example: allSupportParam [A, B] with the current type's
     * entry listing [A] leaves row A enabled and row B disabled. Rows for properties outside
     * allSupportParam are never touched, and only the first row per pressType changes.
     */
    private fun setSupportPropEnable(optionList: MutableList<ZoneOptionItem>) {
        if (mCommonSupportInfoResp?.allSupportParam.isNullOrEmpty()) {
            return
        }
        mCommonSupportInfoResp?.allSupportParam?.forEach { bean ->
            val supportPropEnum = SupportPropEnum.getSupportPropEnum(bean)
            if (supportPropEnum != null) {
                optionList.find { it.pressType == supportPropEnum.pressType }?.run {
                    unenabled = true
                }
            }
        }

        // With no supportInfo, or no entry for the current zone type, every row disabled in the
        // first pass stays disabled.
        if (mCommonSupportInfoResp?.supportInfo.isNullOrEmpty()) {
            return
        }
        mCommonSupportInfoResp?.supportInfo?.find { it.zoneType == mZoneInfo?.zoneType }
            ?.run {
                supportParam?.forEach { bean ->
                    val supportPropEnum = SupportPropEnum.getSupportPropEnum(bean)
                    if (supportPropEnum != null) {
                        optionList.find { it.pressType == supportPropEnum.pressType }?.run {
                            unenabled = false
                        }
                    }
                }
            }
    }

    /**
     * Adds row 29 only when a mode is present and support is explicitly true. A mode that
     * DeactivationModeEnum does not know gives a null resource id, which getMyString turns into an
     * empty value.
     */
    fun addDeactivationItem(
        optionList: MutableList<ZoneOptionItem>,
        isSupportDeactivation: Boolean?,
        deactivationMode: String?
    ) {
        if (deactivationMode != null && isSupportDeactivation == true) {
            val item = ZoneOptionItem.generateOptionItem(
                29, R.string.ax_alarm_deactivation,
                getMyString(DeactivationModeEnum.getMode(deactivationMode)?.resId)
            )
            item.bottom = true
            optionList.add(item)
        }
    }

    /**
     * Rows 11, 12 and 14 are added only for an explicit true; null counts as unsupported. The
     * user-guide row 16 is always appended last.
     */
    fun addZoneSignalTestAction(
        optionList: MutableList<ZoneOptionItem>,
        isSupportSignalTest: Boolean?,
        isSupportZoneTest: Boolean?,
        isSupportFindMe: Boolean?,
        isSupportEXDetect: Boolean? = null
    ) {
        if (isSupportSignalTest == true) {
            optionList.add(
                ZoneOptionItem.generateOperateItem(
                    11,
                    R.string.ax_alarm_device_singal_test,
                    R.drawable.icon_status_mobile_sign_test
                )
            )
        }
        if (isSupportZoneTest == true) {
            optionList.add(
                ZoneOptionItem.generateOperateItem(
                    12,
                    R.string.ax_alarm_device_test,
                    R.drawable.icon_title_list_defence_test
                )
            )
        }
        // 查找我测试
        if (isSupportFindMe == true) {
            optionList.add(
                ZoneOptionItem.generateOperateItem(
                    14, R.string.ax_alarm_device_findme_test,
                    R.drawable.axiom2_icon_device_find_me
                )
            )
        }
        optionList.add(
            ZoneOptionItem.generateOperateItem(
                16,
                R.string.ax_alarm_device_user_guide,
                R.drawable.ax_alarm_user_guide
            ).apply {
                // ignore and bottom are set only on the user-guide row, so it closes the operation
                // list.
                ignore = true
                bottom = true
            }
        )

    }

    /**
     * First checks how many subsystems exist against the capability maximum, then picks the id to
     * create, then calls the KMP use case and patches the local caches on success.
     */
    override fun addSubSys(name: String, item: ZoneOptionItem?) {
        val bean = SingleSubsystemBasicDTO()
        bean.enabled = true
        bean.name = name
        var subSystemIndex = 1
        // This maximum caps how many subsystems may exist; it falls back to 8 when the device
        // reports no SubSystem capability.
        val indexMax =
            dataManager.resourceCapList
                .find { "SubSystem" == it.rid }
                ?.range?.max ?: 8
        val index = dataManager.resourceList
            .find { "SubSystem" == it.rid }
            ?.index
        // The count of subsystem ids already in use; a missing SubSystem resource counts as zero.
        val subSystemNameIndex = index?.size ?: 0

        // Example: with indexMax 8 and eight ids in use, the toast is shown and no request is
        // sent.
        if (subSystemNameIndex >= indexMax) {
            mView.showToast(getMyString(R.string.ax_alarm_subsystems_reached_maximum))
            return
        }

        //子系统id取能力范围内第一个未被占用的值
        val max =
            dataManager.resourceCapList.find { "SubSystem" == it.rid }?.range?.max ?: 32
        // Candidate ids run from the capability range's min to its max, falling back to 1..32.
        val min =
            dataManager.resourceCapList.find { "SubSystem" == it.rid }?.range?.min ?: 1
        // Ids are compared as decimal strings. Example: range 1..32 and index ["1","2","4"] give
        // 3. With no index list, contains yields null and the first candidate, min, is taken. If
        // no candidate is free, subSystemIndex keeps its initial 1.
        for (i in min..max) {
            if (index?.contains(i.toString()) == true) {
                continue
            }
            subSystemIndex = i
            break
        }

        mView.showWaitingDialog()
        // Set before the launch so that a setZoneBasicInfo issued right after the view learns the
        // new id does not stack a second dialog.
        isShowAddSubSysLoading = true
        val presenter = this@DefendZoneConfigPresenter
        presenterScope.launch {
            try {
                presenter.kmpDependencies.setSubsystemBasic(
                    SetSubsystemBasicUseCase.Param(
                        kmpDeviceId,
                        subSystemIndex.toString(),
                        SingleSubsystemBasicDto(
                            enabled = true,
                            name = name
                        )
                    )
                )
                // The new id is added to the cached resource list so the next addSubSys treats it
                // as taken. It is then sorted by numeric value, with non-numeric ids first.
                // Example: ["1","2","4"] plus "3" becomes ["1","2","3","4"].
                val index = presenter.dataManager.resourceList
                    .find { "SubSystem" == it.rid }
                    ?.index
                if (index != null && !index.contains(subSystemIndex.toString())) {
                    index.add(subSystemIndex.toString())
                    if (index.size > 1) {
                        index.sortBy { it.toIntOrNull() }
                    }
                }
                // Broadcasts the new subsystem's id and name so other screens on this panel can
                // show it without reloading.
                DataListenerManager.notifySubSystemStatusUpdate(
                    mutableListOf(
                        SubsysInfo(
                            subSystemIndex,
                            null,
                            name
                        )
                    ),
                    presenter.mDeviceId,
                    false
                )
                // isShowAddSubSysLoading is left true here; only the failure branch below clears
                // it.
                presenter.mView.onAddSubSystemResult(subSystemIndex)
            } catch (e: CancellationException) {
                throw e
            } catch (throwable: Throwable) {
                // On any failure other than cancellation the error goes to the shared handler with
                // the view and device id, and the flag is cleared so later zone saves show their
                // own dialog again.
                AlarmErrorHandler.handleError(throwable, presenter.mView, null, presenter.mDeviceId)
                presenter.isShowAddSubSysLoading = false
            } finally {
                // The dialog is dismissed after success, failure or cancellation.
                presenter.mView.dismissWaitingDialog()
            }
        }
    }


    /**
     * 生成联动子系统列表
     */
    override fun generateLinkageSubSysStr(): String {
        // An empty list returns the "not related" text. A null list skips this check and the loop,
        // so the result is an empty string.
        if (mZoneInfo?.linkageSubSystems?.isEmpty() == true) {
            return getMyString(R.string.ax_alarm_not_related)
        }
        val builder = StringBuilder()
        mZoneInfo?.linkageSubSystems?.forEach {
            val subSysId = it.toInt()
            // Names come from the KMP store's subsystems for this panel, mapped to legacy
            // SubsysInfo. An id with no match uses the formatted default name, so ids [1, 3] with
            // only 1 named "Home" give "Home," followed by the formatted name for 3.
            val subSysName = LegacySubsystemMapper.toSubsysInfoList(
                kmpDependencies.alarmStore.getDevice(kmpDeviceId)?.subsystems ?: emptyList()
            )
                .find { it.id == subSysId }?.name
                ?: getMyStringSafely(R.string.ax_alarm_subsystem_name_format, subSysId)
            if (builder.isNotEmpty()) {
                builder.append(",")
            }
            builder.append(subSysName)
        }
        return builder.toString()
    }

    override fun generateOptionList(optionList: MutableList<ZoneOptionItem>) {
        // Builds no rows at all while mZoneInfo is null.
        mZoneInfo?.let {
            if (!mCanConfig) {
                return
            }
            if (it.zoneName != null) {
                optionList.add(
                    ZoneOptionItem.generateOptionItem(
                        21,
                        R.string.ax_alarm_device_name,
                        it.zoneName
                    )
                )
            }
            it.linkageSubSystems?.let {
                optionList.add(
                    ZoneOptionItem.generateOptionItem(
                        22,
                        R.string.ax_alarm_link_subsytem,
                        generateLinkageSubSysStr() //联动子系统
                    )
                )
            }
            // Marks the last row added so far as a section end. When neither name nor linked
            // subsystems exist, that is whatever row the caller's list already ended with.
            optionList.lastOrNull()?.bottom = true

            // valueKey keeps the raw zone type code next to its display label; the row is added
            // only when the code is present.
            val zoneTypeOptionItem = ZoneOptionItem.generateOptionItem(
                23, R.string.ax_alarm_zone_type,
                getMyString(ZoneType.getZoneType(it.zoneType).resId)
            ).apply {
                valueKey = it.zoneType
            }
            if (it.zoneType != null) {
                optionList.add(zoneTypeOptionItem)
            }
            it.delayParam?.entryDelay?.let {
                val zoneOptionItem = ZoneOptionItem.generateOptionItem(
                    61, R.string.ax_alarm_device_entry_delay,
                    StringUtil.getTimeFormat(it)
                )
                optionList.add(zoneOptionItem)
                // Entry delays over 45 get a warning under the row, so 60 shows it and 45 does
                // not. setZoneInfoSuccess applies the same threshold after a save.
                if (it > 45) {
                    zoneOptionItem.bottomAlertDesc = getMyString(R.string.ax_alarm_device_en_delay_time_alert)
                } else {
                    zoneOptionItem.bottomAlertDesc = null
                }
            }
            it.delayParam?.exitDelay?.let {
                optionList.add(
                    ZoneOptionItem.generateOptionItem(
                        62, R.string.ax_alarm_device_exit_delay,
                        StringUtil.getTimeFormat(it)
                    )
                )
            }
            // Switch rows appear only when the device reported the value; an absent field means no
            // row.
            it.alwaysActive?.let {
                optionList.add(
                    ZoneOptionItem.generateSwitchItem(
                        84, R.string.ax_alarm_24h_zone, it
                    )
                )
            }

            //响声警报器
            it.linkageSirenEnabled?.let {
                optionList.add(
                    ZoneOptionItem.generateSwitchItem(
                        83, R.string.ax_alarm_alert_with_sounder, it
                    )
                )
            }

            //门铃
            it.chimeZoneEnabled?.let {
                optionList.add(
                    ZoneOptionItem.generateSwitchItem(
                        66, R.string.ax_alarm_device_chime, it
                    )
                )
            }

            // Support flags are applied last so that they cover every row built above.
            setSupportPropEnable(optionList)

        }
    }

    override fun getCommonData(deviceType: DetectorType?, isWireless: Boolean) {
        // With no zone id, nothing is requested and no dialog is shown.
        if (mZoneId.isEmpty()) {
            return
        }
        mView.showWaitingDialog()
        val oTapCapList = ArrayList<String>()
        // The device list starts with the panel itself; a subclass may append more ids in
        // addDetectorLinkageRequest.
        oTapCapList.add(mDeviceId)
        val req = MultiPropShadowReq()
        // The zone's SingleZoneBasicInfo is added only if resetDevicePropList returns a list.
        MiscUtils.resetDevicePropList(req)?.add(
            MultiPropShadowReq.MultiDevicePropReqListDTO(
                mDeviceId, "ZoneMgr", mZoneId, "SingleZoneBasicInfo", "Zone"
            )
        )
        addDetectorLinkageRequest(oTapCapList, req, deviceType)
        OtapHelper.getMultiPropFromShadow(mDeviceId, oTapCapList, req).subscribeAsync(object :
            AXEcoSubscriber<List<MultiPropShadowResp.PropShadowItem>>(mView, false, null, mDeviceId) {
            // On failure the subscriber's base handling runs first, then the dialog closes and the
            // view is told so it can show its error state.
            override fun onError(e: Throwable) {
                super.onError(e)
                mView.dismissWaitingDialog()
                mView.getCommonDataError()
            }

            // The steps run in order: pick the support info, build mZoneInfo, let the view show
            // it, let a subclass add its rows, then redraw.
            override fun onComplete() {
                super.onComplete()
                mView.dismissWaitingDialog()
                if (commonSupportList.isNotEmpty()) {
                    mCommonSupportInfoResp = commonSupportList[0]
                }
                mView.showCommonData(convertToZoneInfo(mZoneBasicInfoResp, mZoneLinkageParamsResp))
                onDetectorBackData(mView.getOptionList())
                mView.notifyPageDataSetChanged()
            }

            // Each shadow item is classified by the runtime type of its data. Any list is treated
            // as support info and elements of other types are dropped. Each list clears the
            // earlier ones, so only the last list survives. Data of an unrecognized type goes to
            // handleDetectorBackData.
            override fun onNext(t: List<MultiPropShadowResp.PropShadowItem>) {
                t.forEach {
                    val data = it.data
                    if (data is List<*>) {
                        commonSupportList.clear()
                        data.forEach { item ->
                            (item as? CommonSupportInfoResp)?.let {
                                commonSupportList.add(it)
                            }
                        }
                    } else if (data is ZoneBasicInfoResp) {
                        mZoneBasicInfoResp = data
                    } else if (data is ZoneLinkageParamsResp) {
                        mZoneLinkageParamsResp = data
                    } else {
                        handleDetectorBackData(it.data)
                    }
                }
            }

        })
    }

    /**
     * Receives each shadow payload that getCommonData does not recognize; the default ignores it.
     */
    open fun handleDetectorBackData(result: Any?) {
    }

    override fun getSubSystemNameCap() {
        // Once the max limit is set the call returns at once. finally_ sets defaults even after a
        // failed load, so a failure is not retried either.
        if (subSystemNameMaxSize != null) {
            return
        }
        // Reads the subsystem basic-info capability for the panel on the io scheduler and delivers
        // on the main thread; mView.currentContext must not be null here.
        AlarmModuleDbHelper.getDeviceCap(
            "AlarmSubSystemMgr",
            "SingleSubSystemBasicInfo",
            SingleSubSystemBasicInfoCap::class.java, null, null,
            mView.currentContext!!,
            deviceId,
            kmpDeviceId,
            dataManager.version
        ).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : AXEcoSubscriber<OtapCapResp.PropActionCap>(mView, false, null, mDeviceId) {
                // Fills in 32 and 1 for whichever limit onNext did not set.
                override fun finally_() {
                    if (subSystemNameMaxSize == null) {
                        subSystemNameMaxSize = 32
                    }
                    if (subSystemNameMinSize == null) {
                        subSystemNameMinSize = 1
                    }
                }

                // Lengths arrive as strings. A missing or unparsable value falls back to the same
                // 32 and 1 defaults.
                override fun onNext(t: OtapCapResp.PropActionCap) {
                    if (t.data is SingleSubSystemBasicInfoCap) {
                        subSystemNameMaxSize =
                            (t.data as SingleSubSystemBasicInfoCap).properties?.name?.maxLength?.toIntOrNull()
                                ?: 32
                        subSystemNameMinSize =
                            (t.data as SingleSubSystemBasicInfoCap).properties?.name?.minLength?.toIntOrNull()
                                ?: 1
                    }
                }

            })
    }


    /**
     * Starts two independent loads. The first reads the zone basic-info capability for the panel.
     * The second reads detector capabilities for the sub-device keyed "deviceId-serial", using the
     * ext device's version or an empty one when none is given. Both need a non-null context.
     */
    override fun getZoneCapAndDetectorCap(extDeviceInfo: ExtDeviceInfo?) {
        AlarmModuleDbHelper.getDeviceCap(
            "ZoneMgr",
            "SingleZoneBasicInfo",
            SingleZoneBasicInfoCap::class.java, null, null,
            mView.currentContext!!,
            deviceId,
            kmpDeviceId,
            dataManager.version
        ).subscribeAsync(object : AXEcoSubscriber<OtapCapResp.PropActionCap>(mView, false, null, mDeviceId) {
            override fun onNext(t: OtapCapResp.PropActionCap) {
                if (t.data is SingleZoneBasicInfoCap) {
                    singleZoneBasicInfoCap = t.data as SingleZoneBasicInfoCap
                }
            }
        })
        val capList = ArrayList<OTAPInfo>()
        // The capability list stays empty unless a subclass fills it in addDetectorCapRequest.
        addDetectorCapRequest(capList)
        AlarmModuleDbHelper.getDeviceCapListByDomainFunctionFromDB(
            capList,
            mView.currentContext!!,
            "$mDeviceId-$mSubDeviceSerial",
            kmpDeviceId,
            extDeviceInfo?.version ?: ""
        )
            .subscribeOn(Schedulers.io())
            .doOnSubscribe { disposable -> addDisposable(disposable) }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : AXEcoSubscriber<List<OtapCapResp.PropActionCap>>(mView, false, null, mDeviceId) {
                // Only a PIRLinkageParamCap payload is kept; later items of that type overwrite
                // earlier ones.
                override fun onNext(t: List<OtapCapResp.PropActionCap>) {
                    t.forEach { item ->
                        if (item.data is PIRLinkageParamCap) {
                            mPIRLinkageParamCap = item.data as PIRLinkageParamCap
                        }
                    }
                }
            })
    }

    /**
     * Subclasses add the OTAP capability entries their detector needs; the default adds none.
     */
    open fun addDetectorCapRequest(oTapCapList: MutableList<OTAPInfo>) {

    }

    /**
     * 使用OTAP查询基础的Zone信息同时查询其他查询特殊设备的信息
     */
    open fun addDetectorLinkageRequest(
        deviceIds: MutableList<String>,
        req: MultiPropShadowReq,
        deviceType: DetectorType?
    ) {

    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling the scope stops any pending delete or add-subsystem coroutine before it can
        // call a destroyed view.
        presenterScope.cancel()
    }

    /**
     * Called after mZoneInfo is shown, with the view's option list, so subclasses can append
     * detector-specific rows.
     */
    open fun onDetectorBackData(optionList: MutableList<ZoneOptionItem>) {

    }

    fun setZoneName(name: String, item: ZoneOptionItem?) {
        // Only the name is set, so updateZoneBasicInfo applies and broadcasts only the name after
        // the save.
        val bean = ZoneBasicInfoResp()
        bean.zoneName = name
        setZoneBasicInfo(bean, item)
    }


    /**
     * No-op here; subclasses that support motion-contact linkage override it.
     */
    override fun setMcLinkageParams(mcLinkageParamsResp: MCLinkageParamsResp, item: ZoneOptionItem?) {
    }

    /**
     * No-op here; subclasses that support PIR linkage override it.
     */
    override fun setPirLinkageParams(pirLinkageParamsResp: PIRLinkageParamsResp, item: ZoneOptionItem?) {
    }

    override fun setZoneLinkageParams(zoneLinkageParamsResp: ZoneLinkageParamsResp, item: ZoneOptionItem?) {
        // With no zone id nothing is sent and no dialog opens.
        if (mZoneId.isEmpty()) {
            return
        }
        mView.showWaitingDialog()
        OtapHelper
            .setSingleZoneLinkageParam(
                mDeviceId,
                mZoneId,
                zoneLinkageParamsResp,
            )
            .subscribeAsync(object : AXEcoSubscriber<Unit>(mView, false, null, mDeviceId) {
                // Local state is patched before setZoneInfoSuccess so the row refresh reads the
                // saved values. With a null item, setZoneInfoSuccess returns before reaching
                // dismissWaitingDialog.
                override fun onNext(t: Unit) {
                    updateZoneLinkageParams(zoneLinkageParamsResp)
                    setZoneInfoSuccess(mZoneInfo, item)
                }

                // On failure the dialog closes here and setZoneInfoError redraws switch rows back
                // to their unchanged state.
                override fun onError(e: Throwable) {
                    super.onError(e)
                    mView.dismissWaitingDialog()
                    setZoneInfoError(mZoneInfo, item)
                }
            })
    }

    /**
     * Same flow as setZoneLinkageParams, except that it skips its own dialog while
     * isShowAddSubSysLoading is true.
     */
    override fun setZoneBasicInfo(zoneBasicInfoResp: ZoneBasicInfoResp, item: ZoneOptionItem?) {
        if (mZoneId.isEmpty()) {
            return
        }
        //添加子系统时已显示等待框
        if (!isShowAddSubSysLoading) {
            mView.showWaitingDialog()
        }
        OtapHelper
            .setSingleZoneBasicInfo(
                mDeviceId,
                mZoneId,
                zoneBasicInfoResp,
            )
            .subscribeAsync(object : AXEcoSubscriber<Unit>(mView, false, null, mDeviceId) {
                override fun onNext(t: Unit) {
                    updateZoneBasicInfo(zoneBasicInfoResp)
                    setZoneInfoSuccess(mZoneInfo, item)
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    mView.dismissWaitingDialog()
                    setZoneInfoError(mZoneInfo, item)
                }
            })
    }

    internal fun updateZoneBasicInfo(zoneBasicInfoResp: ZoneBasicInfoResp) {
        // Only fields present in the request are applied, and each applied field sends its own
        // status update. Linked subsystems and the 24h flag are updated locally but are not
        // broadcast.
        zoneBasicInfoResp.zoneName?.let {
            mZoneInfo?.zoneName = it
            notifyExtDevStatusUpdate(name = it)
        }
        zoneBasicInfoResp.delayParam?.entryDelay?.let {
            val delay = it.toInt()
            // The delay is converted with toInt before it is stored and broadcast, so mZoneInfo
            // and listeners get the same integer.
            mZoneInfo?.delayParam?.entryDelay = delay
            notifyExtDevStatusUpdate(enterDelay = delay)
        }
        zoneBasicInfoResp.delayParam?.exitDelay?.let {
            val delay = it.toInt()
            mZoneInfo?.delayParam?.exitDelay = delay
            notifyExtDevStatusUpdate(exitDelay = delay)
        }
        zoneBasicInfoResp.linkageSubSystems?.let { linkageSubSystems ->
            if (mZoneInfo?.linkageSubSystems.isNullOrEmpty()) {
                // A null or empty list is replaced with a new ArrayList, then cleared and
                // refilled. Afterwards mZoneInfo holds exactly the request's subsystems, and an
                // empty request leaves an empty list.
                mZoneInfo?.linkageSubSystems = ArrayList()
            }
            mZoneInfo?.linkageSubSystems?.clear()
            mZoneInfo?.linkageSubSystems?.addAll(linkageSubSystems)
        }
        zoneBasicInfoResp.deactivationMode?.let {
            mZoneInfo?.deactivationMode = it
            notifyExtDevStatusUpdate(deactivationMode = it)
        }
        zoneBasicInfoResp.zoneType?.let {
            mZoneInfo?.zoneType = it
            notifyExtDevStatusUpdate(zoneType = it)
        }
        zoneBasicInfoResp.alwaysActive?.let {
            mZoneInfo?.alwaysActive = it
        }
    }

    /**
     * Only switches present in the request are applied; nothing is broadcast for these fields.
     */
    internal fun updateZoneLinkageParams(zoneLinkageParamsResp: ZoneLinkageParamsResp) {
        zoneLinkageParamsResp.chimeZoneEnabled?.let {
            mZoneInfo?.chimeZoneEnabled = it
        }
        zoneLinkageParamsResp.linkageSirenEnabled?.let {
            mZoneInfo?.linkageSirenEnabled = it
        }
    }

    fun notifyExtDevDeleteEvent() {
        // The delete event carries only the serial and the Detector type, with isDelete set,
        // addressed to listeners of this panel.
        val updateInfo = RefreshExtDevConfigInfo()
        updateInfo.extDeviceInfo = ExtDeviceInfo.create()
        updateInfo.extDeviceInfo?.serialNumber = mSubDeviceSerial
        updateInfo.extDeviceInfo?.devType = ExtDevType.Detector
        updateInfo.isDelete = true
        DataListenerManager.notifyExtDevUpdate(updateInfo, mDeviceId)
    }

    //通知通道列表更新
    fun notifyExtDevStatusUpdate(
        name: String? = null,
        deactivationMode: String? = null,
        zoneType: String? = null,
        enterDelay: Int? = null,
        exitDelay: Int? = null,
        sensitivityLevel: String? = null,
        linkageSubSystems: List<Int>? = null
    ) {
        // Each call sends one update holding the serial, the Detector type and only the arguments
        // that are non-null. sensitivityLevel goes on the update itself, not on the ext device
        // info.
        val updateInfo = RefreshExtDevConfigInfo()
        updateInfo.extDeviceInfo = ExtDeviceInfo.create()
        updateInfo.extDeviceInfo?.serialNumber = mSubDeviceSerial
        updateInfo.extDeviceInfo?.devType = ExtDevType.Detector
        name?.let {
            updateInfo.extDeviceInfo?.name = name
        }
        deactivationMode?.let {
            updateInfo.extDeviceInfo?.deactivationMode = deactivationMode
        }
        zoneType?.let {
            updateInfo.extDeviceInfo?.zoneType = zoneType
        }
        enterDelay?.let {
            updateInfo.extDeviceInfo?.enterDelayTime = enterDelay
        }
        exitDelay?.let {
            updateInfo.extDeviceInfo?.exitDelayTime = exitDelay
        }

        sensitivityLevel?.let {
            updateInfo.sensitivityLevel = sensitivityLevel
        }

        linkageSubSystems?.let {
            // The list is created when null and then replaced with the given ids, so the update
            // never merges with old values.
            if (updateInfo.extDeviceInfo?.linkageSubSystems == null) {
                updateInfo.extDeviceInfo?.linkageSubSystems = ArrayList()
            }
            updateInfo.extDeviceInfo?.linkageSubSystems?.clear()
            updateInfo.extDeviceInfo?.linkageSubSystems?.addAll(linkageSubSystems)
        }
        DataListenerManager.notifyExtDevUpdate(updateInfo, mDeviceId)
    }

    open fun setZoneInfoSuccess(
        zoneInfo: ZoneInfo?,
        item: ZoneOptionItem?,
    ) {
        // With no item the view gets the new ZoneInfo and the method returns without redrawing or
        // closing the dialog.
        if (item == null) {
            mView.onSetZoneConfigSuccess(zoneInfo, null)
            return
        }
        // A switch row (66, 83, 84) now shows the state that was saved (ZoneSettingHelper's preValue);
        // a failed save leaves switchStatus as it was, so setZoneInfoError's redraw reverts it.
        if (item.itemType == 2) {
            item.value = item.preValue
            item.switchStatus = item.preValue == "on"
        }
        // Rows 21, 23, 61, 62, 84 and 29 are refreshed here; any other pressType is handed to the
        // view's onSetZoneConfigSuccess. In every non-null case the page is redrawn and the dialog
        // closed afterwards.
        when (item.pressType) {
            21 -> {//防区名称
                zoneInfo?.zoneName?.let {
                    item.value = it
                    mView.updateZoneName(it)
                }
            }

            23 -> {//防区类型
                zoneInfo?.zoneType?.let {
                    item.value = getMyString(ZoneType.getZoneType(it).resId)
                    item.valueKey = it
                    // The supported properties depend on the zone type, so a type change re-runs
                    // the enabling pass over the whole option list.
                    setSupportPropEnable(mView.getOptionList())
                }
            }

            61 -> { //进入延时
                // A missing delay counts as 0 and clears the warning.
                val delay = zoneInfo?.delayParam?.entryDelay ?: 0
                if (delay > 45) {
                    item.bottomAlertDesc = getMyString(R.string.ax_alarm_device_en_delay_time_alert)
                } else {
                    item.bottomAlertDesc = null
                }
            }

            62 -> { // 离开延时

            }

            // Reads mZoneInfo rather than the zoneInfo argument. When the zone is always active,
            // the entry delay, exit delay and chime rows (pressType 61, 62, 66) are disabled.
            84 -> { //24小时设防
                mZoneInfo?.alwaysActive?.let {
                    val isClientAlarm24 = it
                    mView.getOptionList().find { it.pressType == 61 }?.run {
                        unenabled = isClientAlarm24
                    }
                    mView.getOptionList().find { it.pressType == 62 }?.run {
                        unenabled = isClientAlarm24
                    }
                    mView.getOptionList().find { it.pressType == 66 }?.run {
                        unenabled = isClientAlarm24
                    }
                }
            }

            29 -> {//撤防操作
                zoneInfo?.deactivationMode?.let {
                    // A mode that DeactivationModeEnum does not know shows as an empty value.
                    item.value = getMyString(DeactivationModeEnum.getMode(it)?.resId)
                }
            }

            else -> {
                mView.onSetZoneConfigSuccess(zoneInfo, item)
            }
        }

        mView.notifyPageDataSetChanged()
        mView.dismissWaitingDialog()
    }


    open fun setZoneInfoError(zoneInfo: ZoneInfo?, item: ZoneOptionItem?) {
        // Only the switch rows 66, 83 and 84 react to a failed save, by redrawing; other rows and
        // a null item change nothing.
        item?.let {
            when (item.pressType) {
                66 -> {
                    // 门铃
                    mView.notifyPageDataSetChanged()
                }

                83 -> {
                    // 鸣笛
                    mView.notifyPageDataSetChanged()
                }

                84 -> {
                    mView.notifyPageDataSetChanged()
                }
            }
        }
    }

    fun getMyString(id: Int?): String {
        // Returns an empty string when the view has no context or the id is null or 0, so callers
        // never get a resource lookup failure from these cases.
        val currentContext = mView.currentContext
        return if (currentContext == null || id == null || id == 0) "" else {
            currentContext.getString(id)
        }
    }


    fun getMyString(id: Int?, param: Any?): String {
        val currentContext = mView.currentContext
        // Same rules as the one-argument form, plus an empty string when the format argument is
        // null.
        return if (currentContext == null || id == null || id == 0 || param == null) "" else {
            currentContext.getString(id, param)
        }
    }

    fun getMyStringSafely(id: Int?, param: Any?): String {
        val currentContext = mView.currentContext
        // Same empty-string rules as getMyString, but it formats through the getFormatStringSafely
        // extension.
        return if (currentContext == null || id == null || id == 0 || param == null) "" else {
            currentContext.getFormatStringSafely(id, param)
        }
    }

    fun showActionSheetListDialog(
        list: MutableList<ActionSheetListDialog.ItemInfo>,
        item: ZoneOptionItem,
        onSelect: () -> Unit,
        title: String? = null,
        selectedValue: String? = null
    ) {
        // Needs a non-null context. A tap stores the chosen value in item.preValue and then calls
        // onSelect, which is expected to read preValue and send the save.
        val dialog = ActionSheetListDialog(
            mView.currentContext!!,
            list,
            object : ActionSheetListDialog.ActionSheetListClickListener {
                override fun onActionItemClick(position: Int) {
                    item.preValue = list[position].value
                    onSelect()
                }
            }
        )
        if (title != null) {
            dialog.setTitle(title)
        }
        if (selectedValue != null) {
            dialog.setSelectValue(selectedValue)
        }
        dialog.show()
    }

    fun showSingleSelectPopup(
        list: MutableList<PopViewModel<String>>,
        item: ZoneOptionItem,
        onSelect: () -> Unit,
        title: String,
        selectedValue: String? = null,
    ) {
        // The row whose text equals selectedValue is pre-checked; matching uses the display text,
        // and only the first match is checked. The flag stays set on the list item after the popup
        // closes.
        list.find { it.text == selectedValue }?.isChecked = true
        // Without a context no popup is shown and onSelect is never called.
        mView.currentContext?.let {
            // The popup height is 388 dp converted to pixels. The chosen row's data is cast to
            // String? and stored in item.preValue before onSelect runs.
            Popup.showSingleSelectPopup(
                it,
                title,
                list,
                true,
                null,
                Util.dip2px(it, 388f),
                true,
                true,
                null
            ) { selectData ->
                item.preValue = selectData.data as String?
                onSelect()
            }
        }
    }
}
