/*
 * Runs a QR-scan screen that adds an accessory to an alarm host identified by the deviceId extra.
 * On creation, getModel decides whether to reload the host's supported accessory models. Reloading
 * reads capability entries from the local database, then asks the device shadow for those
 * properties, then rebuilds the model lists and model-relation info in the AXEcoDataManager for
 * this serial. handleQrCode checks each scanned model against that state, the remote-control mode
 * and the current user's permissions. It then opens the add dialog, a receiver-selection dialog
 * for device type 3, or manual entry when the code held no model.
 */
package hik.common.os.axalarmmodule.add.qrcode

import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers
import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.core.content.IntentCompat

import hik.common.os.axalarmmodule.R
import hik.common.os.axalarmmodule.add.AddDeviceDialogFragment
import hik.common.os.axalarmmodule.add.AddSelectReceiverDialogFragment
import hik.common.os.axalarmmodule.add.RefactoryDialogFragment
import hik.common.os.axalarmmodule.add.ShowAddDeviceInterface
import hik.common.os.axalarmmodule.add.manual.ManualAddDeviceActivity
import hik.common.os.axalarmmodule.cache.database.AlarmModuleDbHelper
import hik.common.os.axalarmmodule.cache.database.OTAPInfo
import hik.common.os.axalarmmodule.cache.memory.AXEcoDataManager
import hik.common.os.axalarmmodule.cache.memory.AlarmDeviceRuntimeRegistry
import hik.common.os.axalarmmodule.common.model.DeviceId
import hik.common.os.axalarmmodule.common.qrcode.activity.QrCodeCaptureActivity
import hik.common.os.axalarmmodule.constant.ExtDevType
import hik.common.os.axalarmmodule.http.api.AXEcoSubscriber
import hik.common.os.axalarmmodule.http.api.OtapHelper
import hik.common.os.axalarmmodule.http.req.ys.MultiPropShadowReq
import hik.common.os.axalarmmodule.http.req.ys.MultiPropShadowResp
import hik.common.os.axalarmmodule.http.resp.AvailableExDeviceResp
import hik.common.os.axalarmmodule.http.resp.OtapCapResp
import hik.common.os.axalarmmodule.http.resp.SupportModelResp
import hik.common.os.axalarmmodule.main.model.ExtDeviceInfo
import hik.common.os.axalarmmodule.main.model.ModelRelationItemInfo
import hik.common.os.axalarmmodule.model.ExtDeviceModelInfo
import hik.common.os.axalarmmodule.setting.user.UserManager
import hik.common.os.axalarmmodule.utils.ExtDeviceModelUtil

import java.util.ArrayList

class AlarmScanCodeActivity : QrCodeCaptureActivity(), ShowAddDeviceInterface {

    /**
     * Entry-origin codes carried in INTENT_FROM_CODE. This screen defaults to FROM_ALARM_DETAIL,
     * tests only FROM_SINGLE_ALARM itself, and passes the value on to the dialogs and manual-add
     * screen.
     */
    companion object {
        const val FROM_ALARM_DETAIL = 1
        const val FROM_WIZARD = 2
        const val FROM_USER_REMOTE_CTRL = 3
        const val FROM_SINGLE_ALARM = 4

        /**
         * Callers must pass a deviceId. The extra is written only when non-null, and the lazy
         * deviceId property reads it with !!, so starting without one throws on first access in
         * onCreate.
         */
        fun enter(
            context: Context,
            fromCode: Int = 1,
            relateUserId: Int = -1,
            addRemoteCtrl: Boolean = false,
            deviceId: DeviceId? = null
        ) {
            val intent = Intent(context, AlarmScanCodeActivity::class.java)
            intent.putExtra("INTENT_ADD_REMOTE_CTRL", addRemoteCtrl)
            intent.putExtra("INTENT_FROM_CODE", fromCode)
            intent.putExtra("INTENT_USER_ID", relateUserId)
            if (deviceId != null){
                intent.putExtra("INTENT_DEVICE_ID",deviceId)
            }
            context.startActivity(intent)
        }
    }

    private var addRemoteCtrl = false
    /**
     * Resolved on first use, which is getModel in onCreate through dataManager.
     */
    private val deviceId: DeviceId by lazy {
        IntentCompat.getParcelableExtra(intent, "INTENT_DEVICE_ID", DeviceId::class.java)!!
    }
    /**
     * Holds the model lists, relation info, device type and displayModel. The shadow callback
     * writes them and handleQrCode reads them, so they must be filled before a scan is checked.
     */
    private val dataManager: AXEcoDataManager by lazy {
        AlarmDeviceRuntimeRegistry.dataManager(deviceId.deviceSerial)
    }
    /**
     * Serial of the receiving host chosen in selectReceiver. It stays null until a receiver is
     * picked, and a null devInfo resets it to null.
     */
    private var receiverId: String? = null
    private var fromCode = FROM_ALARM_DETAIL
    private var relateUserId = -1
    /**
     * model and serial are set only after a scan passes every check, so the dialogs get empty
     * strings before the first accepted scan.
     */
    private var model: String = ""
    private var serial: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        addRemoteCtrl = intent.getBooleanExtra("INTENT_ADD_REMOTE_CTRL", false)
        fromCode = intent.getIntExtra("INTENT_FROM_CODE", FROM_ALARM_DETAIL)
        relateUserId = intent.getIntExtra("INTENT_USER_ID", -1)
        // Runs after the extras are read, so relateUserId and fromCode are already set when the
        // load starts.
        getModel()
    }

    override fun addRightButton() {
        // Example: displayModel is null before any available-accessory data arrives, so the button
        // shows. It is true or false once copied from the first AvailableExDeviceResp, and only
        // false hides it.
        if (dataManager.displayModel == null || dataManager.displayModel == true) {
            super.addRightButton()
        }
    }

    override fun showAddDeviceDialog(showTip: Boolean) {
        AddDeviceDialogFragment.newInstance(
            model,
            serial,
            fromCode,
            relateUserId,
            receiverId,
            showTip,
            deviceId
        ).show(supportFragmentManager, null)
    }

    override fun showRefactoryDialog(showTip: Boolean) {
        RefactoryDialogFragment.newInstance(model, showTip, deviceId)
            .show(supportFragmentManager, null)
    }

    /**
     * Callback from the receiver dialog. It records the chosen host and reopens the add dialog
     * with the tip shown.
     */
    override fun selectReceiver(devInfo: ExtDeviceInfo?) {
        receiverId = devInfo?.serialNumber
        showAddDeviceDialog(true)
    }

    override fun gotoManualAdd() {
        ManualAddDeviceActivity.enter(this, addRemoteCtrl, fromCode, null, relateUserId, deviceId = deviceId)
    }

    /**
     * Stops the scanner first. Every rejecting branch below shows a toast and calls startScan
     * again, so the user can retry without leaving the screen.
     */
    override fun handleQrCode(model: String, serial: String) {
        stopScannerView()
        if (serial.isEmpty()) {
            showToast(R.string.ax_alarm_serial_illegal)
            startScan()
            return
        }
        // A code that carries only a serial skips all model checks and opens manual add with that
        // serial prefilled.
        if (model.isNotEmpty()) {
            var deviceModel: ExtDeviceModelInfo? = null
            val availableExDeviceInfo = dataManager.modelRelationItemInfo
            //如果支持可用配件，再找可用配件的model列表
            if (availableExDeviceInfo?.isAvailableExDeviceInfo == true) {
                // The scanned model must be listed in originalModel. It is then matched through
                // correspondRelationship: a scanned model with a mapping to another model is
                // looked up under that other name, and one with no mapping is looked up as itself.
                if (availableExDeviceInfo.originalModel.contains(model)) {
                    val relationModel: String =
                        availableExDeviceInfo.correspondRelationship[model] ?: model
                    deviceModel = dataManager.changeExtDeviceModelList.find {
                        it.model == relationModel
                    }
                }
            } else {
                // Used when relation info is null or marks the built-in list, and matches the
                // scanned model exactly.
                deviceModel = dataManager.extDeviceModelList.find { it.model == model }
            }
            if (deviceModel == null) {
                showToast(R.string.ax_alarm_nonsupport_model)
                startScan()
                return
            }
            // In remote-control mode, only models whose type is in the remote-control set are
            // accepted. Anything else is reported as an illegal serial.
            if (addRemoteCtrl && deviceModel.type !in ExtDevType.RemoteControl.type) {
                showToast(R.string.ax_alarm_serial_illegal)
                startScan()
                return
            }

            //判断是否有不支持子设备配置权限
            val selectedUserInfo = UserManager.getCurrentUser(deviceId.deviceSerial)
            if (selectedUserInfo?.childDevSettingMgr != true) {
                //不支持子设备配置权限，则判断是否支持增加遥控器，避免增加各种传感器
                if (selectedUserInfo?.supportAddRemoteCtrl(deviceId.deviceSerial) == true && deviceModel.type !in ExtDevType.RemoteControl.type) {
                    showToast(R.string.ax_alarm_no_permission)
                    startScan()
                    return
                }
            }

            // Stored before either dialog opens, because showAddDeviceDialog reads these fields.
            this.model = model
            this.serial = serial
            //设备类型为3时需先选择接收主机，否则直接弹出添加设备框
            val type = dataManager.deviceType
            if (type != 3) {
                showAddDeviceDialog(true)
            } else {
                // model is never empty in this branch, so "AddRemoteCtrl" is chosen only when
                // deviceModel.type is empty and still counts as a remote-control type. Every other
                // case uses "SingleAdd".
                val entrance =if (deviceModel.type in ExtDevType.RemoteControl.type &&(model.isEmpty()|| deviceModel.type.isEmpty())) "AddRemoteCtrl" else "SingleAdd"
                AddSelectReceiverDialogFragment.newInstance(
                    entrance,
                    deviceModel.type,
                    model,
                    fromCode == FROM_SINGLE_ALARM,
                    deviceId,
                    receiverId
                ).show(supportFragmentManager, null)
            }
        } else {
            ManualAddDeviceActivity.enter(this, addRemoteCtrl, fromCode, serial, relateUserId, null, deviceId)
        }
    }


    /**
     * Asks the shadow service for the requested properties of this one serial. The result is
     * handled on the main thread, and the subscription is registered through addDisposable.
     */
    private fun getDeviceSupportExtModel(deviceShadowProp: MultiPropShadowReq) {
        OtapHelper.getMultiPropFromShadow(
            deviceId.deviceSerial,
            mutableListOf(deviceId.deviceSerial),
            deviceShadowProp
        )
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .doOnSubscribe {
                addDisposable(it)
            }
            .subscribe(object :
                AXEcoSubscriber<List<MultiPropShadowResp.PropShadowItem>>(showToast = false, deviceSerial = deviceId.deviceSerial){
                // Sorts the returned items. A SupportModelResp is kept, with the last one winning
                // if several arrive. Any list is flattened into AvailableExDeviceResp entries, and
                // other element types are ignored.
                override fun onNext(t: List<MultiPropShadowResp.PropShadowItem>) {
                    var availableExDeviceList: ArrayList<AvailableExDeviceResp>? = null
                    var supportExtModel: SupportModelResp? = null
                    t.forEach {
                        when (val responseValue = it.data) {
                            is SupportModelResp -> {
                                supportExtModel = responseValue
                            }
                            is List<*> -> {
                                responseValue.forEach { devObj ->
                                    if (devObj is AvailableExDeviceResp) {
                                        if (availableExDeviceList == null) {
                                            availableExDeviceList = arrayListOf()
                                        }
                                        availableExDeviceList?.add(devObj)
                                    }
                                }
                            }
                        }
                    }
                    // Available-accessory data wins over the SupportModelResp. The list is created
                    // only when an item is added, so a non-null list has at least one element and
                    // it[0] exists.
                    availableExDeviceList?.let {
                        dataManager.displayModel = it[0].displayModel
                        // Clears the previous lists and relation info before rebuilding, so a
                        // reload replaces the old models instead of adding duplicates.
                        dataManager.extDeviceModelList.clear()
                        dataManager.clearChangeExtDeviceModelList()
                        dataManager.modelRelationItemInfo = null
                        val modelRelationItemInfo = ModelRelationItemInfo()
                        it.forEach {
                            val deviceInfoList = it.wirelessInfo
                            deviceInfoList?.forEach { wirelessInfo ->
                                val models = wirelessInfo.model
                                models?.forEach {
                                    ExtDeviceModelUtil.getDeviceModel(it, this@AlarmScanCodeActivity)?.let { modelInfo ->
                                        dataManager.addSupportExtDeviceModel(
                                            modelInfo,
                                            wirelessInfo.belongDeviceType
                                        )
                                    }

                                    // originalModel collects each raw model name once, however
                                    // many wireless groups list it.
                                    if (!modelRelationItemInfo.originalModel.contains(it)) {
                                        modelRelationItemInfo.originalModel.add(it)
                                    }
                                }
                                val modelRelationships = wirelessInfo.modelRelation
                                modelRelationships?.forEach { relation ->
                                    relation.customModel?.forEach { customModel ->
                                        if (!relation.deviceModel.isNullOrEmpty()) {
                                            // Maps each custom model to its device model. A later
                                            // relation for the same custom model overwrites an
                                            // earlier one, and relations with a null or empty
                                            // deviceModel are skipped.
                                            modelRelationItemInfo.correspondRelationship.put(
                                                customModel,
                                                relation.deviceModel!!
                                            )
                                        }
                                    }
                                }
                            }
                        }
                        // Marking the info as available-accessory data sends handleQrCode down the
                        // relation lookup path.
                        modelRelationItemInfo.isAvailableExDeviceInfo = true
                        modelRelationItemInfo.baseModel =
                            dataManager.replaceModelsWithDeviceModels(modelRelationItemInfo)
                        // Base models that ExtDeviceModelUtil cannot resolve are dropped by
                        // mapNotNull, so a scan of such a model is later reported as unsupported.
                        dataManager.setChangeExtDeviceModelList(
                            modelRelationItemInfo.baseModel.mapNotNull { ExtDeviceModelUtil.getDeviceModel(it, this@AlarmScanCodeActivity) })
                        dataManager.modelRelationItemInfo = modelRelationItemInfo
                    } ?: let {
                        // Used only when no available-accessory list came back. If neither
                        // response type arrives, the data manager keeps whatever it held before.
                        supportExtModel?.let {
                            //如果支持可用配件，则不用获取内置的
                            dataManager.extDeviceModelList.clear()
                            dataManager.clearChangeExtDeviceModelList()
                            dataManager.modelRelationItemInfo = null
                            val modelRelationItemInfo = ModelRelationItemInfo()
                            it.detectorModelList?.forEach {
                                ExtDeviceModelUtil.getDeviceModel(it, this@AlarmScanCodeActivity)?.let {
                                    dataManager.addSupportExtDeviceModel(it)
                                }
                            }
                            it.sirenModelList?.forEach {
                                ExtDeviceModelUtil.getDeviceModel(it, this@AlarmScanCodeActivity)?.let {
                                    dataManager.addSupportExtDeviceModel(it)
                                }
                            }
                            it.keypadModelList?.forEach {
                                ExtDeviceModelUtil.getDeviceModel(it, this@AlarmScanCodeActivity)?.let {
                                    dataManager.addSupportExtDeviceModel(it)
                                }
                            }
                            it.remoteModelList?.forEach {
                                ExtDeviceModelUtil.getDeviceModel(it, this@AlarmScanCodeActivity)?.let {
                                    dataManager.addSupportExtDeviceModel(it)
                                }
                            }
                            // false makes handleQrCode match against extDeviceModelList directly.
                            modelRelationItemInfo.isAvailableExDeviceInfo = false
                            dataManager.modelRelationItemInfo = modelRelationItemInfo
                        }

                    }
                }

                // Closes the waiting dialog opened in getSupportExtDeviceModel, which ends the
                // load chain.
                override fun finally_() {
                    dismissWaitingDialog()
                }
            })
    }

    /**
     * Skips the reload only when models are cached, relation info exists and the device type is
     * not 3. Example: a type-3 host reloads on every open, and so does a host whose list is empty.
     */
    private fun getModel() {
        //如果之前获取过model，后续就不再获取
        if (dataManager.extDeviceModelList.isNotEmpty()) {
            val deviceType = dataManager.deviceType
            if (dataManager.modelRelationItemInfo != null && (deviceType == null || deviceType != 3)) {
                return
            }
        }
        getSupportExtDeviceModel()
    }

    /**
     * Shows the waiting dialog, then reads the capability entries for the two AlarmSystemMgr
     * functions from the database, keyed by serial, kmp device id and data-manager version.
     */
    private fun getSupportExtDeviceModel() {
        showWaitingDialog()
        val otapInfoList = arrayListOf<OTAPInfo>()
        otapInfoList.add(OTAPInfo("AlarmSystemMgr", "SupportModelInfo"))
        otapInfoList.add(OTAPInfo("AlarmSystemMgr", "AvailableExDeviceInfo"))

        AlarmModuleDbHelper.getDeviceCapListByDomainFunctionFromDB(
            otapInfoList,
            this,
            deviceId.deviceSerial,
            deviceId.kmpDeviceId,
            dataManager.version
        )
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .doOnSubscribe {
                addDisposable(it)

            }
            .subscribe(object :
                AXEcoSubscriber<List<OtapCapResp.PropActionCap>>(showToast = false, deviceSerial = deviceId.deviceSerial) {
                // On failure the shadow step never runs, so the dialog is dismissed here.
                override fun onError(e: Throwable) {
                    super.onError(e)
                    dismissWaitingDialog()
                }

                // Turns each capability into a shadow request that uses its domain and identifier
                // as propId. The shadow call is made even when the list is empty.
                override fun onNext(t: List<OtapCapResp.PropActionCap>) {
                    val deviceShadowProp = MultiPropShadowReq()
                    deviceShadowProp.multiDevicePropReqList = arrayListOf()
                    t.forEach {
                        deviceShadowProp.multiDevicePropReqList?.add(
                            MultiPropShadowReq.MultiDevicePropReqListDTO(
                                deviceId.deviceSerial,
                                it.domain,
                                propId = it.identifier
                            )
                        )
                    }
                    getDeviceSupportExtModel(deviceShadowProp)
                }
            })

    }


}
