/*
 * Loads and edits the settings of one remote-control sub-device of an alarm hub for a view.
 * getRemoteCtrlInfo must run first: it stores the sub-device serial that both send helpers check,
 * fetches basic info, key linkage and the hub's user list in one shadow request, and caches the
 * first two in remoteCtrlBasicInfo and remoteCtrlLinkAlarm. Each setter builds a partial request
 * and sends it through OtapHelper behind a waiting dialog. On success it patches the matching
 * cache fields, broadcasts each changed field through DataListenerManager and redraws the view
 * from convert(). getRemoteInfoCap separately loads capability data from the local database into
 * remoteCap.
 */
package hik.common.os.axalarmmodule.config.extdev.remote

import android.content.Context
import ezpm.strings.StringUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import hik.common.os.axalarmmodule.cache.database.AlarmModuleDbHelper
import hik.common.os.axalarmmodule.cache.database.OTAPInfo
import hik.common.os.axalarmmodule.cache.memory.DataListenerManager
import hik.common.os.axalarmmodule.cache.memory.RefreshExtDevConfigInfo
import hik.common.os.axalarmmodule.common.model.DeviceId
import hik.common.os.axalarmmodule.config.cap.RemoteCap
import hik.common.os.axalarmmodule.config.extdev.base.BaseExtDevConfigPresenter
import hik.common.os.axalarmmodule.config.model.RemoteCtrlInfo
import hik.common.os.axalarmmodule.constant.ExtDevType
import hik.common.os.axalarmmodule.http.api.AXEcoSubscriber
import hik.common.os.axalarmmodule.http.api.OtapHelper
import hik.common.os.axalarmmodule.http.cap.extdev.ExtDevBasicCap
import hik.common.os.axalarmmodule.http.cap.remote.RemoteLinkageParamCap
import hik.common.os.axalarmmodule.http.dto.UserConfigDTO
import hik.common.os.axalarmmodule.http.req.ys.MultiPropShadowReq
import hik.common.os.axalarmmodule.http.req.ys.MultiPropShadowResp
import hik.common.os.axalarmmodule.http.resp.BaseExtDevBasicResp
import hik.common.os.axalarmmodule.http.resp.OtapCapResp
import hik.common.os.axalarmmodule.http.resp.RemoteLinkageParamsResp
import hik.common.os.axalarmmodule.main.model.ExtDeviceInfo
import hik.common.os.axalarmmodule.model.KeyFunction
import hik.common.os.axalarmmodule.setting.user.model.UserInfo

class RemoteConfigPresenter(val context: Context, deviceId: DeviceId, val view: RemoteConfigContract.IRemoteConfigView) :
    BaseExtDevConfigPresenter(context, deviceId, view), RemoteConfigContract.IRemoteConfigPresenter {


    /**
     * Capabilities of the sub-device; null until the database query in getRemoteInfoCap emits,
     * then rebuilt from scratch on each emission.
     */
    var remoteCap: RemoteCap? = null

    /**
     * Basic info from the last fetch; after a successful write the setters patch it in place, and
     * those patches do nothing while it is still null.
     */
    internal var remoteCtrlBasicInfo: BaseExtDevBasicResp? = null
    /**
     * Key linkage from the last fetch; a successful linkage write replaces its key list, and
     * nothing changes while it is still null.
     */
    internal var remoteCtrlLinkAlarm: RemoteLinkageParamsResp? = null

    /**
     * Sub-device serial stored by getRemoteCtrlInfo; while it is empty, both send helpers return
     * without sending anything or showing a dialog.
     */
    private var mSubDeviceSerial:String=""

    /**
     * Users offered for linking, refilled only when a fetch response carries a list.
     */
    private val userList = mutableListOf<UserInfo>()

    /**
     * Builds a fresh view model from both caches on every call; either cache may still be null and
     * is passed to RemoteCtrlInfo.convert as it is.
     */
    internal fun convert(): RemoteCtrlInfo {
        val remoteCtrlInfo = RemoteCtrlInfo()
        remoteCtrlInfo.convert(remoteCtrlBasicInfo, remoteCtrlLinkAlarm)
        return remoteCtrlInfo
    }

    /**
     * Returns a new empty request object rather than the cache, so setName sends only the name
     * field.
     */
    private fun getRemoteCtrlBasic(): BaseExtDevBasicResp = BaseExtDevBasicResp()

    /**
     * Broadcasts a change event for this remote under the parent serial. Only the arguments given
     * are set, so each call describes the fields that changed. Serial and device type are always
     * filled so listeners can identify the device.
     */
    private fun notifyExtDevStatusUpdate(
        name: String? = null,
        deactivationMode: String? = null,
        firstKeyFunction: String? = null,
        secKeyFunction: String? = null,
        linkedUserList: MutableList<Int>? = null
    ) {
        val refreshExtDevCfg = RefreshExtDevConfigInfo()
        refreshExtDevCfg.extDeviceInfo = ExtDeviceInfo.create()
        refreshExtDevCfg.extDeviceInfo?.serialNumber = mSubDeviceSerial
        refreshExtDevCfg.extDeviceInfo?.devType = ExtDevType.RemoteControl

        name?.let {
            refreshExtDevCfg.extDeviceInfo?.name = name
        }
        deactivationMode?.let {
            refreshExtDevCfg.extDeviceInfo?.deactivationMode = deactivationMode
        }
        firstKeyFunction?.let {
            refreshExtDevCfg.firstKeyFunction = KeyFunction()
            refreshExtDevCfg.firstKeyFunction?.function = firstKeyFunction
        }
        secKeyFunction?.let {
            refreshExtDevCfg.secKeyFunction = KeyFunction()
            refreshExtDevCfg.secKeyFunction?.function=secKeyFunction
        }
        // The given IDs replace the event's list instead of being merged into it.
        linkedUserList?.let {
            if (refreshExtDevCfg.userIDList == null) {
                refreshExtDevCfg.userIDList = mutableListOf()
            }
            refreshExtDevCfg.userIDList?.clear()
            refreshExtDevCfg.userIDList?.addAll(it)

        }

        DataListenerManager.notifyExtDevUpdate(refreshExtDevCfg, deviceId.deviceSerial)
    }

    /**
     * Sends a partial basic-info write. On success only the non-null fields of the request are
     * copied into the cache, and each one gets its own notification.
     */
    private fun setRemoteBasicInfo(extDevBasicResp: BaseExtDevBasicResp) {
        if(mSubDeviceSerial.isEmpty()){
            return
        }

        view.showWaitingDialog()

        val setRemoteBasicInfo = OtapHelper.setSingleRemoteBasicInfo(deviceId.deviceSerial, mSubDeviceSerial, extDevBasicResp)
        setRemoteBasicInfo.subscribeAsync(object : AXEcoSubscriber<Unit>(view, deviceSerial = deviceId.deviceSerial) {
            override fun finally_() {
                view.dismissWaitingDialog()
            }

            override fun onError(e: Throwable) {
                super.onError(e)
            }


            override fun onNext(t: Unit) {
                extDevBasicResp.name?.let { name ->
                    remoteCtrlBasicInfo?.name = name
                    notifyExtDevStatusUpdate(name = name)
                }

                extDevBasicResp.deactivationMode?.let { deactivationMode ->
                    remoteCtrlBasicInfo?.deactivationMode = deactivationMode
                    notifyExtDevStatusUpdate(deactivationMode = deactivationMode)
                }

                // A non-null list, even an empty one, replaces the cached list; setLinkUser sends
                // an empty list to unlink.
                extDevBasicResp.userIDList?.let {
                    if (remoteCtrlBasicInfo?.userIDList == null) {
                        remoteCtrlBasicInfo?.userIDList = mutableListOf()
                    }
                    remoteCtrlBasicInfo?.userIDList?.clear()
                    remoteCtrlBasicInfo?.userIDList?.addAll(it)

                    notifyExtDevStatusUpdate(linkedUserList = it)
                }

                // Redraws without the user list, which only the fetch supplies.
                view.showRemoteCtrl(convert())

            }


        })

    }

    /**
     * Writes the key linkage. On success the request's key list replaces the cached one wholesale,
     * so the request must hold every key, as setKeyFunction builds it.
     */
    private fun setRemoteLinkageParams(remoteLinkageParamsResp: RemoteLinkageParamsResp) {
        if(mSubDeviceSerial.isEmpty()){
            return
        }

        view.showWaitingDialog()

        val setRemoteLinkageParam =
            OtapHelper.setSingleRemoteLinkageParam(deviceId.deviceSerial, mSubDeviceSerial, remoteLinkageParamsResp)
        setRemoteLinkageParam.subscribeAsync(object : AXEcoSubscriber<Unit>(view, deviceSerial = deviceId.deviceSerial) {
            override fun finally_() {
                view.dismissWaitingDialog()
            }

            override fun onError(e: Throwable) {
                super.onError(e)
            }


            override fun onNext(t: Unit) {
                remoteLinkageParamsResp.singleKeys?.let { singleKeys ->
                    if (remoteCtrlLinkAlarm?.singleKeys == null) {
                        remoteCtrlLinkAlarm?.singleKeys = mutableListOf()
                    }
                    remoteCtrlLinkAlarm?.singleKeys?.clear()
                    remoteCtrlLinkAlarm?.singleKeys?.addAll(singleKeys)

                    // Only key IDs 1 and 2 map to event fields. For keys 1 and 3, only key 1 is
                    // announced, though both stay cached.
                    singleKeys.forEach {
                        when (it.keyID) {
                            1 -> {
                                notifyExtDevStatusUpdate(firstKeyFunction = it.singleFunction)
                            }
                            2 -> {
                                notifyExtDevStatusUpdate(secKeyFunction = it.singleFunction)
                            }
                        }
                    }
                }

                view.showRemoteCtrl(convert())
            }


        })


    }


    /**
     * Null or empty input leaves the stored serial and both caches unchanged.
     */
    override fun getRemoteCtrlInfo(subDeviceSerial: String?) {

        if(subDeviceSerial.isNullOrEmpty()){
            return
        }
        mSubDeviceSerial =subDeviceSerial

        view.showWaitingDialog()

        val getRemoteBasicReq = MultiPropShadowReq()

        val subDevSerial = mSubDeviceSerial
        // Sub-device properties are addressed by a serial that StringUtils.join builds from the
        // parent serial, "-" and the sub-device serial. Both this serial and the parent serial go
        // into joinSerial because the request mixes properties of both devices.
        val subDevFullSerial = StringUtils.join(deviceId.deviceSerial, "-", subDevSerial)
        val joinSerial =  mutableListOf<String>(subDevFullSerial)

        joinSerial.add(deviceId.deviceSerial)

        getRemoteBasicReq.multiDevicePropReqList = mutableListOf()
        getRemoteBasicReq.multiDevicePropReqList?.add(
            MultiPropShadowReq.MultiDevicePropReqListDTO(
                subDevFullSerial,
                "RemoteMgr",
                propId = "SingleRemoteBasicInfo"
            )
        )

        getRemoteBasicReq.multiDevicePropReqList?.add(
            MultiPropShadowReq.MultiDevicePropReqListDTO(
                subDevFullSerial,
                "RemoteMgr",
                propId = "RemoteLinkageParam"
            )
        )

        // The user list belongs to the hub itself, so it is requested under the plain parent
        // serial.
        getRemoteBasicReq.multiDevicePropReqList?.add(
            MultiPropShadowReq.MultiDevicePropReqListDTO(
                deviceId.deviceSerial,
                "UserMgr",
                propId = "UserInfoCfgList"
            )
        )

        val getMultiPropFromShadowReq  = OtapHelper.getMultiPropFromShadow(deviceId.deviceSerial, joinSerial, getRemoteBasicReq)
        getMultiPropFromShadowReq.subscribeAsync(object: AXEcoSubscriber<List<MultiPropShadowResp.PropShadowItem>>(view, deviceSerial = deviceId.deviceSerial){

            override fun finally_() {
                view.dismissWaitingDialog()
            }
            override fun onNext(t: List<MultiPropShadowResp.PropShadowItem>) {
                // Items are routed by the runtime type of their data, not by their position. A
                // kind missing from the response leaves its earlier cache value in place.
                t.forEach { propItem ->

                    if(propItem.data is BaseExtDevBasicResp) {
                        remoteCtrlBasicInfo = propItem.data as BaseExtDevBasicResp
                    }else if(propItem.data is RemoteLinkageParamsResp){
                        remoteCtrlLinkAlarm = propItem.data as RemoteLinkageParamsResp
                    }else if(propItem.data is List<*>){
                        // Cleared only in this branch, so a response without a list keeps the
                        // previous users.
                        userList.clear()

                        (propItem.data as List<*>).forEach{

                            if(it is UserConfigDTO){

                                // single-use users cannot be linked
                                if (it.userDuration != "single") {
                                    userList.add(UserInfo().copy(it))
                                }
                            }
                        }
                    }

                }
                // Shown even when some items were missing, in which case convert() works from
                // older or null caches.
                view.showRemoteCtrl(convert(),userList)
            }


        })

    }

    /**
     * Reads the two capability entries for the sub-device from the local database on an IO thread
     * and handles them on the main thread. The view is not updated here; the result only fills
     * remoteCap.
     */
    override fun getRemoteInfoCap(subDeviceSerial:String, childVersion: String) {

        val domainFuncList: MutableList<OTAPInfo> = ArrayList()
        domainFuncList.add(OTAPInfo("RemoteMgr", "SingleRemoteBasicInfo", ExtDevBasicCap::class.java))
        domainFuncList.add(OTAPInfo("RemoteMgr", "RemoteLinkageParam", RemoteLinkageParamCap::class.java))
        AlarmModuleDbHelper.getDeviceCapListByDomainFunctionFromDB(
                domainFuncList,
                context,
                StringUtils.join(deviceId.deviceSerial, "-", subDeviceSerial),
                deviceId.getKmpDeviceId(),
                childVersion
        )
                .subscribeOn(Schedulers.io())
                .doOnSubscribe {
                    addDisposable(it)
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : AXEcoSubscriber<List<OtapCapResp.PropActionCap>>(mView, deviceSerial = deviceId.deviceSerial) {
                    override fun onNext(t: List<OtapCapResp.PropActionCap>) {
                        // A new RemoteCap per emission; a capability type absent from the list
                        // leaves its field null.
                        remoteCap = RemoteCap()
                        t.forEach{
                            if (it.data is ExtDevBasicCap) {
                                remoteCap?.extDevBasicCap = it.data as ExtDevBasicCap
                            } else if (it.data is RemoteLinkageParamCap) {
                                remoteCap?.remoteLinkageParamCap = it.data as RemoteLinkageParamCap
                            }
                        }


                    }
                })

    }

    /**
     * Only deactivationMode is set. With a null mode the write is still sent, but on success
     * nothing is patched or announced.
     */
    override fun setDeactivationMode(mode: String?) {
        val basicInfo = BaseExtDevBasicResp()
        basicInfo.deactivationMode = mode
        setRemoteBasicInfo(basicInfo)
    }

    override fun setKeyFunction(keyId: Int, function: String?) {

        if(function.isNullOrEmpty()){
            return
        }

        val remoteAlarmParams = RemoteLinkageParamsResp()
        remoteAlarmParams.singleKeys = mutableListOf()
        // Existing keys are copied in so the request lists every key; only the matching entry is
        // replaced by a new one with the new function, or a new entry is appended for an unseen key ID.
        remoteCtrlLinkAlarm?.singleKeys?.let { remoteAlarmParams.singleKeys?.addAll(it) }

        // The fresh bean carries only keyID and singleFunction, so any other values the replaced
        // entry held are not carried over.
        val singleKey = RemoteLinkageParamsResp.SingleKeysBean()
        singleKey.keyID = keyId
        val index = remoteAlarmParams.singleKeys?.indexOfFirst { state -> state.keyID == keyId } ?: -1
        if (index >= 0) {
            remoteAlarmParams.singleKeys?.set(index, singleKey)
        } else {
            remoteAlarmParams.singleKeys?.add(singleKey)
        }

        // Set after insertion; the list holds this same object, so the function still reaches the
        // request. Example: with cached keys 1 and 2, setKeyFunction(2, f) sends key 1 unchanged
        // and a new key 2 with f.
        singleKey.singleFunction = function
        setRemoteLinkageParams(remoteAlarmParams)

    }

    /**
     * Example: userId 5 sends [5]; -1 sends an empty list, which clears the cached link on
     * success.
     */
    override fun setLinkUser(userId: Int) {

        val basicInfo = BaseExtDevBasicResp()
        basicInfo.userIDList= mutableListOf()
        // -1 means no linked user
        if(userId != -1){
            basicInfo.userIDList?.add(userId)
        }
        setRemoteBasicInfo(basicInfo)
    }




    /**
     * Sends the name alone; on success remoteCtrlBasicInfo.name is patched and the new name is
     * announced to listeners.
     */
    override fun setName(name: String) {
        val basicInfo = getRemoteCtrlBasic()
        basicInfo.name = name
        setRemoteBasicInfo(basicInfo)
    }




}
