/*
 * Drives the first step of an alarm device wizard for one device serial: it reads capability
 * profiles, fills the per-device data manager with the external device models the panel supports,
 * and tells the view which kinds of child device can be added. getProductProfile starts a chain:
 * the product profile is loaded first, then getSupportExtDeviceModel feeds the shadow query in
 * getDeviceSupportExtModel, and getSpecialProductProfile reports the child-add flags.
 * judgeExtDevShow either shows an upgrade prompt or goes on to the add dialog or to starting
 * installation mode, which falls back to a "keep" command when installation is already running.
 * Shared state is the dataManager, installationTime, the Rx disposables registered through
 * addDisposable, and presenterScope, which onDestroy cancels.
 */
package hik.common.os.axalarmmodule.wizard.stepone

import kotlinx.coroutines.launch
import kotlinx.coroutines.cancel
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.CoroutineScope
import io.reactivex.android.schedulers.AndroidSchedulers
import android.content.Context

import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.SingleEmitter
import io.reactivex.SingleObserver
import io.reactivex.schedulers.Schedulers
import ezpm.util3.MiscUtils
import io.reactivex.disposables.Disposable

import hik.common.os.alarm.exeption.AlarmException
import hik.common.os.alarm.usecase.interactor.subsystem.GetAlarmSubsystemsUseCase
import hik.common.os.alarm.usecase.interactor.main.GetAlarmProductProfileUseCase
import hik.common.os.axalarmmodule.add.mounted.AddMountedDeviceActivity
import hik.common.os.axalarmmodule.cache.database.AlarmModuleDbHelper
import hik.common.os.axalarmmodule.cache.database.OTAPInfo
import hik.common.os.axalarmmodule.cache.memory.AlarmDeviceRuntimeRegistry
import hik.common.os.axalarmmodule.common.model.DeviceId
import hik.common.os.axalarmmodule.common.utils.LogUtil
import hik.common.os.axalarmmodule.http.api.AXEcoSubscriber
import hik.common.os.axalarmmodule.http.api.OtapHelper
import hik.common.os.axalarmmodule.http.cap.install.SetInstallationCommandCap
import hik.common.os.axalarmmodule.http.cap.zone.SingleZoneBasicInfoCap
import hik.common.os.axalarmmodule.http.exception.ErrorCode
import hik.common.os.axalarmmodule.http.req.InstallCommandReq
import hik.common.os.axalarmmodule.http.req.ys.MultiPropShadowReq
import hik.common.os.axalarmmodule.http.req.ys.MultiPropShadowResp
import hik.common.os.axalarmmodule.http.resp.AvailableExDeviceResp
import hik.common.os.axalarmmodule.http.resp.HDDStatusResp
import hik.common.os.axalarmmodule.http.resp.HostStatusResp
import hik.common.os.axalarmmodule.http.resp.InstallCommandResp
import hik.common.os.axalarmmodule.http.resp.OtapCapResp
import hik.common.os.axalarmmodule.http.resp.SupportModelResp
import hik.common.os.axalarmmodule.main.kmp.domain.AlarmMainKmpDependencies
import hik.common.os.axalarmmodule.main.kmp.domain.AlarmMainKmpDependenciesProvider
import hik.common.os.axalarmmodule.main.kmp.projection.toAlarmDeviceInfo
import hik.common.os.axalarmmodule.main.model.ExtDeviceInfo
import hik.common.os.axalarmmodule.main.model.ModelRelationItemInfo
import hik.common.os.axalarmmodule.main.viewmodel.SubDeviceViewModel
import hik.common.os.axalarmmodule.model.ExtDeviceModelInfo
import hik.common.os.axalarmmodule.setting.user.UserManager
import hik.common.os.axalarmmodule.utils.DevUpgradeHelper
import hik.common.os.axalarmmodule.utils.EventLogUtil
import hik.common.os.axalarmmodule.utils.ExtDeviceModelUtil
import hik.common.os.usersubmitlog.xlog.UserSubmitLog

import java.util.concurrent.TimeUnit

import kotlin.coroutines.EmptyCoroutineContext

class WizardStepOnePresenter(
    val context: Context,
    val mView: WizardStepOneContract.IWizardStepOneView,
    private val pageDeviceId: DeviceId,
    viewModelScope: CoroutineScope,
    subDeviceViewModel: SubDeviceViewModel
) : DevicePresenter(mView, context, pageDeviceId, viewModelScope, subDeviceViewModel), WizardStepOneContract.IWizardStepOnePresenter {
    /**
     * Installation time from the last "keep" response; finally_ in setInstallationCommand resets
     * it to null, so it only holds a value while that request is being handled.
     */
    private var installationTime: Int? = null
    private val mDeviceId = pageDeviceId
    /**
     * Runtime data for this serial from the registry; the model lists, version and install flags
     * written here are read by other screens of the same device.
     */
    private val dataManager =
        AlarmDeviceRuntimeRegistry.dataManager(mDeviceId.deviceSerial)
    /**
     * Resolved lazily on first use, so building the presenter does not call the provider.
     */
    private val kmpDependencies: AlarmMainKmpDependencies by lazy {
        AlarmMainKmpDependenciesProvider.provide()
    }
    /**
     * The SupervisorJob keeps one failed child coroutine from cancelling the others; the Main
     * dispatcher runs launched work on the UI thread until onDestroy cancels the scope.
     */
    private val presenterScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)


    /**
     * Sends the built property request to the device shadow and rebuilds the supported external
     * model lists from the reply. An AvailableExDeviceInfo reply takes precedence: when any
     * AvailableExDeviceResp arrives, the SupportModelInfo reply is ignored even if it came too.
     */
    private fun getDeviceSupportExtModel(req: MultiPropShadowReq) {
        OtapHelper.getMultiPropFromShadow(
            mDeviceId.deviceSerial, arrayListOf(mDeviceId.deviceSerial), req
        ).subscribeAsync(object :
            AXEcoSubscriber<List<MultiPropShadowResp.PropShadowItem>>(deviceSerial = mDeviceId.deviceSerial) {

            override fun onNext(t: List<MultiPropShadowResp.PropShadowItem>) {
                var supportModelResp: SupportModelResp? = null
                var availableExDeviceResps: ArrayList<AvailableExDeviceResp>? = null
                t.forEach {
                    // If more than one item carries a SupportModelResp, the last one wins;
                    // AvailableExDeviceResp entries from every list item are merged into one list.
                    if (it.data is SupportModelResp) {
                        supportModelResp = it.data as SupportModelResp
                    } else if (it.data is List<*>) {
                        (it.data as List<*>).forEach { item ->
                            if (item is AvailableExDeviceResp) {
                                // The list is created only when a matching item is found, so a
                                // null list after the loop means the reply held no
                                // AvailableExDeviceResp.
                                if (availableExDeviceResps == null) {
                                    availableExDeviceResps = ArrayList()
                                }
                                availableExDeviceResps?.add(item)
                            }
                        }
                    }
                }

                if (availableExDeviceResps != null) {
                    // The display model is taken from the first response only, even when several
                    // arrived.
                    dataManager.displayModel =
                        availableExDeviceResps?.get(0)?.displayModel
                    // Old lists and the relation info are cleared before refilling, so a repeated
                    // query does not leave models from an earlier reply behind.
                    dataManager.extDeviceModelList.clear()
                    dataManager.clearChangeExtDeviceModelList()
                    dataManager.modelRelationItemInfo = null
                    val modelRelationItemInfo = ModelRelationItemInfo()
                    availableExDeviceResps?.forEach { resp ->
                        resp.wirelessInfo?.forEach { item ->
                            item.model?.forEach { model ->
                                //获取设备名称
                                val deviceModel =
                                    ExtDeviceModelUtil.getDeviceModel(model, context)
                                if (deviceModel != null) {
                                    // Models that ExtDeviceModelUtil cannot resolve are skipped
                                    // for the support list but are still recorded in originalModel
                                    // below.
                                    dataManager.addSupportExtDeviceModel(deviceModel, item.belongDeviceType)
                                }
                                // Keeps originalModel free of duplicates; a model listed under
                                // several wireless entries is stored once.
                                if (modelRelationItemInfo.originalModel.contains(model).not()) {
                                    modelRelationItemInfo.originalModel.add(model)
                                }
                            }
                            // Each custom model in a relation maps to that relation's deviceModel;
                            // for customModel ["A1","A2"] with deviceModel "D" this stores A1→D
                            // and A2→D. A later relation with the same custom model overwrites the
                            // earlier mapping, and relations without a deviceModel add nothing.
                            item.modelRelation?.forEach {
                                it.customModel?.forEach { cModel ->
                                    if (!it.deviceModel.isNullOrEmpty()) {
                                        modelRelationItemInfo.correspondRelationship[cModel] =
                                            it.deviceModel!!
                                    }
                                }
                            }
                        }
                    }
                    modelRelationItemInfo.availableExDeviceInfo = true
                    // baseModel comes from the data manager's replacement of models by their
                    // mapped device models; the resolved ones become the change list below.
                    modelRelationItemInfo.baseModel = dataManager.replaceModelsWithDeviceModels(modelRelationItemInfo)
                    val changeModelList = arrayListOf<ExtDeviceModelInfo>()
                    modelRelationItemInfo.baseModel?.forEach {
                        val deviceModel =
                            ExtDeviceModelUtil.getDeviceModel(it, context)
                        if (deviceModel != null) {
                            changeModelList.add(deviceModel)
                        }
                    }
                    dataManager.setChangeExtDeviceModelList(changeModelList)
                    // The relation info is published last, after both model lists are in place.
                    dataManager.modelRelationItemInfo = modelRelationItemInfo
                } else if (supportModelResp != null) {
                    dataManager.extDeviceModelList.clear()
                    dataManager.clearChangeExtDeviceModelList()
                    dataManager.modelRelationItemInfo = null
                    val modelRelationItemInfo = ModelRelationItemInfo()
                    //检测器模型
                    supportModelResp?.detectorModelList?.forEach {
                        val deviceModel =
                            ExtDeviceModelUtil.getDeviceModel(it, context)
                        if (deviceModel != null) {
                            dataManager.addSupportExtDeviceModel(
                                deviceModel
                            )
                        }
                    }
                    //警号模型
                    supportModelResp?.sirenModelList?.forEach {
                        val deviceModel =
                            ExtDeviceModelUtil.getDeviceModel(it, context)
                        if (deviceModel != null) {
                            dataManager.addSupportExtDeviceModel(
                                deviceModel
                            )
                        }
                    }
                    //键盘模型
                    supportModelResp?.keypadModelList?.forEach {
                        val deviceModel =
                            ExtDeviceModelUtil.getDeviceModel(it, context)
                        if (deviceModel != null) {
                            dataManager.addSupportExtDeviceModel(
                                deviceModel
                            )
                        }
                    }
                    //遥控器模型
                    supportModelResp?.remoteModelList?.forEach {
                        val deviceModel =
                            ExtDeviceModelUtil.getDeviceModel(it, context)
                        if (deviceModel != null) {
                            dataManager.addSupportExtDeviceModel(
                                deviceModel
                            )
                        }
                    }
                    // Marks that no relation mapping exists, so readers of modelRelationItemInfo
                    // can tell which reply shape filled the lists.
                    modelRelationItemInfo.availableExDeviceInfo = false
                    dataManager.modelRelationItemInfo = modelRelationItemInfo
                }
            }
        })
    }

    /**
     * Loads the product profile through the KMP use case, then always goes on to the two
     * capability queries, whether or not the load succeeded.
     */
    private fun getOtapProfileFromCache() {
        val dependencies = AlarmMainKmpDependenciesProvider.provide()
        Observable.fromCallable {
            //同步获取产品能力，失败时忽略
            runCatching {
                // runBlocking waits for the suspend use case inside the callable; runCatching
                // drops any failure, and the result is discarded since the goal is only to have
                // the profile loaded before the database reads below.
                runBlocking(EmptyCoroutineContext) {
                    dependencies.getProductProfile.invoke(
                        GetAlarmProductProfileUseCase.Param(mDeviceId.kmpDeviceId)
                    )
                }
            }
            // Emitting Unit in every case is what makes onNext run, so a failed profile load still
            // starts both follow-up queries.
            Unit
        }.subscribeAsync(
            object :
                AXEcoSubscriber<Unit>(deviceSerial = mDeviceId.deviceSerial) {
                override fun onNext(t: Unit) {
                    getSupportExtDeviceModel()
                    getSpecialProductProfile()
                }
            }
        )
    }

    /**
     * Builds the shadow request from the cached capability entries: only the entries the database
     * returns for these two identifiers are asked for, so a panel without AvailableExDeviceInfo
     * sends only the SupportModelInfo property.
     */
    private fun getSupportExtDeviceModel() {
        val profileInfoList = arrayListOf<OTAPInfo>()
        profileInfoList.add(
            OTAPInfo(
                "AlarmSystemMgr",
                "SupportModelInfo"
            )
        )
        profileInfoList.add(
            OTAPInfo(
                "AlarmSystemMgr",
                "AvailableExDeviceInfo"
            )
        )
        // The lookup is keyed by serial, KMP id and firmware version, so a version change can give
        // a different set of capabilities.
        AlarmModuleDbHelper.getDeviceCapListByDomainFunctionFromDB(
            profileInfoList, context, mDeviceId.deviceSerial, mDeviceId.kmpDeviceId,
            dataManager.version
        )
            .subscribeAsync(
                object :
                    AXEcoSubscriber<List<OtapCapResp.PropActionCap>>(deviceSerial = mDeviceId.deviceSerial) {
                    override fun onNext(t: List<OtapCapResp.PropActionCap>) {
                        val optProfileList = MultiPropShadowReq()
                        // The request list is created before filling because the DTO field starts
                        // as null and the safe call below would otherwise add nothing.
                        optProfileList.multiDevicePropReqList = ArrayList()
                        t.forEach {
                            optProfileList.multiDevicePropReqList?.add(
                                MultiPropShadowReq.MultiDevicePropReqListDTO(
                                    mDeviceId.deviceSerial, it.domain, propId = it.identifier
                                )
                            )
                        }
                        getDeviceSupportExtModel(optProfileList)
                    }
                }
            )
    }

    /**
     * Shows the platform's device info; when the use case returns null or the projection gives
     * null, the view is not updated.
     */
    override fun getAlarmDeviceInfo() {
        kmpDependencies.getPlatformDeviceInfo
            .invoke(mDeviceId.kmpDeviceId)
            ?.toAlarmDeviceInfo()
            ?.let {
                mView.showAlarmDeviceInfo(it)
            }
    }

    override fun getProductProfile() {
        getOtapProfileFromCache()
    }

    /**
     * The coroutine scope is cancelled before the base class cleans up, so refreshSubSystem work
     * stops with the screen.
     */
    override fun onDestroy() {
        presenterScope.cancel()
        super.onDestroy()
    }

    /**
     * Looks up four capability entries and turns them into the flags the view uses to offer wired
     * child, IPC, IPC-by-IP and access-control linkage adding.
     */
    override fun getSpecialProductProfile() {
        val profileInfoList = arrayListOf<OTAPInfo>()
        profileInfoList.add(
            OTAPInfo(
                "AlarmSystemMgr",
                "SecurityCPTopology"
            )
        )
        profileInfoList.add(
            OTAPInfo(
                "VideoDeviceMgr",
                "SearchVideoBasicInfo"
            )
        )
        profileInfoList.add(
            OTAPInfo(
                "AccessControlDetectionMgr",
                "AccessControlLinkageSupportInfo"
            )
        )
        profileInfoList.add(OTAPInfo(
            "ZoneMgr",
            "SingleZoneBasicInfo",
            SingleZoneBasicInfoCap::class.java
        ))
        // observeOn and subscribeOn are set here directly, with the subscription registered
        // through addDisposable so it can be disposed with the presenter.
        AlarmModuleDbHelper.getDeviceCapListByDomainFunctionFromDB(
            profileInfoList,
            context,
            mDeviceId.deviceSerial,
            mDeviceId.kmpDeviceId,
            dataManager.version
        )
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .doOnSubscribe {
                addDisposable(it)
            }
            .subscribe(
                object :
                    AXEcoSubscriber<List<OtapCapResp.PropActionCap>>(deviceSerial = mDeviceId.deviceSerial) {
                    override fun onNext(t: List<OtapCapResp.PropActionCap>) {
                        val supportWiredChildDevice =
                            t.firstOrNull { listMember ->
                                listMember.domain == "AlarmSystemMgr" && listMember.identifier == "SecurityCPTopology"
                            }
                        // Wired child adding needs both the topology capability and the current
                        // user's childDevSettingMgr right; with no current user it is false.
                        val supportWiredChild = if (supportWiredChildDevice != null) {
                            UserManager.getCurrentUser(mDeviceId.deviceSerial)?.childDevSettingMgr?: false
                        }else{
                            false
                        }
                        // IPC adding follows the same rule: the video search capability must be
                        // present and the user must have childDevSettingMgr.
                        val ipc = if(t.isEmpty().not()){
                            t.firstOrNull { listMember ->
                                listMember.domain == "VideoDeviceMgr" && listMember.identifier == "SearchVideoBasicInfo"
                            }
                        }else{
                            null
                        }
                        //是否支持ipc功能
                        val supportIPC = if(ipc!=null){
                            UserSubmitLog.d("添加的时候是否支持添加ipc","有没有进入")
                            LogUtil.d("添加的时候是否支持添加ipc","有没有进入" + (UserManager.getCurrentUser(mDeviceId.deviceSerial) == null) + "===" + (UserManager.getCurrentUser(mDeviceId.deviceSerial)?.childDevSettingMgr == true))
                            UserManager.getCurrentUser(mDeviceId.deviceSerial)?.childDevSettingMgr?: false
                        }else{
                            false
                        }
                        val supportAccessControlAndIPC = if(t.isEmpty().not()){
                            t.firstOrNull { listMember ->
                                listMember.domain == "AccessControlDetectionMgr" && listMember.identifier == "AccessControlLinkageSupportInfo"
                            }
                        }else{
                            null
                        }
                        //是否支持门禁联动列表
                        val supportAccessControlLinkage = supportAccessControlAndIPC!=null
                        //获取zone
                        val zoneCap = t.firstOrNull { listMember ->
                            listMember.domain == "ZoneMgr" && listMember.identifier == "SingleZoneBasicInfo"
                        }
                        LogUtil.d("添加的时候是否支持添加ipc","zoneCap" +(zoneCap==null))
                        // IPC-and-IP adding is true only when the zone capability exists and its
                        // IPC detector declares a relatedType; without the zone entry it is false.
                        val supportIPCAndIP = if(zoneCap!=null){
                            val data = (zoneCap.data as SingleZoneBasicInfoCap)
                            data?.properties?.iPCDetector?.properties?.relatedType != null
                        }else{
                            false
                        }
                        LogUtil.d("添加的时候是否支持添加ipc","supportIPCAndIP$supportIPC")
                        UserSubmitLog.d("添加的时候是否支持添加ipc","supportIPCAndIP$supportIPC")
                        mView.onSupportChildAddCap(
                            supportAddWired = supportWiredChild,
                            supportIsApi = supportIPC,
                            supportIPCAndIP = supportIPCAndIP,
                            sptAccessControl = supportAccessControlLinkage
                        )
                    }

                    // Only delegates to the base subscriber; on failure the view receives no
                    // capability flags at all.
                    override fun onError(e: Throwable) {
                        super.onError(e)
                    }
                }
            )
    }

    override fun judgeExtDevShow(isAddDevice: Boolean) {
        // Level evaluation runs on Rx's single-thread scheduler and the result is delivered on the
        // main thread.
        Single.create<Pair<Boolean, String>> { emitExtDevUpgradeLevel(it) }.observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.single())
            .subscribe(object : SingleObserver<Pair<Boolean, String>> {

                override fun onSubscribe(d: Disposable) {
                    addDisposable(d)
                }

                override fun onSuccess(reslut: Pair<Boolean, String>) {
                    if (reslut.first) {
                        // A VeryWeak level does not stop the flow; it goes straight on as if no
                        // prompt were needed.
                        if (reslut.second == "VeryWeak_Dialog") {
                            todo(isAddDevice)
                        } else {
                            mView.showUpgradeDialog(reslut.second)
                        }
                    } else {
                        todo(isAddDevice)
                    }
                }

                override fun onError(e: Throwable) {
                    todo(isAddDevice)
                }

            }
            )

    }

    /**
     * Chooses the next step: when not adding a device it starts installation mode, otherwise it
     * opens the external device selection dialog.
     */
    private fun todo(isAddDevice: Boolean) {
        if (!isAddDevice) {
            startInstallCommand()
        } else {
            mView.showExtDeviceSelectAddDialogFragment()
        }
    }

    /**
     * Emits (true, dialog type) when qualified external devices need an upgrade prompt stronger
     * than VeryWeak, and (false, "") otherwise, including when the platform has no device info.
     */
    private fun emitExtDevUpgradeLevel(emitter: SingleEmitter<Pair<Boolean, String>>) {
        val devInfo = kmpDependencies.getPlatformDeviceInfo
            .invoke(mDeviceId.kmpDeviceId)
            ?.toAlarmDeviceInfo()
        if (devInfo == null) {
            emitter.onSuccess(Pair(false, ""))
            return
        }
        // Uses the subDeviceList held by the base presenter and the data manager's user name to
        // pick the external devices that qualify for an upgrade.
        val devList = DevUpgradeHelper.instance.filterQualifiedExtDevice(
            subDeviceList, dataManager.userName, devInfo!!.deviceId, context,
            "WizardStepOneActivity"
        )
        if (devList.isNotEmpty()) {
            // Finds the highest prompt level, treating null as 0; for levels [20, 40, null] it
            // ends at 40, giving "Strong_Dialog".
            var maxLevel = 0
            for (item in devList) {
                if ((item.upgradePromptLevel ?: 0) > maxLevel) {
                    maxLevel = item.upgradePromptLevel ?: break
                }
            }

            // Any level not listed, including 0 when no device had a level above it, maps to
            // "ExtremelyStrong_Dialog".
            val dialogType = when (maxLevel) {
                10 -> "VeryWeak_Dialog"
                20 -> "Weak_Dialog"
                30 -> "Medium_Dialog"
                40 -> "Strong_Dialog"
                else -> "ExtremelyStrong_Dialog"
            }

            if (dialogType != "VeryWeak_Dialog") {
                // Before reporting a prompt, the helper records the newly qualified devices and
                // the leveled devices from the current sub-device list.
                DevUpgradeHelper.instance.addAllNewDeviceListWithLevel(devList)
                val levelOldList = DevUpgradeHelper.instance.filterLevelExtDevice(
                    subDeviceList
                )
                DevUpgradeHelper.instance.addAllDeviceListWithLevel(levelOldList)
                emitter.onSuccess(Pair(true, dialogType))
            }
        }
        // Also reached after the success above; an RxJava SingleEmitter delivers only the first
        // onSuccess, so this result takes effect only when no dialog type was emitted.
        emitter.onSuccess(Pair(false, ""))
    }

    /**
     * Used when the device reports installation already running: sends a "keep" command together
     * with a lookup of the install capability, then reports the installation time to the view.
     */
    private fun setInstallationCommand() {
        mView.showWaitingDialog()
        val installCommandReq = InstallCommandReq()
        installCommandReq.controlMode = "keep"
        // zip waits for both sources; a failure of the command fails the whole call, while the
        // capability lookup is limited to 5 seconds and falls back to an empty PropActionCap.
        Observable.zip(
            AlarmModuleDbHelper.getDeviceCap(
                "InstallationModeMgr",
                "SetInstallationCommand",
                null,
                SetInstallationCommandCap::class.java,
                null,
                context, mDeviceId.deviceSerial, mDeviceId.kmpDeviceId, dataManager.version
            ).subscribeOn(Schedulers.io())
                .timeout(5, TimeUnit.SECONDS).onErrorResumeNext { _: Throwable ->
                    Observable.just(OtapCapResp.PropActionCap())
                },
            OtapHelper.setInstallCommand(
                mDeviceId.deviceSerial,
                installCommandReq
            ).subscribeOn(Schedulers.io()),
            { cap, resp ->
                return@zip Pair(cap, resp)
            }
        ).observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe {
                addDisposable(it)
            }.subscribe(object :
                AXEcoSubscriber<Pair<OtapCapResp.PropActionCap, InstallCommandResp>>(deviceSerial =
                mDeviceId.deviceSerial) {
                // Runs when the call ends on any path, clearing the stored time and closing the
                // waiting dialog even on error.
                override fun finally_() {
                    installationTime = null
                    super.finally_()
                    mView.dismissWaitingDialog()
                }

                override fun onNext(t: Pair<OtapCapResp.PropActionCap, InstallCommandResp>) {
                    // With the empty fallback cap, data is not a SetInstallationCommandCap, so the
                    // previous support flag and maximum time stay unchanged.
                    if (t.first.data is SetInstallationCommandCap) {
                        //设置是否支持延长安装
                        dataManager.supportInstallation = (
                            (t.first.data as SetInstallationCommandCap).properties?.controlMode?.enum?.contains(
                                "extend"
                            )
                                ?: false
                        )
                        // The maximum installation time comes from the capability's maximum and is
                        // 0 when it is absent.
                        dataManager.installationMaxTime =
                            (t.first.data as SetInstallationCommandCap).properties?.installationTime?.maximum?.toInt()
                                ?: 0
                    }
                    installationTime = t.second.installationTime
                    mView.dismissWaitingDialog()
                    // When the device gives no installation time, the view is given 180.
                    mView.onStartInstallCommandSuccess(installationTime ?: 180)
                    // The start time is kept in the per-serial install session so other screens
                    // can work out the time that has passed.
                    AlarmDeviceRuntimeRegistry.installSession(
                        mDeviceId.deviceSerial
                    ).installCommandStartTime =
                        System.currentTimeMillis()

                    //埋点
                    EventLogUtil.actionEvent(
                        "AXALARM_BUTTON_EVENT_START_INSTALL",
                        "220026",
                        mapOf(
                            Pair(
                                "serialNo",
                                mDeviceId.deviceSerial
                            ),
                            Pair("deviceVersion", dataManager.version),
                            Pair(
                                "controlType",
                                "start"
                            ),
                            Pair("result", "1")
                        )
                    )
                }
            })
    }

    /**
     * Asks the device to enter installation mode with controlMode "start"; on success the view
     * receives the time, the session start time is stored and a start event is logged.
     */
    override fun startInstallCommand() {
        mView.showWaitingDialog()
        val installCommandReq = InstallCommandReq()
        installCommandReq.controlMode = "start"
        OtapHelper.setInstallCommand(
            mDeviceId.deviceSerial,
            installCommandReq
        ).subscribeAsync(object :
            AXEcoSubscriber<InstallCommandResp>(mView, deviceSerial = mDeviceId.deviceSerial,) {

            override fun onError(e: Throwable) {
                // The waiting dialog is closed first; when setInstallationCommand runs next it
                // shows the dialog again.
                mView.dismissWaitingDialog()
                if (e is AlarmException) {
                    // The installation-in-progress error code is treated as a path to the "keep"
                    // command rather than as a failure; every other error goes to the base
                    // handler.
                    if (e.errorCode == ErrorCode.INSTALLATION_ING.code) {
                        //正在安装中
                        setInstallationCommand()
                    } else {
                        super.onError(e)
                    }
                } else {
                    super.onError(e)
                }
            }

            override fun onNext(t: InstallCommandResp) {

                mView.dismissWaitingDialog()
                // As in setInstallationCommand, 180 is used when the response has no installation
                // time.
                mView.onStartInstallCommandSuccess(t.installationTime ?: 180)
                AlarmDeviceRuntimeRegistry.installSession(
                    mDeviceId.deviceSerial
                ).installCommandStartTime =
                    System.currentTimeMillis()

                //埋点
                EventLogUtil.actionEvent(
                    "AXALARM_BUTTON_EVENT_START_INSTALL",
                    "220026",
                    mapOf(
                        Pair(
                            "serialNo",
                            mDeviceId.deviceSerial
                        ),
                        Pair("deviceVersion", dataManager.version),
                        Pair(
                            "controlType",
                            "start"
                        ),
                        Pair("result", "1")
                    )
                )
            }

        }
        )
    }

    /**
     * Opens the mounted device add screen only for a non-null item that is online and marked
     * supportAddChild; any other item is ignored.
     */
    override fun addMountSubDevice(item: ExtDeviceInfo?) {
        if(item == null || item?.onlineStatus != "online" || item?.supportAddChild != true){
            return
        }
        // The item's first device type is passed, or null when it has none.
        AddMountedDeviceActivity.enter(
            context,
            2,
            item.serialNumber, item.devType?.type?.firstOrNull(), item.name,
            deviceId = mDeviceId
        )
    }

    /**
     * Adds nothing to the base deletion.
     */
    override fun deleteChildDevice(childId: String) {
        super.deleteChildDevice(childId)

    }


    /**
     * Queries the device shadow for the host status and the HDD status list in one request and
     * shows each result that arrives.
     */
    override fun refreshHostStatus() {
        val multiPropShadowReq = MultiPropShadowReq()
        val deviceSerialList = mutableListOf(mDeviceId.deviceSerial)
        // The host status entry is added to the list the reset call returns; when that is null the
        // entry is not added.
        MiscUtils.resetDevicePropList(multiPropShadowReq)?.add(
            MultiPropShadowReq.MultiDevicePropReqListDTO(
                mDeviceId.deviceSerial,
                "AlarmSystemMgr",
                propId = "HostStatus"
            )
        )
        // The HDD entry goes through the request's own list; if that list is null the safe call
        // skips it.
        multiPropShadowReq.multiDevicePropReqList?.add(
            MultiPropShadowReq.MultiDevicePropReqListDTO(
                mDeviceId.deviceSerial,
                "HDD",
                propId = "HDDStatusList"
            )
        )
        // The subscriber is built with mView and false for this refresh.
        OtapHelper.getMultiPropFromShadow(
            mDeviceId.deviceSerial,
            deviceSerialList,
            multiPropShadowReq
        ).subscribeAsync(object :
            AXEcoSubscriber<List<MultiPropShadowResp.PropShadowItem>>(
                mView,
                false,
                deviceSerial = mDeviceId.deviceSerial
            ) {

            override fun onNext(t: List<MultiPropShadowResp.PropShadowItem>) {
                t.forEach {
                    if (it.data is HostStatusResp) {
                        mView.showHostStatus((it.data as HostStatusResp).convertToHostStatusInfo())
                    } else if (it.data is List<*>) {
                        for (item in it.data as List<*>) {
                            // Only list data under the HDDStatusList property counts; the first
                            // HDDStatusResp in it is shown and the rest are skipped.
                            if (it.propId == "HDDStatusList") {
                                if (item is HDDStatusResp) {
                                    mView.showTfCardStatus(item.status)
                                    break
                                }
                            }
                        }
                    }
                }
            }
        })
    }

    /**
     * Reloads the subsystem list through the KMP use case on presenterScope; the result is not
     * used here and any exception is swallowed, so a failed refresh leaves the view as it was.
     */
    override fun refreshSubSystem() {
        presenterScope.launch {
            try {
                kmpDependencies.getSubsystems.invoke(GetAlarmSubsystemsUseCase.Param(mDeviceId.kmpDeviceId))
            } catch (e: Exception) {
                //刷新失败时忽略
            }
        }
    }
}
