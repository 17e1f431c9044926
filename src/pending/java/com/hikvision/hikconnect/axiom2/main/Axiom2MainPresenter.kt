/*
 * Drives the main screen of an alarm host: it loads the host's subsystems and connected external
 * devices, keeps them filtered by subsystem, and sends arm, disarm, clear-alarm and one-key-alarm
 * commands. loadUserPermission is the entry point. It starts loadData, which joins subsystem
 * status, config and capability into mSubsysList, and refreshAlarmStatus, which collects device
 * ids from the status capability. Those ids are then queried ten at a time by loadRequestPage and
 * loadExternalDeviceStatus, which fill per-type lists, then filtered lists, then the single list
 * the view shows. Arming goes through armSubsys; when the host answers that it runs an arm
 * process, checkArmFault polls the fault state through mHandler. All of these methods share
 * mCurrentSubsysId, where -1 means every subsystem.
 */
package com.hikvision.hikconnect.axiom2.main

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import com.alibaba.android.arouter.launcher.ARouter
import com.hikvision.hikconnect.axiom2.R
import com.hikvision.hikconnect.axiom2.arouter.Axiom2Service
import com.hikvision.hikconnect.axiom2.base.BasePresenter
import ezpm.subscriber.BaseISAPISubscriber as RequestObserver
import com.hikvision.hikconnect.axiom2.constant.ErrorHandler
import com.hikvision.hikconnect.axiom2.constant.ExtDevType
import com.hikvision.hikconnect.axiom2.constant.SubStatusEnum
import com.hikvision.hikconnect.axiom2.event.DeviceRenameEvent
import com.hikvision.hikconnect.axiom2.event.DeviceStatusEvent
import com.hikvision.hikconnect.axiom2.extdev.RemoteCtrlSettingActivity
import com.hikvision.hikconnect.axiom2.external.ExternalDeviceActivity
import com.hikvision.hikconnect.axiom2.http.Axiom2HttpUtil
import com.hikvision.hikconnect.axiom2.http.bean.AlarmHostCap
import com.hikvision.hikconnect.axiom2.http.bean.AlarmHostStatusCondCapResp
import com.hikvision.hikconnect.axiom2.http.bean.AlarmHostStatusCondInfo
import com.hikvision.hikconnect.axiom2.http.bean.AlarmHostStatusResp
import com.hikvision.hikconnect.axiom2.http.bean.ArmReq
import com.hikvision.hikconnect.axiom2.http.bean.BaseResponseStatusResp
import com.hikvision.hikconnect.axiom2.http.bean.GetUserPermissionReq
import com.hikvision.hikconnect.axiom2.http.bean.OneKeyAlarmReq
import com.hikvision.hikconnect.axiom2.http.bean.RemoteCtrlListResp
import com.hikvision.hikconnect.axiom2.http.bean.SubSysListReq
import com.hikvision.hikconnect.axiom2.http.bean.SubSysStatusResp
import com.hikvision.hikconnect.axiom2.http.bean.SubSystemResp
import com.hikvision.hikconnect.axiom2.http.bean.SubsysConfigItem
import com.hikvision.hikconnect.axiom2.http.bean.SubsysConfigResp
import com.hikvision.hikconnect.axiom2.http.bean.SystemFaultResp
import com.hikvision.hikconnect.axiom2.http.bean.UserPermissionResp
import com.hikvision.hikconnect.axiom2.http.bean.constant.ArmFaultStatusEnum
import hik.common.os.axalarmmodule.constant.ArmWay
import com.hikvision.hikconnect.axiom2.main.model.DeviceInfo
import com.hikvision.hikconnect.axiom2.main.model.DeviceRequestId
import com.hikvision.hikconnect.axiom2.main.model.SubsysFilterInfo
import com.hikvision.hikconnect.axiom2.main.model.SubsysInfo
import com.hikvision.hikconnect.axiom2.util.Axiom2AlarmCache
import com.hikvision.hikconnect.axiom2.util.Axiom2DataManager
import com.hikvision.hikconnect.axiom2.util.SubsysNameHelper
import io.reactivex.Observable
import java.io.Serializable

/**
 * Every request runs through subscribeAsync with a RequestObserver bound to the view. The
 * callbacks then change the list fields below and push them back to the view. mHandler is built
 * with the no-argument Handler constructor, so it posts to the looper of the thread that creates
 * the presenter.
 */
class Axiom2MainPresenter(val view: Axiom2MainContract.Axiom2MainView, val context: Context) : BasePresenter(view), Axiom2MainContract.Presenter {
    /**
     * 用户权限
     */
    private var mUserPermission: UserPermissionResp? = null
    /**
     * Read once when the presenter is built. When false, arm, disarm and clear use the single-id
     * calls that take an id string. When true, they use request bodies that list subsystem ids.
     */
    private var mIsSubsysMode = Axiom2DataManager.getInstance().isSubsysMode
    /**
     * Set by loadAlarmStatusCond when the status capability has a remote entry. When false, remote
     * controls come from loadRemoteCtrlConfig instead of the paged status query, and opening one
     * goes to RemoteCtrlSettingActivity.
     */
    private var mIsSupportRemote = false
    private var mSubsysRequestComplete = false
    /**
     * Once true, the completion of loadData no longer back-fills subsystem names on devices. It
     * becomes true either there or when a device page assigns names after the subsystem list is
     * known.
     */
    private var mPassFilterRequest = false
    private var mDeviceFilterRequest = false
    /**
     * The arm way of the latest arm or disarm attempt. Later async replies read it to set the new
     * status, to compare reloaded states and to report the result, so it must be set before any of
     * those replies arrive.
     */
    private var mArmWay: ArmWay? = null
    /**
     * Counts the fault checks for the current arm attempt. It is reset to 0 when the host first
     * answers with the arm-process code and incremented by each checkArmFault call.
     */
    private var mRetryCount = 0
    /**
     * The capability from the latest loadAlarmStatusCond. loadRequestPage reads its battery
     * options when host status is requested.
     */
    private var mAlarmHostStatusCond: AlarmHostStatusCondCapResp.AlarmHostStatusCondCap? = null
    /**
     * Zero-based page into mRequestIdList, with 10 ids per page. loadAlarmStatusCond resets it to
     * 0. The response to page 0 clears the lists being reloaded, and later pages append to them.
     */
    private var mPageIndex = 0

    /**
     * Whether succeed to get subsystem list.
     */
    private var mGetSubsysList = false
    /**
     * Only enabled subsystems that also have a status entry, rebuilt when loadData completes. Its
     * positions match the list shown by the view, so onSubsysClicked indexes it directly.
     */
    private val mSubsysList = arrayListOf<SubsysInfo>()
    /**
     * Raw statuses from the latest SubSystemResp, used only to join with the config entries by id.
     */
    private val mSubsysStatusList = arrayListOf<SubSysStatusResp>()
    /**
     * Config entries of the latest SubsysConfigResp, enabled or not. buildSubsysNames looks up
     * names here and counts the enabled ones.
     */
    private val mSubSysConfigList = arrayListOf<SubsysConfigItem.SubsysConfigInfo>()
    /**
     * Subsystem current operated.
     */
    private var mCurrentSubsysId = -1
    /**
     * Ids to query, rebuilt by each loadAlarmStatusCond in a fixed type order: detectors, keypads,
     * remotes, card readers, sirens, repeaters, output modules. Paging walks this order, so
     * earlier types are fetched first.
     */
    private val mRequestIdList = arrayListOf<DeviceRequestId>()
    /**
     * Read once at construction. Every request of this presenter targets this device.
     */
    private val mCurrentDeviceId = Axiom2DataManager.getInstance().deviceId

    /**
     * The list handed to the view, rebuilt only by rebuildAllDeviceList from the filtered lists.
     * Indices given to openDevice refer to its current order.
     */
    private val mAllConnectedDeviceList = arrayListOf<DeviceInfo>()
    /**
     * Unfiltered per-type lists. The filtered lists and the shown list hold the same DeviceInfo
     * instances, because addAll and filter copy references. A rename or status change made through
     * one list is therefore seen in all of them.
     */
    private val mDetectorList = arrayListOf<DeviceInfo>()
    private val mRemoteCtrlList = arrayListOf<DeviceInfo>()
    private val mKeypadList = arrayListOf<DeviceInfo>()
    private val mCardReaderList = arrayListOf<DeviceInfo>()
    private val mSirenList = arrayListOf<DeviceInfo>()
    private val mRepeaterList = arrayListOf<DeviceInfo>()
    private val mOutputModList = arrayListOf<DeviceInfo>()

    /**
     * Filtered views of the per-type lists under mCurrentFilterId. Repeaters and output modules
     * have no filtered list and are always shown whole.
     */
    private val mFilterDetectorList = arrayListOf<DeviceInfo>()
    private val mFilterSirenList = arrayListOf<DeviceInfo>()
    private val mFilterCardReaderList = arrayListOf<DeviceInfo>()
    private val mFilterRemoteList = arrayListOf<DeviceInfo>()
    private val mFilterKeypadList = arrayListOf<DeviceInfo>()

    /**
     * -1 keeps every device, -2 keeps only devices whose subSysId is null or empty, and any other
     * value keeps devices whose subSysId contains it. For example, a detector with subSysId [1, 3]
     * stays under filters -1, 1 and 3 but not under -2 or 2.
     */
    private var mCurrentFilterId: Int = -1

    /**
     * Taken from the cache when the presenter is built. If it is null there, loadData also fetches
     * the capability and writes it back into the cache for this device.
     */
    private var mAlarmHostCap: AlarmHostCap? = Axiom2AlarmCache.getInstance().getAlarmHostCap(mCurrentDeviceId)

    /**
     * Any message re-runs the fault check without showing the waiting tip again. checkArmFault
     * posts the delayed messages while the host still reports the fault check as unfinished.
     */
    private val mHandler = object : Handler() {
        override fun handleMessage(msg: Message) {
            checkArmFault(false)
        }
    }

    /**
     * Merges two or three requests into one stream. Their responses can arrive in any order, so
     * onResponse only stores each result and onComplete joins them. With RxJava merge, onComplete
     * runs only after every source has completed, and an error in any source goes to onError
     * instead.
     */
    override fun loadData() {
        val observableList = mutableListOf<Observable<BaseResponseStatusResp>>()
        (Axiom2HttpUtil.getSubsysStatus(mCurrentDeviceId) as Observable<BaseResponseStatusResp>)
                .apply {
                    observableList.add(this)
                }
        (Axiom2HttpUtil.getSubsysConfig(mCurrentDeviceId) as Observable<BaseResponseStatusResp>)
                .apply {
                    observableList.add(this)
                }
        if (mAlarmHostCap == null) {
            (Axiom2HttpUtil.getAlarmHostCap(mCurrentDeviceId) as Observable<BaseResponseStatusResp>)
                    .apply {
                        observableList.add(this)
                    }
        }
        subscribeAsync(Observable.merge(observableList),
                object : RequestObserver<BaseResponseStatusResp>(view, true) {
                    override fun onResponse(t: BaseResponseStatusResp) {
                        // Each response is dispatched on its runtime type, since the merged stream
                        // mixes three response classes.
                        if (t is SubSystemResp) {
                            mSubsysStatusList.clear()
                            t.SubSysList?.forEach { subsys ->
                                mSubsysStatusList.add(subsys.SubSys)
                            }
                        } else if (t is SubsysConfigResp) {
                            mSubSysConfigList.clear()
                            // The full config list, disabled entries included, is stored in the
                            // data manager. addSubsystem later looks for a disabled slot there.
                            Axiom2DataManager.getInstance().subsysConfigList = t.List
                            t.List!!.forEach { item ->
                                item.subSys?.let { mSubSysConfigList.add(it) }
                            }
                        } else if (t is AlarmHostCap) {
                            mAlarmHostCap = t
                            Axiom2AlarmCache.getInstance().setAlarmHostCap(mCurrentDeviceId, t)
                        }
                    }

                    // Joins config and status by id. Each enabled config with a matching status
                    // becomes one SubsysInfo, and configs without a status are left out. For
                    // example, enabled configs 1, 2 and 3 with statuses only for 1 and 3 give a
                    // list of 1 and 3. The arming string must equal a SubStatusEnum constant name,
                    // or valueOf throws.
                    override fun onComplete() {
                        mSubsysList.clear()
                        mSubSysConfigList.forEach { conf ->
                            if (conf.enabled == true) {
                                val status = mSubsysStatusList.firstOrNull { it.id == conf.id }
                                status?.let {
                                    mSubsysList.add(SubsysInfo(conf.id!!, SubStatusEnum.valueOf(status.arming), conf.name,
                                            status.alarm))
                                }
                            }
                        }
                        // From here on, device pages compute subsystem names as they arrive
                        // instead of waiting for the back-fill below.
                        mGetSubsysList = true
                        view.showSubsysList(mSubsysList)
                        // The one-key alarm button is offered only when the capability reports
                        // support. It stays hidden when no capability was cached or fetched.
                        if (mAlarmHostCap?.securityCPCap?.isSptOneKeyAlarm == true) {
                            view.showOneKeyAlarmButton()
                        }
                        Axiom2DataManager.getInstance().saveSubsysStates(mSubsysList)
                        // Devices that arrived before the subsystem config had no names computed,
                        // so this fills them once. Detectors, sirens, keypads and card readers are
                        // filled only where the name is still null and the id list is non-empty.
                        // Remote controls are not named.
                        if (!mPassFilterRequest) {
                            mPassFilterRequest = true
                            mDetectorList.forEach { device ->
                                if (device.subSysName == null) {
                                    val subsysId = device.subSysId
                                    if (!subsysId.isNullOrEmpty()) {
                                        device.subSysName = buildSubsysNames(subsysId)
                                    }
                                }
                            }
                            mSirenList.forEach { siren ->
                                val subsysId = siren.subSysId
                                if (!subsysId.isNullOrEmpty() && siren.subSysName == null) {
                                    siren.subSysName = buildSubsysNames(subsysId)
                                }
                            }
                            mKeypadList.forEach { keypad ->
                                val subsysId = keypad.subSysId
                                if (!subsysId.isNullOrEmpty() && keypad.subSysName == null) {
                                    keypad.subSysName = buildSubsysNames(subsysId)
                                }
                            }
                            mCardReaderList.forEach { cardReader ->
                                val subsysId = cardReader.subSysId
                                if (!subsysId.isNullOrEmpty() && cardReader.subSysName == null) {
                                    cardReader.subSysName = buildSubsysNames(subsysId)
                                }
                            }
                            // Redraws the current list so the filled names appear.
                            view.showDeviceList(mAllConnectedDeviceList)
                        }
                        mSubsysRequestComplete = true
                        // The view is told to show loading only while tab 0 is selected, both here
                        // and on error.
                        if (view.getSelectedTab() == 0) {
                            view.showLoading()
                        }
                    }

                    // Mirrors the completion handling of the flag and tab before falling back to
                    // the base error handling.
                    override fun onError(e: Throwable) {
                        mSubsysRequestComplete = true
                        if (view.getSelectedTab() == 0) {
                            view.showLoading()
                        }
                        super.onError(e)
                    }
                })
    }

    /**
     * Build the subsystem names for the given subsystem ids.
     */
    private fun buildSubsysNames(subsysIdList: List<Int>): String {
        // The list counts as "all subsystems" when its size equals the number of enabled configs,
        // and the ids themselves are not compared. For example, with 4 enabled configs, ids
        // [1, 2, 3, 4] give the all_subsys string. With more, ids [1, 3] named "A" and "C" give "A, C".
        if (subsysIdList.size == mSubSysConfigList.count { it.enabled == true }) {
            return context.getString(R.string.all_subsys)
        }
        // Names are joined with ", " in the order of the given ids. Ids with no config, or with an
        // empty name, are skipped, so a list of unknown ids gives an empty string.
        val sb = StringBuilder()
        subsysIdList.forEach { subsysId ->
            val tmpSubsysConfig = mSubSysConfigList.firstOrNull { it.id == subsysId }
            if (!tmpSubsysConfig?.name.isNullOrEmpty()) {
                if (sb.isNotEmpty()) {
                    sb.append(", ")
                }
                sb.append(tmpSubsysConfig?.name)
            }
        }
        return sb.toString()
    }

    /**
     * requestType uses the codes listed on loadAlarmStatusCond. For example, 3 reloads all devices
     * and the host status.
     */
    override fun refreshAlarmStatus(requestType: Int) {
        loadAlarmStatusCond(requestType)
    }

    /**
     * Rebuilds every filtered list from the full per-type lists under the new filter, then redraws
     * the list and sets the filter title. Repeater and output-module lists are untouched, so they
     * stay visible under any filter.
     */
    override fun applySubsysFilter(subsysFilter: SubsysFilterInfo) {
        mCurrentFilterId = subsysFilter.subsysId
        mFilterDetectorList.clear()
        mFilterSirenList.clear()
        mFilterKeypadList.clear()
        mFilterCardReaderList.clear()
        mFilterRemoteList.clear()
        if (mCurrentFilterId == -1) {
            mFilterDetectorList.addAll(mDetectorList)
            mFilterSirenList.addAll(mSirenList)
            mFilterKeypadList.addAll(mKeypadList)
            mFilterCardReaderList.addAll(mCardReaderList)
            mFilterRemoteList.addAll(mRemoteCtrlList)
        } else if (mCurrentFilterId == -2) {
            mFilterDetectorList.addAll(mDetectorList.filter { it.subSysId.isNullOrEmpty() })
            mFilterSirenList.addAll(mSirenList.filter { it.subSysId.isNullOrEmpty() })
            mFilterKeypadList.addAll(mKeypadList.filter { it.subSysId.isNullOrEmpty() })
            mFilterCardReaderList.addAll(mCardReaderList.filter { it.subSysId.isNullOrEmpty() })
            mFilterRemoteList.addAll(mRemoteCtrlList.filter { it.subSysId.isNullOrEmpty() })
        } else {
            mFilterDetectorList.addAll(mDetectorList.filter { it.subSysId?.contains(mCurrentFilterId) == true })
            mFilterSirenList.addAll(mSirenList.filter { it.subSysId?.contains(mCurrentFilterId) == true })
            mFilterKeypadList.addAll(mKeypadList.filter { it.subSysId?.contains(mCurrentFilterId) == true })
            mFilterCardReaderList.addAll(mCardReaderList.filter { it.subSysId?.contains(mCurrentFilterId) == true })
            mFilterRemoteList.addAll(mRemoteCtrlList.filter { it.subSysId?.contains(mCurrentFilterId) == true })
        }
        rebuildAllDeviceList()
        view.showDeviceList(mAllConnectedDeviceList)
        // The title falls back to a formatted string with the numeric id when the filter has no
        // name, for example when the -1 or -2 filter is passed without one.
        val filterName = subsysFilter.name
                ?: context.getString(R.string.subsystem_name_format, mCurrentFilterId)
        view.filterDevices(filterName)
    }

    /**
     * The action depends on the clicked subsystem. An alarm is cleared first. An arming subsystem
     * only shows a message. Any other non-disarmed state is disarmed, and a disarmed one is armed
     * away. pos must be a valid index into mSubsysList.
     */
    override fun onSubsysClicked(pos: Int) {
        val subsysInfo = mSubsysList[pos]
        this.mCurrentSubsysId = subsysInfo.id
        if (subsysInfo.isAlarm) {
            this.mCurrentSubsysId = subsysInfo.id
            clearSubsysAlarm()
        } else {
            if (subsysInfo.status == SubStatusEnum.arming) {
                view.showMessage(R.string.arming)
            } else if (subsysInfo.status != SubStatusEnum.disarm) {
                disarmSubsys()
            } else {
                armSubsys(ArmWay.AWAY)
            }
        }
    }

    /**
     * Confirms the faults reported by the fault check. Outside subsystem mode, mCurrentSubsysId is
     * sent as is, even when it is -1. In subsystem mode, -1 expands to every id in mSubsysList.
     * The second argument is the negation of isForceArm.
     */
    override fun confirmFault(isForceArm: Boolean) {
        val req: SubSysListReq = if (!mIsSubsysMode) {
            SubSysListReq.generateReq(mCurrentSubsysId, !isForceArm)
        } else {
            if (mCurrentSubsysId == -1) {
                val subsysIdList = mSubsysList.map(SubsysInfo::id).toMutableList()
                SubSysListReq.generateReq(subsysIdList, !isForceArm)
            } else {
                SubSysListReq.generateReq(mCurrentSubsysId, !isForceArm)
            }
        }
        view.showProgress()
        subscribeAsync(Axiom2HttpUtil.confirmSysFault(mCurrentDeviceId, req),
                object : RequestObserver<BaseResponseStatusResp>(view, true) {
                    override fun onResponse(t: BaseResponseStatusResp) {
                        view.hideProgress()
                        // On a forced arm, the view gets the target subsystem and arm way. This
                        // requires mArmWay to be set by the preceding arm attempt.
                        if (isForceArm) {
                            view.updateDeviceName(mCurrentSubsysId, mArmWay?.value!!)
                        }
                    }

                    override fun onError(e: Throwable) {
                        view.hideProgress()
                        super.onError(e)
                    }
                })
    }

    override fun armAway() {
        // Resetting to -1 first makes armSubsys target all subsystems rather than the last one
        // clicked. armStay, disarm and clearAlarm follow the same pattern.
        mCurrentSubsysId = -1
        armSubsys(ArmWay.AWAY)
    }

    override fun armStay() {
        mCurrentSubsysId = -1
        armSubsys(ArmWay.STAY)
    }

    override fun disarm() {
        mCurrentSubsysId = -1
        disarmSubsys()
    }

    override fun clearAlarm() {
        mCurrentSubsysId = -1
        clearSubsysAlarm()
    }

    /**
     * Indices past the end are ignored, for example a tap arriving after a refresh shortened the
     * list. Remote controls go to the settings screen when the host status does not cover remotes.
     * Every other device opens ExternalDeviceActivity for a result.
     */
    override fun openDevice(deviceIndex: Int) {
        if (deviceIndex >= mAllConnectedDeviceList.size) {
            return
        }
        val currentDeviceInfo = mAllConnectedDeviceList[deviceIndex]
        if (currentDeviceInfo.typeEnum == ExtDevType.RemoteControl && !mIsSupportRemote) {
            RemoteCtrlSettingActivity.start(currentDeviceInfo.id, context, 2, currentDeviceInfo.name)
        } else {
            val intent = Intent(context, ExternalDeviceActivity::class.java)
            intent.putExtra("dev_type_key", currentDeviceInfo.typeEnum.name)
            intent.putExtra("dev_id_key", currentDeviceInfo.id)
            intent.putExtra("detector_type_key", currentDeviceInfo.detectorType?.name)
            intent.putExtra("model_key", currentDeviceInfo.model)
            // The extras keys must match what ExternalDeviceActivity reads. The cast to Activity
            // requires that this presenter was built with an Activity context.
            intent.putExtra("intent_external_device_info", currentDeviceInfo as Serializable)
            (context as Activity).startActivityForResult(intent, 1001)
        }
    }

    /**
     * Only the first device with the same type and id is renamed, and a missing match changes
     * nothing but still redraws. Because the instance is shared, the per-type and filtered lists
     * see the new name too.
     */
    override fun onDeviceNameChanged(event: DeviceRenameEvent) {
        mAllConnectedDeviceList.find { it.typeEnum == event.type && it.id == event.id }
                .also { it?.name = event.name }
        view.showDeviceList(mAllConnectedDeviceList)
    }

    /**
     * Updates all three copies of the name: the data manager config, the local config used by
     * buildSubsysNames, and the shown subsystem list. Subsystem names already stored on devices
     * are not recomputed.
     */
    override fun onSubsysNameChanged(id: Int, name: String?) {
        Axiom2DataManager.getInstance().subsysConfigList.find { it.subSys?.id == id }.also { it?.subSys?.name = name }
        mSubSysConfigList.find { it.id == id }.also { it?.name = name }
        mSubsysList.find { it.id == id }.also { it?.name = name }
        view.showSubsysList(mSubsysList)
    }

    /**
     * Entry point for loading the screen. On success it stores the permission, records the remote
     * permission for this device, and then starts both loadData and a full refresh with code 3.
     */
    override fun loadUserPermission() {
        val req = GetUserPermissionReq()
        req.getUserPermissionByUserName = GetUserPermissionReq.GetUserPermissionByUserName()
        req.getUserPermissionByUserName?.userName = Axiom2DataManager.getInstance().userName
        req.getUserPermissionByUserName?.userType = Axiom2DataManager.getInstance().userType
        subscribeAsync(Axiom2HttpUtil.getUserPermissionByName(mCurrentDeviceId, req),
                object : RequestObserver<UserPermissionResp>(view, true) {
                    override fun onResponse(t: UserPermissionResp) {
                        mUserPermission = t
                        Axiom2DataManager.getInstance().setRemotePermission(mCurrentDeviceId, mUserPermission?.userPermission?.remotePermission)
                        loadData()
                        refreshAlarmStatus(3)
                    }

                    override fun onError(throwable: Throwable) {
                        // Error codes are read through the Axiom2Service found by ARouter.
                        val errorCode = ARouter.getInstance().navigation(Axiom2Service::class.java).getISAPIError(throwable)
                        // Devices that do not support the permission query, or lack its URL, still
                        // get the normal loads without permission data. Any other error shows the
                        // empty view.
                        if (errorCode == ErrorHandler.ERROR_CODE.NOT_SUPPORT.errorCode ||
                                errorCode == ErrorHandler.ERROR_CODE.NOT_HAVE_URL.errorCode) {
                            loadData()
                            refreshAlarmStatus(3)
                        } else {
                            view.showLoading()
                            view.showEmptyView()
                            super.onError(throwable)
                        }
                    }
                })
    }

    /**
     * Looks only in the full list of the event's device type, and other types are ignored. The
     * found instance is shared with the shown list, so updating it and redrawing is enough.
     */
    override fun onDeviceStatusChanged(event: DeviceStatusEvent) {
        var currentDevInfo: DeviceInfo? = null
        when (event.type) {
            ExtDevType.Detector -> currentDevInfo = mDetectorList.find {
                it.id == event.id
            }
            ExtDevType.RemoteControl -> currentDevInfo = mRemoteCtrlList.find {
                it.id == event.id
            }
            ExtDevType.CardReader -> currentDevInfo = mCardReaderList.find {
                it.id == event.id
            }
            ExtDevType.Repeater -> currentDevInfo = mRepeaterList.find {
                it.id == event.id
            }
            ExtDevType.OutputModule -> currentDevInfo = mOutputModList.find {
                it.id == event.id
            }
            ExtDevType.KeyPad -> currentDevInfo = mKeypadList.find {
                it.id == event.id
            }
            ExtDevType.Siren -> currentDevInfo = mSirenList.find {
                it.id == event.id
            }
            else -> {
            }
        }
        if (currentDevInfo != null) {
            currentDevInfo.updateDevStatus(event)
            view.showDeviceList(mAllConnectedDeviceList)
        }
    }

    /**
     * Sends a OneKeyAlarm body with no fields set. The progress indicator is hidden in onFinish
     * rather than in onResponse.
     */
    override fun sendOneKeyAlarm() {
        view.showProgress()
        val req = OneKeyAlarmReq()
        req.oneKeyAlarm = OneKeyAlarmReq.OneKeyAlarm()
        subscribeAsync(Axiom2HttpUtil.oneKeyAlarm(mCurrentDeviceId, req),
                object : RequestObserver<BaseResponseStatusResp>(view) {
                    override fun onResponse(t: BaseResponseStatusResp) {
                        view.showMessage(R.string.alarm_host_send_alarm)
                    }

                    override fun onFinish() {
                        view.hideProgress()
                    }
                })
    }

    /**
     * 加载设备在线状态
     *
     * @param requestType 请求类型。1：请求所有设备；2：请求主机状态；3：请求所有设备及主机状态；4：请求探测器；5：键盘；6：读卡器；7：警笛；8：中继器；9：输出模块；10：遥控器
     */
    private fun loadAlarmStatusCond(requestType: Int) {
        // First fetches the status capability, then turns its option lists into the ids to query.
        // Each device type is added when requestType is 1, 3 or that type's own code. For example,
        // 5 collects only keypad ids, and 3 collects every type.
        subscribeAsync(Axiom2HttpUtil.getAlarmHostStatusCap(mCurrentDeviceId),
                object : RequestObserver<AlarmHostStatusCondCapResp>(view, true) {
                    override fun onResponse(t: AlarmHostStatusCondCapResp) {
                        mAlarmHostStatusCond = t.alarmHostStatusCond
                        mRequestIdList.clear()
                        // Remote support is inferred only from whether a remote entry exists in
                        // the capability.
                        mIsSupportRemote = t.alarmHostStatusCond?.remote != null
                        if (requestType == 1 || requestType == 3 || requestType == 4) {
                            t.alarmHostStatusCond?.relatedZoneNo?.opt?.map { DeviceRequestId(it, ExtDevType.Detector) }
                                    ?.apply {
                                        if (this.isNotEmpty()) {
                                            mRequestIdList.addAll(this)
                                        }
                                    }
                        }
                        if (requestType == 1 || requestType == 3 || requestType == 5) {
                            t.alarmHostStatusCond?.relatedkeypadNo?.opt?.map { DeviceRequestId(it, ExtDevType.KeyPad) }
                                    ?.apply {
                                        if (this.isNotEmpty()) {
                                            mRequestIdList.addAll(this)
                                        }
                                    }
                        }
                        if (requestType == 1 || requestType == 3 || requestType == 10) {
                            t.alarmHostStatusCond?.relatedRemoteNo?.opt?.map { DeviceRequestId(it, ExtDevType.RemoteControl) }
                                    ?.apply {
                                        if (this.isNotEmpty()) {
                                            mRequestIdList.addAll(this)
                                        }
                                    }
                        }
                        if (requestType == 3 || requestType == 1 || requestType == 6) {
                            t.alarmHostStatusCond?.relatedCardReaderNo?.opt?.map { DeviceRequestId(it, ExtDevType.CardReader) }
                                    ?.apply {
                                        if (this.isNotEmpty()) {
                                            mRequestIdList.addAll(this)
                                        }
                                    }
                        }
                        if (requestType == 1 || requestType == 3 || requestType == 7) {
                            t.alarmHostStatusCond?.relatedSirenNo?.opt?.map { DeviceRequestId(it, ExtDevType.Siren) }
                                    ?.apply {
                                        if (this.isNotEmpty()) {
                                            mRequestIdList.addAll(this)
                                        }
                                    }
                        }
                        if (requestType == 1 || requestType == 3 || requestType == 8) {
                            t.alarmHostStatusCond?.relatedRepeaterNo?.opt?.map { DeviceRequestId(it, ExtDevType.Repeater) }
                                    ?.apply {
                                        if (this.isNotEmpty()) {
                                            mRequestIdList.addAll(this)
                                        }
                                    }
                        }
                        if (requestType == 1 || requestType == 3 || requestType == 9) {
                            t.alarmHostStatusCond?.relatedOutputModNo?.opt?.map { DeviceRequestId(it, ExtDevType.OutputModule) }
                                    ?.apply {
                                        if (this.isNotEmpty()) {
                                            mRequestIdList.addAll(this)
                                        }
                                    }
                        }
                        // A new id list always starts paging from the first page.
                        mPageIndex = 0
                        // Code 10 without remote support reads remotes from their config alone and
                        // pages nothing. Codes 1 and 3 without remote support do both. All other
                        // cases page the collected ids.
                        if (requestType == 10) {
                            if (mIsSupportRemote) {
                                loadRequestPage(requestType)
                            } else {
                                loadRemoteCtrlConfig(true)
                            }
                        } else if (requestType == 1 || requestType == 3) {
                            if (!mIsSupportRemote) {
                                loadRemoteCtrlConfig(false)
                            }
                            loadRequestPage(requestType)
                        } else {
                            loadRequestPage(requestType)
                        }
                    }

                    override fun onError(throwable: Throwable) {
                        // On error, the view is told to show loading only when tab 1 or 2 is
                        // selected, matching onFinish of the device status load.
                        if (view.getSelectedTab() == 1 || view.getSelectedTab() == 2) {
                            view.showLoading()
                        }
                        super.onError(throwable)
                    }
                })
    }

    override fun addSubsystem(name: String) {
        // the first subsystem that is not enabled yet
        val uselessSubConf = Axiom2DataManager.getInstance().subsysConfigList.firstOrNull { it.subSys?.enabled != true }
        uselessSubConf?.let {
            // Builds a config for the free slot. It reuses the slot's id and linkage zones and
            // sets the new name with enabled true. The local subsystem lists are not updated here.
            val newSubsysConfig = SubsysConfigItem()
            newSubsysConfig.subSys = SubsysConfigItem.SubsysConfigInfo()
            newSubsysConfig.subSys!!.id = uselessSubConf.subSys!!.id
            newSubsysConfig.subSys!!.enabled = true
            newSubsysConfig.subSys!!.name = name
            newSubsysConfig.subSys?.linkageZones = uselessSubConf.subSys?.linkageZones
            view.showProgress()
            subscribeAsync(Axiom2HttpUtil.setSubsystemConfig(mCurrentDeviceId, newSubsysConfig.subSys!!.id!!, newSubsysConfig),
                    object : RequestObserver<BaseResponseStatusResp>(view) {
                        override fun onResponse(t: BaseResponseStatusResp) {
                            view.showMessage(R.string.add_device_adding_succeed)
                            view.showErrorCode(22)
                        }

                        override fun onFinish() {
                            super.onFinish()
                            view.hideProgress()
                        }
                    })
        }
    }

    /**
     * Remote controls read this way carry only type, id and name. Both remote lists are replaced,
     * the filtered one under the current filter rule, and the shown list is rebuilt.
     * shouldShowLoading is true only on the code-10 path.
     */
    override fun loadRemoteCtrlConfig(shouldShowLoading: Boolean) {
        subscribeAsync(Axiom2HttpUtil.getAllRemoteCtrlConfig(mCurrentDeviceId),
                object : RequestObserver<RemoteCtrlListResp>(view) {
                    override fun onResponse(t: RemoteCtrlListResp) {
                        val remoteCtrlInfoList = t.list.map {
                            DeviceInfo(ExtDevType.RemoteControl, it.RemoteCtrl.id, it.RemoteCtrl.name)
                        }.toMutableList()
                        mRemoteCtrlList.clear()
                        mRemoteCtrlList.addAll(remoteCtrlInfoList)
                        mFilterRemoteList.clear()
                        if (mCurrentFilterId == -1) {
                            mFilterRemoteList.addAll(remoteCtrlInfoList)
                        } else if (mCurrentFilterId == -2) {
                            mFilterRemoteList.addAll(remoteCtrlInfoList.filter { it.subSysId.isNullOrEmpty() })
                        } else {
                            mFilterRemoteList.addAll(remoteCtrlInfoList.filter { it.subSysId?.contains(mCurrentFilterId) == true })
                        }
                        rebuildAllDeviceList()
                        view.showDeviceList(mAllConnectedDeviceList)
                    }

                    override fun onFinish() {
                        super.onFinish()
                        if (shouldShowLoading) {
                            view.showLoading()
                        }
                    }
                })
    }

    /**
     * The order here is detectors, keypads, remotes, card readers, sirens, repeaters, output
     * modules. It fixes the indices that openDevice receives. Repeaters and output modules are
     * added unfiltered.
     */
    private fun rebuildAllDeviceList() {
        mAllConnectedDeviceList.clear()
        mAllConnectedDeviceList.addAll(mFilterDetectorList)
        mAllConnectedDeviceList.addAll(mFilterKeypadList)
        mAllConnectedDeviceList.addAll(mFilterRemoteList)
        mAllConnectedDeviceList.addAll(mFilterCardReaderList)
        mAllConnectedDeviceList.addAll(mFilterSirenList)
        mAllConnectedDeviceList.addAll(mRepeaterList)
        mAllConnectedDeviceList.addAll(mOutputModList)
    }

    /**
     * 根据请求来分页加载
     */
    private fun loadRequestPage(requestType: Int) {
        // Each call builds the id lists for one page of mRequestIdList. For example, with 23 ids,
        // page 0 covers 0 to 10, page 1 covers 10 to 20 and page 2 covers 20 to 23. The ids of a
        // page are then split by device type.
        val zoneNoList = arrayListOf<Int>()
        val batteryNoList = arrayListOf<Int>()
        val relatedOutputModNoList = arrayListOf<Int>()
        val relatedSirenNoList = arrayListOf<Int>()
        val relatedRepeaterNoList = arrayListOf<Int>()
        val relatedCardReaderNoList = arrayListOf<Int>()
        val relatedKeypadNoList = arrayListOf<Int>()
        val relatedRemoteNoList = arrayListOf<Int>()
        var isSptBattery = false
        var shouldLoadHostStatus = false
        when (requestType) {
            // Code 2 asks only for the first battery option and the host status, with no device
            // ids.
            2 -> {
                mAlarmHostStatusCond?.batteryNo?.opt?.apply {
                    if (this.size > 0) {
                        batteryNoList.add(this[0])
                    }
                }
                isSptBattery = true
                shouldLoadHostStatus = true
            }
            1, 3, 4, 5, 6, 7, 8, 9, 10 -> {
                // pages of 10 device ids
                val startIndex = mPageIndex * 10
                // The end index is clamped to the list size, so the last page can be shorter than
                // 10. An empty id list gives an empty first page.
                var endIndex = startIndex + 10
                if (endIndex > mRequestIdList.size) {
                    endIndex = mRequestIdList.size
                }
                val requestIds = mRequestIdList.subList(startIndex, endIndex)
                requestIds.filter { it.type == ExtDevType.Detector }.map { it.id }.apply {
                    zoneNoList.addAll(this)
                }
                requestIds.filter { it.type == ExtDevType.KeyPad }.map { it.id }.apply {
                    relatedKeypadNoList.addAll(this)
                }
                requestIds.filter { it.type == ExtDevType.RemoteControl }.map { it.id }.apply {
                    relatedRemoteNoList.addAll(this)
                }
                requestIds.filter { it.type == ExtDevType.CardReader }.map { it.id }.apply {
                    relatedCardReaderNoList.addAll(this)
                }
                requestIds.filter { it.type == ExtDevType.Siren }.map { it.id }.apply {
                    relatedSirenNoList.addAll(this)
                }
                requestIds.filter { it.type == ExtDevType.Repeater }.map { it.id }.apply {
                    relatedRepeaterNoList.addAll(this)
                }
                requestIds.filter { it.type == ExtDevType.OutputModule }.map { it.id }.apply {
                    relatedOutputModNoList.addAll(this)
                }
                // With code 3, every page also asks for the first battery and the host status, so
                // the host status is refreshed once per page.
                if (requestType == 3) {
                    mAlarmHostStatusCond?.batteryNo?.opt?.apply {
                        if (this.size > 0) {
                            batteryNoList.add(this[0])
                        }
                    }
                    isSptBattery = true
                    shouldLoadHostStatus = true
                }
            }
        }
        loadExternalDeviceStatus(requestType,
                isSptBattery,
                zoneNoList,
                relatedOutputModNoList,
                relatedSirenNoList,
                relatedRepeaterNoList,
                relatedCardReaderNoList,
                relatedKeypadNoList,
                relatedRemoteNoList,
                batteryNoList,
                shouldLoadHostStatus)
    }

    /**
     * 加载外接设备和主机状态
     *
     * @param requestType             请求类型。1：请求所有设备；2：请求主机状态；3：请求所有设备及主机状态；4：请求探测器；5：键盘；6：读卡器；7：警笛；8：中继器；9：输出模块；10：遥控器
     * @param isSptBattery            是否支持主机电池。
     * @param zoneNoList              探测器编号列表。
     * @param relatedOutputModNoList  输出模块编号列表。
     * @param relatedSirenNoList      警笛编号列表。
     * @param relatedRepeaterNoList   中继器编号列表
     * @param relatedCardReaderNoList 读卡器编号列表
     * @param relatedKeypadNoList     键盘编号列表
     * @param relatedRemoteNoList     遥控器编号列表
     * @param batteryNoList           主机电池编号列表
     * @param shouldLoadHostStatus    是否加载主机状态。
     */
    private fun loadExternalDeviceStatus(requestType: Int, isSptBattery: Boolean, zoneNoList: List<Int>, relatedOutputModNoList: List<Int>, relatedSirenNoList: List<Int>, relatedRepeaterNoList: List<Int>, relatedCardReaderNoList: List<Int>, relatedKeypadNoList: List<Int>, relatedRemoteNoList: List<Int>, batteryNoList: List<Int>, shouldLoadHostStatus: Boolean?) {
        // The flag before each id list is true exactly when that list is non-empty. This way, only
        // the types present on this page are asked for.
        val statusCondInfo = AlarmHostStatusCondInfo()
        statusCondInfo
                .apply {
                    this.alarmHostStatusCond = AlarmHostStatusCondInfo.AlarmHostStatusCond(isSptBattery,
                            zoneNoList.isNotEmpty(), zoneNoList, false, null,
                            relatedOutputModNoList.isNotEmpty(), relatedOutputModNoList, false, null,
                            relatedSirenNoList.isNotEmpty(), relatedSirenNoList,
                            relatedRepeaterNoList.isNotEmpty(), relatedRepeaterNoList,
                            relatedCardReaderNoList.isNotEmpty(), relatedCardReaderNoList,
                            false, null,
                            relatedKeypadNoList.isNotEmpty(), relatedKeypadNoList,
                            relatedRemoteNoList.isNotEmpty(), relatedRemoteNoList,
                            batteryNoList.isNotEmpty(), batteryNoList,
                            shouldLoadHostStatus)
                }
        subscribeAsync(Axiom2HttpUtil.getExternalDeviceStatus(mCurrentDeviceId, statusCondInfo),
                object : RequestObserver<AlarmHostStatusResp>(view) {
                    override fun onResponse(t: AlarmHostStatusResp) {
                        // The response to the first page clears the lists of the types being
                        // reloaded, so later pages only append. For codes 1 and 3, the remote
                        // lists are cleared only when the status covers remotes. Otherwise
                        // loadRemoteCtrlConfig fills them, and clearing here would drop its
                        // result.
                        if (mPageIndex == 0) {
                            when (requestType) {
                                1, 3 -> {
                                    mKeypadList.clear()
                                    mFilterDetectorList.clear()
                                    mDetectorList.clear()
                                    mOutputModList.clear()
                                    mRepeaterList.clear()
                                    mSirenList.clear()
                                    mCardReaderList.clear()
                                    if (mIsSupportRemote) {
                                        mRemoteCtrlList.clear()
                                        mFilterRemoteList.clear()
                                    }
                                    mFilterCardReaderList.clear()
                                    mFilterSirenList.clear()
                                    mFilterKeypadList.clear()
                                }
                                4 -> {
                                    mDetectorList.clear()
                                    mFilterDetectorList.clear()
                                }
                                5 -> {
                                    mFilterKeypadList.clear()
                                    mKeypadList.clear()
                                }
                                6 -> {
                                    mFilterCardReaderList.clear()
                                    mCardReaderList.clear()
                                }
                                7 -> {
                                    mFilterSirenList.clear()
                                    mSirenList.clear()
                                }
                                8 -> mRepeaterList.clear()
                                9 -> mOutputModList.clear()
                                10 -> {
                                    mRemoteCtrlList.clear()
                                    mFilterRemoteList.clear()
                                }
                            }
                        }
                        t.alarmHostStatus?.zoneList?.apply {
                            if (!this.isNullOrEmpty()) {
                                // Each zone becomes a detector. Once the subsystem list is known,
                                // its name is first taken from the first config whose id it
                                // contains, then replaced by the joined names from
                                // buildSubsysNames whenever its id list is non-empty.
                                val tmpList = t.alarmHostStatus?.zoneList?.map { zoneItem ->
                                    DeviceInfo(ExtDevType.Detector, zoneItem.Zone.id, zoneItem.Zone.name).apply {
                                        this.copyFromZone(zoneItem.Zone)
                                        if (mGetSubsysList) {
                                            val subsysInfo = mSubSysConfigList.firstOrNull {
                                                this.subSysId?.contains(it.id) == true
                                            }
                                            this.subSysName = subsysInfo?.name
                                            val subSysId = this.subSysId
                                            if (!subSysId.isNullOrEmpty()) {
                                                this.subSysName = buildSubsysNames(subSysId)
                                            }
                                            mPassFilterRequest = true
                                        }
                                    }
                                }
                                // The same filter rule as applySubsysFilter is applied to each
                                // page as it arrives, so the shown list stays filtered while pages
                                // come in.
                                if (mCurrentFilterId == -1) {
                                    mFilterDetectorList.addAll(tmpList ?: listOf())
                                } else if (mCurrentFilterId == -2) {
                                    mFilterDetectorList.addAll(tmpList?.filter { it.subSysId.isNullOrEmpty() }
                                            ?: listOf())
                                } else {
                                    mFilterDetectorList.addAll(tmpList?.filter { it.subSysId?.contains(mCurrentFilterId) == true }
                                            ?: listOf())
                                }
                                mDetectorList.addAll(tmpList ?: listOf())
                                // zoneMap is cleared on the first page of a refresh and filled
                                // from the zones of each page.
                                if (mPageIndex == 0) {
                                    Axiom2DataManager.getInstance().zoneMap.clear()
                                }
                                t.alarmHostStatus?.zoneList?.forEach {
                                    Axiom2DataManager.getInstance().zoneMap[it.Zone.id] = it.Zone
                                }
                            }
                        }
                        t.alarmHostStatus?.exDevStatus?.keypadList?.apply {
                            if (!this.isNullOrEmpty()) {
                                // Keypad subsystem names come from the keypad's own subSystemList
                                // and are set only when that list is non-empty and the subsystem
                                // list is already known.
                                val tmpList = t.alarmHostStatus?.exDevStatus?.keypadList?.map { keypadItem ->
                                    DeviceInfo(ExtDevType.KeyPad, keypadItem.keypad?.id!!, keypadItem.keypad?.name).apply {
                                        this.copyFromExtDev(keypadItem.keypad)
                                        if (mGetSubsysList) {
                                            val subSysId = keypadItem.keypad?.subSystemList
                                            if (!subSysId.isNullOrEmpty()) {
                                                this.subSysName = buildSubsysNames(subSysId)
                                                mPassFilterRequest = true
                                            }
                                        }
                                    }
                                }
                                if (mCurrentFilterId == -1) {
                                    mFilterKeypadList.addAll(tmpList ?: listOf())
                                } else if (mCurrentFilterId == -2) {
                                    mFilterKeypadList.addAll(tmpList?.filter { it.subSysId.isNullOrEmpty() }
                                            ?: listOf())
                                } else {
                                    mFilterKeypadList.addAll(tmpList?.filter { it.subSysId?.contains(mCurrentFilterId) == true }
                                            ?: listOf())
                                }
                                mKeypadList.addAll(tmpList ?: listOf())
                            }
                        }
                        t.alarmHostStatus?.exDevStatus?.remoteList?.apply {
                            if (!this.isNullOrEmpty()) {
                                // Remote controls from the status query get no subsystem names,
                                // only the filter rule.
                                val tmpList = t.alarmHostStatus?.exDevStatus?.remoteList?.map { remoteItem ->
                                    DeviceInfo(ExtDevType.RemoteControl, remoteItem.remote?.id!!, remoteItem.remote?.name).apply {
                                        this.copyFromExtDev(remoteItem.remote)
                                    }
                                }
                                mRemoteCtrlList.addAll(tmpList!!)
                                if (mCurrentFilterId == -1) {
                                    mFilterRemoteList.addAll(tmpList)
                                } else if (mCurrentFilterId == -2) {
                                    mFilterRemoteList.addAll(tmpList.filter { it.subSysId.isNullOrEmpty() })
                                } else {
                                    mFilterRemoteList.addAll(tmpList.filter { it.subSysId?.contains(mCurrentFilterId) == true })
                                }
                            }
                        }
                        t.alarmHostStatus?.exDevStatus?.cardReaderList?.apply {
                            if (!this.isNullOrEmpty()) {
                                // Card readers follow the same naming and filtering steps as
                                // keypads.
                                val tmpList = t.alarmHostStatus?.exDevStatus?.cardReaderList?.map { cardReaderItem ->
                                    DeviceInfo(ExtDevType.CardReader, cardReaderItem.cardReader?.id!!, cardReaderItem.cardReader?.name).apply {
                                        this.copyFromExtDev(cardReaderItem.cardReader)
                                        if (mGetSubsysList) {
                                            val subSysId = cardReaderItem.cardReader?.subSystemList
                                            if (!subSysId.isNullOrEmpty()) {
                                                this.subSysName = buildSubsysNames(subSysId)
                                                mPassFilterRequest = true
                                            }
                                        }
                                    }
                                }
                                if (mCurrentFilterId == -1) {
                                    mFilterCardReaderList.addAll(tmpList ?: listOf())
                                } else if (mCurrentFilterId == -2) {
                                    mFilterCardReaderList.addAll(tmpList?.filter { it.subSysId.isNullOrEmpty() }
                                            ?: listOf())
                                } else {
                                    mFilterCardReaderList.addAll(tmpList?.filter { it.subSysId?.contains(mCurrentFilterId) == true }
                                            ?: listOf())
                                }
                                mCardReaderList.addAll(tmpList ?: listOf())
                            }
                        }
                        t.alarmHostStatus?.exDevStatus?.sirenList?.apply {
                            if (!this.isNullOrEmpty()) {
                                // Sirens follow the same naming and filtering steps as keypads.
                                val tmpList = t.alarmHostStatus?.exDevStatus?.sirenList?.map { sirenItem ->
                                    DeviceInfo(ExtDevType.Siren, sirenItem.siren?.id!!, sirenItem.siren?.name).apply {
                                        this.copyFromExtDev(sirenItem.siren)
                                        if (mGetSubsysList) {
                                            val subSysId = sirenItem.siren?.subSystemList
                                            if (!subSysId.isNullOrEmpty()) {
                                                this.subSysName = buildSubsysNames(subSysId)
                                                mPassFilterRequest = true
                                            }
                                        }
                                    }
                                }
                                if (mCurrentFilterId == -1) {
                                    mFilterSirenList.addAll(tmpList ?: listOf())
                                } else if (mCurrentFilterId == -2) {
                                    mFilterSirenList.addAll(tmpList?.filter { it.subSysId.isNullOrEmpty() }
                                            ?: listOf())
                                } else {
                                    mFilterSirenList.addAll(tmpList?.filter { it.subSysId?.contains(mCurrentFilterId) == true }
                                            ?: listOf())
                                }
                                mSirenList.addAll(tmpList ?: listOf())
                            }
                        }
                        t.alarmHostStatus?.exDevStatus?.repeaterList?.apply {
                            if (!this.isNullOrEmpty()) {
                                // Repeaters and output modules are appended straight to their full
                                // lists, since they have no filtered lists.
                                t.alarmHostStatus?.exDevStatus?.repeaterList?.forEach { repeaterItem ->
                                    mRepeaterList.add(DeviceInfo(ExtDevType.Repeater, repeaterItem.repeater?.id!!, repeaterItem.repeater?.name)
                                            .apply {
                                                copyFromExtDev(repeaterItem.repeater)
                                            })
                                }
                            }
                        }
                        t.alarmHostStatus?.exDevStatus?.outputModList?.apply {
                            if (!this.isNullOrEmpty()) {
                                t.alarmHostStatus?.exDevStatus?.outputModList?.forEach { outputItem ->
                                    mOutputModList.add(DeviceInfo(ExtDevType.OutputModule, outputItem.outputMod?.id!!, outputItem.outputMod?.name)
                                            .apply {
                                                copyFromExtDev(outputItem.outputMod)
                                            })
                                }
                            }
                        }
                        // After each page, the shown list is rebuilt and redrawn. The next page is
                        // requested only after this one answers. With 23 ids, the check runs 10 <
                        // 23 and then 20 < 23 to request pages 1 and 2, and then 30 < 23 stops.
                        when (requestType) {
                            1, 3, 4, 5, 6, 7, 8, 9, 10 -> {
                                rebuildAllDeviceList()
                                view.showDeviceList(mAllConnectedDeviceList)
                                if ((mPageIndex + 1) * 10 < mRequestIdList.size) {
                                    mPageIndex++
                                    loadRequestPage(requestType)
                                }
                                if (requestType == 3) {
                                    // The host status, communication status and first battery, or
                                    // null when there is no battery, go to the view. Code 2 does
                                    // the same without touching the device lists.
                                    view.updateHostStatus(t.alarmHostStatus?.hostStatus, t.alarmHostStatus?.communiStatus, if (t.alarmHostStatus?.batteryList.isNullOrEmpty()) null else t.alarmHostStatus?.batteryList!![0].Battery)
                                }
                            }
                            2 -> view.updateHostStatus(t.alarmHostStatus?.hostStatus, t.alarmHostStatus?.communiStatus, if (t.alarmHostStatus?.batteryList.isNullOrEmpty()) null else t.alarmHostStatus?.batteryList!![0].Battery)
                            else -> {
                            }
                        }
                    }

                    // Runs after every page, so the saved detectors can be a partial list until
                    // the last page ends. The view is told to show loading only when tab 1 or 2 is
                    // selected.
                    override fun onFinish() {
                        super.onFinish()
                        Axiom2DataManager.getInstance().saveDetectors(mDetectorList)
                        mDeviceFilterRequest = true
                        if (view.getSelectedTab() == 1 || view.getSelectedTab() == 2) {
                            view.showLoading()
                        }
                    }
                })
    }

    /**
     * Arm subsystems.
     */
    private fun armSubsys(armWay: ArmWay) {
        // The arm way is stored first because every reply path reads it. Outside subsystem mode,
        // one call carries the id string, with a fixed string for all subsystems. In subsystem
        // mode, armSubsysRequest sends an ArmReq instead.
        view.showProgress()
        mArmWay = armWay
        // outside subsystem mode, arm through the single subsystem request
        if (!mIsSubsysMode) {
            val subsystemId = if (mCurrentSubsysId == -1) {
                "0xffffffff"
            } else {
                mCurrentSubsysId.toString()
            }
            subscribeAsync(Axiom2HttpUtil.armSubSys(mCurrentDeviceId, subsystemId, armWay.value),
                    object : RequestObserver<BaseResponseStatusResp>(view, true) {
                        override fun onResponse(baseResp: BaseResponseStatusResp) {
                            // A reply with the arm-process code means the host checks faults
                            // before arming. Progress is hidden, the retry count is reset, and the
                            // fault check starts with the waiting tip.
                            if (baseResp.errorCode == ErrorHandler.ERROR_CODE.SUPPORT_ARM_PROCESS.errorCode) {
                                view.hideProgress()
                                mRetryCount = 0
                                checkArmFault(true)
                            } else {
                                // A single subsystem is updated locally from the arm way value,
                                // which must name a SubStatusEnum constant. When all subsystems
                                // were armed, their states are reloaded, so that any that did not
                                // arm can be reported.
                                if (mCurrentSubsysId != -1) {
                                    mSubsysList.forEach {
                                        if (it.id == mCurrentSubsysId) {
                                            it.status = SubStatusEnum.valueOf(armWay.value)
                                        }
                                    }
                                    view.hideProgress()
                                    view.showSubsysList(mSubsysList)
                                    view.showErrorCode(21)
                                } else {
                                    loadSubsysStatus()
                                }
                            }
                        }

                        override fun onError(throwable: Throwable) {
                            view.hideProgress()
                            super.onError(throwable)
                        }
                    })
        } else {
            armSubsysRequest()
        }
    }

    /**
     * When the target is -1, the request holds one item per subsystem in mSubsysList, each with
     * the same arm type. Otherwise it holds one item for the current subsystem. The reply is
     * handled as in the single-call path.
     */
    private fun armSubsysRequest() {
        val armReq = ArmReq()
        armReq.subSysList = arrayListOf()
        if (mCurrentSubsysId == -1) {
            mSubsysList.forEach {
                val subsystem = ArmReq.ArmSubSysListItem()
                subsystem.subSys = ArmReq.ArmSubSys()
                subsystem.subSys?.id = it.id
                subsystem.subSys?.armType = mArmWay?.value
                armReq.subSysList?.add(subsystem)
            }
        } else {
            val subsystem = ArmReq.ArmSubSysListItem()
            subsystem.subSys = ArmReq.ArmSubSys()
            subsystem.subSys?.id = mCurrentSubsysId
            subsystem.subSys?.armType = mArmWay?.value
            armReq.subSysList?.add(subsystem)
        }
        subscribeAsync(Axiom2HttpUtil.arm(mCurrentDeviceId, armReq),
                object : RequestObserver<BaseResponseStatusResp>(view) {
                    override fun onResponse(baseResp: BaseResponseStatusResp) {
                        if (baseResp.errorCode == ErrorHandler.ERROR_CODE.SUPPORT_ARM_PROCESS.errorCode) {
                            view.hideProgress()
                            mRetryCount = 0
                            checkArmFault(true)
                        } else {
                            if (mCurrentSubsysId != -1) {
                                mSubsysList.forEach {
                                    if (it.id == mCurrentSubsysId) {
                                        it.status = SubStatusEnum.valueOf(mArmWay?.value!!)
                                    }
                                }
                                view.hideProgress()
                                view.showSubsysList(mSubsysList)
                                view.showErrorCode(21)
                            } else {
                                loadSubsysStatus()
                            }
                        }
                    }

                    override fun onError(throwable: Throwable) {
                        view.hideProgress()
                        super.onError(throwable)
                    }
                })
    }

    /**
     * Updates alarm and status on the mSubsysList entries whose ids appear in the reply, and
     * ignores unknown ids. It then compares each status name with the arm way value and reports
     * the subsystems that do not match.
     */
    private fun loadSubsysStatus() {
        subscribeAsync(Axiom2HttpUtil.getSubsysStatus(mCurrentDeviceId),
                object : RequestObserver<SubSystemResp>(view, true) {
                    override fun onResponse(t: SubSystemResp) {
                        view.hideProgress()
                        t.SubSysList?.apply {
                            if (!this.isNullOrEmpty()) {
                                t.SubSysList?.forEach { subsysResp ->
                                    val subsysInfo = mSubsysList.firstOrNull { it.id == subsysResp.SubSys.id }
                                    subsysInfo?.isAlarm = subsysResp.SubSys.alarm
                                    subsysInfo?.status = SubStatusEnum.valueOf(subsysResp.SubSys.arming)
                                }
                            }
                        }
                        view.showSubsysList(mSubsysList)
                        val armFailedSubsysId = mSubsysList.filter { !TextUtils.equals(it.status!!.name, mArmWay?.value) }.map { it.id }
                        if (armFailedSubsysId.isEmpty()) {
                            return
                        }
                        if (mArmWay == ArmWay.DISARM) {
                            // The disarm failure text uses raw ids. The list text "[1, 3]" loses
                            // its brackets and becomes "1, 3".
                            val faileSubsysStr = armFailedSubsysId.toString().substring(1, armFailedSubsysId.toString().length - 1)
                            view.showMessage(context.getString(R.string.subsys_disarm_fail_format, faileSubsysStr))
                        } else {
                            // The arm failure text uses names from SubsysNameHelper, joined with
                            // ", ".
                            val sb = StringBuilder()
                            armFailedSubsysId.forEach { id ->
                                if (sb.isNotEmpty()) {
                                    sb.append(", ")
                                }
                                sb.append(SubsysNameHelper.getSubsysName(id, context))
                            }
                            view.showMessage(context.getString(R.string.subsys_name_arm_fail_format, sb.toString()))
                        }
                    }

                    override fun onError(throwable: Throwable) {
                        view.hideProgress()
                        super.onError(throwable)
                    }
                })
    }

    /**
     * The count goes up before each request, and the target ids follow the same rule as
     * confirmFault. The first call comes from an arm reply with the waiting tip. Later calls come
     * from mHandler without it.
     */
    private fun checkArmFault(shouldShowWaitTip: Boolean) {
        mRetryCount++
        val subSysListReq = if (!mIsSubsysMode) {
            SubSysListReq.generateReq(mCurrentSubsysId)
        } else {
            if (mCurrentSubsysId == -1) {
                //request all subsystems.
                val subsysIdList = mSubsysList.map { it.id }.toMutableList()
                SubSysListReq.generateReq(subsysIdList)
            } else {
                SubSysListReq.generateReq(mCurrentSubsysId)
            }
        }
        if (shouldShowWaitTip) {
            view.showWaitingTip(context.getString(R.string.wait_to_arm))
        }
        subscribeAsync(Axiom2HttpUtil.getSysFault(mCurrentDeviceId, subSysListReq),
                object : RequestObserver<SystemFaultResp>(view, true) {
                    override fun onResponse(t: SystemFaultResp) {
                        // Once the fault check is finished, the view is told to go ahead if
                        // neither the system nor any subsystem lists a fault. Otherwise it gets
                        // the fault texts, system faults first.
                        if (t.ArmFault?.status == ArmFaultStatusEnum.checked) {
                            view.hideProgress()
                            val subsysFaultCount = t.ArmFault?.SubSysFaultList?.map { it?.SubSysFault?.FaultList?.size ?: 0 }?.sum()
                                    ?: 0
                            val sysFaultCount = t.ArmFault?.SysFault?.FaultList?.size ?: 0
                            if (subsysFaultCount == 0 && sysFaultCount == 0) {
                                view.updateDeviceName(mCurrentSubsysId, mArmWay?.value ?: throw NullPointerException())
                            } else {
                                val armFaultList = mutableListOf<String>()
                                if (t.ArmFault.SysFault != null) {
                                    armFaultList.addAll(t.ArmFault.SysFault.generateFaultInfo(context))
                                }
                                t.ArmFault?.SubSysFaultList?.apply {
                                    if (this.size > 0) {
                                        this.forEach {
                                            it?.SubSysFault?.let { sub -> armFaultList.addAll(sub.generateFaultInfo(context)) }
                                        }
                                    }
                                }
                                view.hideProgress()
                                // Selection is allowed only when no subsystem fault sets
                                // armWithFault to false. A null flag does not block it.
                                var canSelect = true
                                if (t.ArmFault?.SubSysFaultList != null) {
                                    t.ArmFault?.SubSysFaultList?.forEach {
                                        if (it?.SubSysFault?.armWithFault == false) {
                                            canSelect = false
                                        }
                                    }
                                }
                                view.setDevicesSelectable(armFaultList, canSelect)
                            }
                        } else {
                            // poll again every 2 seconds, at most 8 times
                            if (mRetryCount < 8) {
                                mHandler.sendEmptyMessageDelayed(0, 2000L)
                            } else {
                                view.hideProgress()
                                view.showMessage(R.string.arm_fail)
                                view.showErrorCode(21)
                            }
                        }
                    }

                    override fun onError(throwable: Throwable) {
                        view.hideProgress()
                        super.onError(throwable)
                    }
                })
    }

    /**
     * Disarm subsystem
     */
    private fun disarmSubsys() {
        // DISARM is stored so that a following status reload compares against the disarm value and
        // reports failures by id. Outside subsystem mode, one call carries the id string.
        mArmWay = ArmWay.DISARM
        view.showProgress()
        if (!mIsSubsysMode) {
            val subsystemId = if (mCurrentSubsysId == -1) {
                "0xffffffff"
            } else {
                mCurrentSubsysId.toString()
            }
            subscribeAsync(Axiom2HttpUtil.disarmSubsys(mCurrentDeviceId, subsystemId),
                    object : RequestObserver<BaseResponseStatusResp>(view, true) {
                        override fun onResponse(t: BaseResponseStatusResp) {
                            // Disarming all subsystems reloads their states to report failures.
                            // Disarming one subsystem leaves its local status unchanged until the
                            // next load.
                            if (mCurrentSubsysId == -1) {
                                loadSubsysStatus()
                            } else {
                                view.hideProgress()
                                view.showErrorCode(21)
                            }
                        }

                        override fun onError(throwable: Throwable) {
                            view.hideProgress()
                            super.onError(throwable)
                        }
                    })
        } else {
            disarmSubsysRequest()
        }
    }

    /**
     * Progress was already shown by disarmSubsys. When the target is -1, the request lists every
     * id in mSubsysList.
     */
    private fun disarmSubsysRequest() {
        val subSysListReq = if (mCurrentSubsysId == -1) {
            val subsysIdList = mSubsysList.map { it.id }.toMutableList()
            SubSysListReq.generateReq(subsysIdList)
        } else {
            SubSysListReq.generateReq(mCurrentSubsysId)
        }
        subscribeAsync(Axiom2HttpUtil.diarm(mCurrentDeviceId, subSysListReq),
                object : RequestObserver<BaseResponseStatusResp>(view) {
                    override fun onResponse(t: BaseResponseStatusResp) {
                        if (mCurrentSubsysId == -1) {
                            loadSubsysStatus()
                        } else {
                            view.hideProgress()
                            view.showErrorCode(21)
                        }
                    }

                    override fun onError(throwable: Throwable) {
                        view.hideProgress()
                        super.onError(throwable)
                    }
                })
    }

    /**
     * Clearing sends no status reload, so the local alarm flags in mSubsysList stay as they were
     * until the next load.
     */
    private fun clearSubsysAlarm() {
        view.showProgress()
        if (!mIsSubsysMode) {
            val subsystemId = if (mCurrentSubsysId == -1) {
                "0xffffffff"
            } else {
                mCurrentSubsysId.toString()
            }
            subscribeAsync(Axiom2HttpUtil.clearAlarm(mCurrentDeviceId, subsystemId),
                    object : RequestObserver<BaseResponseStatusResp>(view) {
                        override fun onResponse(t: BaseResponseStatusResp) {
                            view.showMessage(R.string.delete_alarm_send)
                            view.hideProgress()
                            view.showErrorCode(21)
                        }

                        override fun onError(throwable: Throwable) {
                            view.hideProgress()
                            super.onError(throwable)
                        }
                    })
        } else {
            clearSubsysAlarmRequest()
        }
    }

    /**
     * Uses the same target rule as disarmSubsysRequest: -1 expands to every id in mSubsysList.
     */
    private fun clearSubsysAlarmRequest() {
        val subSysListReq = if (mCurrentSubsysId == -1) {
            val subsysIdList = mSubsysList.map { it.id }.toMutableList()
            SubSysListReq.generateReq(subsysIdList)
        } else {
            SubSysListReq.generateReq(mCurrentSubsysId)
        }
        subscribeAsync(Axiom2HttpUtil.clearAlarm(mCurrentDeviceId, subSysListReq),
                object : RequestObserver<BaseResponseStatusResp>(view) {
                    override fun onResponse(t: BaseResponseStatusResp) {
                        view.showMessage(R.string.delete_alarm_send)
                        view.hideProgress()
                        view.showErrorCode(21)
                    }

                    override fun onError(throwable: Throwable) {
                        view.hideProgress()
                        super.onError(throwable)
                    }
                })
    }
}
