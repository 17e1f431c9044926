/*
 * Lets the user add a sub-device by hand: they type its serial number and pick a device type, a
 * model and, for device type 3, a receiver, then an add dialog opens. onCreate reads the intent
 * extras, prefills the form from any model passed in, and may fetch the supported models in two
 * chained steps. The first step reads capability entries from the local database. The second reads
 * shadow properties built from those entries. The results are stored in the AXEcoDataManager for
 * this device serial, and the type and model dialogs build their lists from that data; checkInput
 * decides after every change whether Add is enabled.
 */
package hik.common.os.axalarmmodule.add.manual

import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.View
import androidx.core.content.IntentCompat
import hik.common.os.axalarmmodule.R
import hik.common.os.axalarmmodule.add.AddDeviceDialogFragment
import hik.common.os.axalarmmodule.add.AddSelectReceiverDialogFragment
import hik.common.os.axalarmmodule.add.RefactoryDialogFragment
import hik.common.os.axalarmmodule.add.ShowAddDeviceInterface
import hik.common.os.axalarmmodule.cache.database.AlarmModuleDbHelper
import hik.common.os.axalarmmodule.cache.database.OTAPInfo
import hik.common.os.axalarmmodule.cache.memory.AXEcoDataManager
import hik.common.os.axalarmmodule.cache.memory.AlarmDeviceRuntimeRegistry
import hik.common.os.axalarmmodule.common.base.BaseActivity
import hik.common.os.axalarmmodule.common.model.DeviceId
import hik.common.os.axalarmmodule.common.widget.ActionSheetListDialog
import hik.common.os.axalarmmodule.constant.ExtDevType
import hik.common.os.axalarmmodule.databinding.ActivityManualAddAxalarmmoduleBinding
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
import hik.common.os.axalarmmodule.utils.InputFilterOnlyLetterAndDigitChar

/**
 *  手动添加子设备界面
 */
class ManualAddDeviceActivity : BaseActivity(), ManualAddDeviceContract.View, ShowAddDeviceInterface {

    /**
     * Read lazily from the "INTENT_DEVICE_ID" parcelable extra. The !! throws on first use if the
     * activity was started without that extra, which happens when enter is called with a null
     * deviceId.
     */
    private val deviceId: DeviceId by lazy { createDeviceId(this) }
    /**
     * Looked up in AlarmDeviceRuntimeRegistry by the device serial, so reading it first forces
     * deviceId to resolve.
     */
    private val dataManager: AXEcoDataManager by lazy { createDataManager(this) }
    /**
     * When true, the type dialog offers only the types contained in ExtDevType.RemoteControl.type.
     */
    private var addRemoteCtrl: Boolean = false  // 是否添加遥控
    /**
     * Starts as the serial passed by the caller. handleAddClick replaces it with the trimmed text
     * of the serial field just before the add dialog opens.
     */
    private var seq: String = ""        // 子设备序列号
    /**
     * An empty string means no model is chosen, and Add stays disabled. In relation mode the
     * chosen value is a custom model key, not the mapped device model.
     */
    private var model: String = ""  // 子设备型号
    /**
     * The model dialog is built once over this same list instance. For that reason every refill
     * clears and adds to the list in place and never assigns a new list.
     */
    private val deviceModelList = mutableListOf<ActionSheetListDialog.ItemInfo>()
    /**
     * Each item holds a localized type name and, as its value, the ExtDevType name. The list is
     * filled only when the type dialog is first built.
     */
    private var deviceTypeList = mutableListOf<ActionSheetListDialog.ItemInfo>()     // 设备类型列表
    private val receiverList = mutableListOf<ActionSheetListDialog.ItemInfo>()
    /**
     * The dialog is created on first open and reused after that. Its type list reflects the cached
     * models as they were at that moment.
     */
    private var deviceTypeDlg: ActionSheetListDialog<ActionSheetListDialog.ItemInfo>? = null
    private var deviceModelDlg: ActionSheetListDialog<ActionSheetListDialog.ItemInfo>? = null
    private var receiverDlg: ActionSheetListDialog<ActionSheetListDialog.ItemInfo>? = null
    /**
     * Holds an ExtDevType name or null. Model lists are filtered by comparing it with
     * ExtDevType.getExtDevType(type)?.name.
     */
    private var devType: String? = null
    /**
     * Serial of the chosen receiver. For device type 3, Add stays disabled while this is null.
     */
    private var receiverId: String? = null
    /**
     * Forwarded to the add dialog. The receiver dialog gets a boolean that is true only when the
     * value is 4.
     */
    private var fromCode: Int = 1
    private lateinit var binding: ActivityManualAddAxalarmmoduleBinding
    /**
     * Stays -1 when the caller passes no user id.
     */
    private var userId = -1

    /**
     * initData must run before initView because the prefill reads seq and model. getModel runs
     * last, so its response can refill deviceModelList for a devType that the prefill set.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityManualAddAxalarmmoduleBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initData()
        initView()
        getModel()    // 获取支持模型列表
    }

    /**
     * The extra keys must match the ones written by enter. The sub-device serial key is the only
     * lowercase one.
     */
    private fun initData() {
        addRemoteCtrl = intent.getBooleanExtra("INTENT_ADD_REMOTE_CTRL", false)
        fromCode = intent.getIntExtra("INTENT_FROM_CODE", 1)
        seq = intent.getStringExtra("intent_sub_device_serial") ?: ""
        model = intent.getStringExtra("INTENT_DEVICE_MODEL") ?: ""
        userId = intent.getIntExtra("INTENT_USER_ID", -1)
    }

    private fun initView() {
        binding.run {
            titleBar.setTitle(R.string.ax_alarm_serial_input)
            titleBar.addBackButtonFinish()
            etSerialNum.setHint(R.string.ax_alarm_serial_nine)
            // Input is limited to 9 characters by the length filter. handleAddClick rejects
            // anything shorter, so Add only proceeds with exactly 9 characters.
            etSerialNum.filters = arrayOf(InputFilterOnlyLetterAndDigitChar(), InputFilter.LengthFilter(9))
            // Every edit re-runs checkInput, so the Add button follows the field's contents.
            etSerialNum.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable) {
                    checkInput()
                }

                override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

                }

                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

                }

            })

            // Setting the text fires the watcher above, which calls checkInput.
            if (seq.isNotEmpty()) {
                etSerialNum.setText(seq)
            }
            // A preset model fixes the device type and fills the model list before the user opens
            // any dialog. Which list it reads depends on whether the cached relation info came
            // from AvailableExDeviceInfo and lists the model among its original names.
            if (model.isNotEmpty()) {
                val modelRelationItem = dataManager.modelRelationItemInfo
                if (modelRelationItem != null && modelRelationItem.isAvailableExDeviceInfo && modelRelationItem.originalModel.contains(model)) {
                    // The model is a custom key that maps to a device model. Its type is resolved
                    // from the mapped model, and the list offers the custom keys instead. Example:
                    // with mapping {A1→D1, A2→D1} and both keys in originalModel, model A1
                    // resolves D1's type, and the D1 entry then adds both A1 and A2.
                    if (modelRelationItem.correspondRelationship.containsKey(model)) {
                        val deviceModel = ExtDeviceModelUtil.getDeviceModel(modelRelationItem.correspondRelationship[model]!!, this@ManualAddDeviceActivity)
                        deviceModel?.let {
                            val devTypeEnum = ExtDevType.getExtDevType(deviceModel.type)
                            devTypeEnum?.let {
                                devType = devTypeEnum.name
                                binding.tvDeviceType.setText(it.nameResId)
                            }
                            deviceModelList.clear()
                            // In this branch a filtered model with no custom key mapped to it adds
                            // nothing to the list.
                            val list = dataManager.changeExtDeviceModelList.filter { ExtDevType.getExtDevType(it.type)?.name == devType }
                            list.forEach {
                                val matchingKeys = modelRelationItem.correspondRelationship.filterValues { value -> value == it.model }.keys
                                matchingKeys.forEach {
                                    if (modelRelationItem.originalModel.contains(it)) {
                                        deviceModelList.add(ActionSheetListDialog.ItemInfo(it, it))
                                    }
                                }
                            }
                        }
                    } else {
                        // The model is an original name with no mapping. Its type comes from the
                        // model itself, and the list shows raw model names of that type from
                        // changeExtDeviceModelList.
                        val deviceModel = ExtDeviceModelUtil.getDeviceModel(model, this@ManualAddDeviceActivity)
                        deviceModel?.let {
                            val devTypeEnum = ExtDevType.getExtDevType(deviceModel.type)
                            devTypeEnum?.let {
                                devType = devTypeEnum.name
                                binding.tvDeviceType.setText(it.nameResId)
                            }
                            deviceModelList.clear()
                            val list = dataManager.changeExtDeviceModelList.filter { ExtDevType.getExtDevType(it.type)?.name == devType }
                            list.forEach {
                                deviceModelList.add(ActionSheetListDialog.ItemInfo(it.model, it.model))
                            }
                        }
                    }
                } else {
                    // No usable relation info, so this branch reads the older extDeviceModelList,
                    // which the SupportModelInfo path fills.
                    val deviceModel = ExtDeviceModelUtil.getDeviceModel(model, this@ManualAddDeviceActivity)
                    deviceModel?.let {
                        val devTypeEnum = ExtDevType.getExtDevType(deviceModel.type)
                        devTypeEnum?.let {
                            devType = devTypeEnum.name
                            binding.tvDeviceType.setText(it.nameResId)
                        }
                        deviceModelList.clear()
                        val list = dataManager.extDeviceModelList.filter { ExtDevType.getExtDevType(it.type)?.name == devType }
                        list.forEach {
                            deviceModelList.add(ActionSheetListDialog.ItemInfo(it.model, it.model))
                        }
                    }
                }

                // The subtype row and the model text are shown even when the model did not resolve
                // to a known device model.
                lyDeviceSubtype.visibility = View.VISIBLE
                tvSubdeviceType.setText(model)
            }
            btnAdd.setOnClickListener { handleAddClick(this@ManualAddDeviceActivity, it) }
            lyDeviceSubtype.setOnClickListener { handleDeviceModelClick(this@ManualAddDeviceActivity, it) }
            lyDeviceType.setOnClickListener { handleDeviceTypeClick(this@ManualAddDeviceActivity, it) }
            lyReceiver.setOnClickListener { handleReceiverClick(this@ManualAddDeviceActivity, it) }
            // Decided once here. Later cache changes do not show or hide the receiver row.
            lyReceiver.visibility = if (getDeviceType() == 3) View.VISIBLE else View.GONE
            // A preset model and serial may already meet every condition, so the button state is
            // set once after the prefill.
            checkInput()
        }
    }

    /**
     * The trimmed text becomes seq, so showAddDeviceDialog sends the current field value and not
     * the serial passed by the caller.
     */
    private fun handleAddClick(activity: ManualAddDeviceActivity, view: View) {
        activity.run {
            seq = binding.etSerialNum.text.toString().trim()
            if (seq.length < 9) {
                showToast(R.string.ax_alarm_serial_input_wrong)
                return
            }
            showAddDeviceDialog(true)
        }
    }

    private fun handleDeviceModelClick(activity: ManualAddDeviceActivity, view: View) {
        activity.showDeviceModelDlg()
    }

    private fun handleDeviceTypeClick(activity: ManualAddDeviceActivity, view: View) {
        activity.showDeviceTypeDlg()
    }

    private fun handleReceiverClick(activity: ManualAddDeviceActivity, view: View) {
        activity.showReceiverDlg()
    }

    /**
     * Can be null. Every comparison with 3 in this class is then false, so the receiver is neither
     * shown nor required.
     */
    private fun getDeviceType(): Int? {
        return dataManager.deviceType
    }

    /**
     * Calls getSupportExtDeviceModel when a model cache is empty or the relation info is null. A
     * device of type 3 always triggers a fetch.
     */
    private fun getModel() {
        // 已有缓存时仅类型为 3 的设备重新获取
        if (dataManager.extDeviceModelList.isNotEmpty() && dataManager.modelRelationItemInfo != null && getDeviceType() != 3) {
            return
        }
        getSupportExtDeviceModel()
    }

    /**
     * The waiting dialog opened here is closed by this subscriber's onError, or otherwise by the
     * finally_ of the second step. The query is for two domain and function pairs of
     * AlarmSystemMgr, keyed by serial, kmp id and cached version.
     */
    private fun getSupportExtDeviceModel() {
        showWaitingDialog()
        val list = arrayListOf<OTAPInfo>()
        list.add(OTAPInfo("AlarmSystemMgr", "SupportModelInfo"))
        list.add(OTAPInfo("AlarmSystemMgr", "AvailableExDeviceInfo"))
        AlarmModuleDbHelper.getDeviceCapListByDomainFunctionFromDB(list, this, deviceId.deviceSerial, deviceId.kmpDeviceId, dataManager.version)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .doOnSubscribe { addDisposable(it) }
            .subscribe(object : AXEcoSubscriber<List<OtapCapResp.PropActionCap>>(null, false, null, deviceId.deviceSerial) {
                override fun onError(e: Throwable) {
                    super.onError(e)
                    dismissWaitingDialog()
                }

                override fun onNext(t: List<OtapCapResp.PropActionCap>) {
                    // Each returned capability becomes one shadow request entry for this serial,
                    // with its domain and with its identifier as propId.
                    val req = MultiPropShadowReq()
                    req.multiDevicePropReqList = ArrayList()
                    t.forEach { cap ->
                        req.multiDevicePropReqList?.add(MultiPropShadowReq.MultiDevicePropReqListDTO(deviceId.deviceSerial, cap.domain, propId = cap.identifier))
                    }
                    getDeviceSupportExtModel(req)
                }
            })
    }

    /**
     * Turns the shadow response into the model caches in dataManager. AvailableExDeviceInfo data
     * takes priority, and SupportModelInfo is the fallback.
     */
    private fun getDeviceSupportExtModel(req: MultiPropShadowReq) {
        OtapHelper.getMultiPropFromShadow(deviceId.deviceSerial, arrayListOf(deviceId.deviceSerial), req)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .doOnSubscribe { addDisposable(it) }
            .subscribe(object : AXEcoSubscriber<List<MultiPropShadowResp.PropShadowItem>>(null, false, null, deviceId.deviceSerial) {
                // Closes the waiting dialog that getSupportExtDeviceModel opened.
                override fun finally_() {
                    dismissWaitingDialog()
                }

                // Items are sorted by the runtime type of data. A SupportModelResp is kept, and a
                // later one replaces an earlier one. AvailableExDeviceResp elements from every
                // list item are collected together, and all other data is ignored.
                override fun onNext(t: List<MultiPropShadowResp.PropShadowItem>) {
                    var exDeviceList: ArrayList<AvailableExDeviceResp>? = null
                    var supportModel: SupportModelResp? = null
                    for (item in t) {
                        if (item.data is SupportModelResp) {
                            supportModel = item.data as SupportModelResp
                            continue
                        }
                        if (item.data is List<*>) {
                            for (element in item.data as List<*>) {
                                if (element is AvailableExDeviceResp) {
                                    if (exDeviceList == null) {
                                        exDeviceList = ArrayList()
                                    }
                                    exDeviceList.add(element)
                                }
                            }
                        }
                    }
                    // 优先使用 AvailableExDeviceInfo，否则使用 SupportModelInfo
                    if (exDeviceList != null) {
                        // exDeviceList is created only when an element is added, so index 0 always
                        // exists here. Only the first entry's displayModel is kept.
                        dataManager.displayModel = exDeviceList[0].displayModel
                        // All three caches are reset before the refill, so no models from an
                        // earlier fetch remain.
                        dataManager.extDeviceModelList.clear()
                        dataManager.clearChangeExtDeviceModelList()
                        dataManager.modelRelationItemInfo = null
                        val info = ModelRelationItemInfo()
                        // Each model name that resolves is cached together with the
                        // belongDeviceType of its wireless entry. Every name, resolved or not, is
                        // recorded once in originalModel.
                        exDeviceList.forEach { exDevice ->
                            exDevice.wirelessInfo?.forEach { dto ->
                                dto.model?.forEach { s ->
                                    ExtDeviceModelUtil.getDeviceModel(s, this@ManualAddDeviceActivity)?.let {
                                        dataManager.addSupportExtDeviceModel(it, dto.belongDeviceType)
                                    }
                                    if (!info.originalModel.contains(s)) {
                                        info.originalModel.add(s)
                                    }
                                }
                                // 自定义型号 -> 设备型号
                                dto.modelRelation?.forEach { data ->
                                    data.customModel?.forEach { s ->
                                        if (!data.deviceModel.isNullOrEmpty()) {
                                            // A custom key repeated in later entries overwrites
                                            // the earlier mapping. Entries with an empty or null
                                            // deviceModel are skipped.
                                            info.correspondRelationship[s] = data.deviceModel!!
                                        }
                                    }
                                }
                            }
                        }
                        info.isAvailableExDeviceInfo = true
                        // dataManager derives baseModel from the relation info. Names in it that
                        // do not resolve to a device model are left out of
                        // changeExtDeviceModelList.
                        info.baseModel = dataManager.replaceModelsWithDeviceModels(info)
                        val modelList = mutableListOf<ExtDeviceModelInfo>()
                        info.baseModel.forEach { s ->
                            ExtDeviceModelUtil.getDeviceModel(s, this@ManualAddDeviceActivity)?.let {
                                modelList.add(it)
                            }
                        }
                        dataManager.setChangeExtDeviceModelList(modelList)
                        dataManager.modelRelationItemInfo = info
                        // The list is refilled only when a type is already selected, for example
                        // by the prefill. Otherwise it is filled when the user picks a type.
                        if (devType != null) {
                            deviceModelList.clear()
                            val modelRelationItemInfo = dataManager.modelRelationItemInfo
                            val list = dataManager.changeExtDeviceModelList.filter { ExtDevType.getExtDevType(it.type)?.name == devType }
                            list.forEach {
                                // A mapped device model adds those custom keys that appear in
                                // originalModel. An unmapped model adds its own name. Example:
                                // {A1→D1} and models D1 and D2 of the chosen type give A1 and D2.
                                if (modelRelationItemInfo!!.correspondRelationship.containsValue(it.model)) {
                                    val matchingKeys = modelRelationItemInfo.correspondRelationship.filterValues { value -> value == it.model }.keys
                                    matchingKeys.forEach { key ->
                                        if (modelRelationItemInfo.originalModel.contains(key)) {
                                            deviceModelList.add(ActionSheetListDialog.ItemInfo(key, key))
                                        }
                                    }
                                } else {
                                    deviceModelList.add(ActionSheetListDialog.ItemInfo(it.model, it.model))
                                }
                            }
                        }
                    } else if (supportModel != null) {
                        dataManager.extDeviceModelList.clear()
                        dataManager.clearChangeExtDeviceModelList()
                        dataManager.modelRelationItemInfo = null
                        val info = ModelRelationItemInfo()
                        supportModel.detectorModelList?.forEach { s ->
                            ExtDeviceModelUtil.getDeviceModel(s, this@ManualAddDeviceActivity)?.let {
                                dataManager.addSupportExtDeviceModel(it)
                            }
                        }
                        supportModel.sirenModelList?.forEach { s ->
                            ExtDeviceModelUtil.getDeviceModel(s, this@ManualAddDeviceActivity)?.let {
                                dataManager.addSupportExtDeviceModel(it)
                            }
                        }
                        supportModel.keypadModelList?.forEach { s ->
                            ExtDeviceModelUtil.getDeviceModel(s, this@ManualAddDeviceActivity)?.let {
                                dataManager.addSupportExtDeviceModel(it)
                            }
                        }
                        supportModel.remoteModelList?.forEach { s ->
                            ExtDeviceModelUtil.getDeviceModel(s, this@ManualAddDeviceActivity)?.let {
                                dataManager.addSupportExtDeviceModel(it)
                            }
                        }
                        info.isAvailableExDeviceInfo = false
                        dataManager.modelRelationItemInfo = info
                        if (devType != null) {
                            deviceModelList.clear()
                            val list = dataManager.extDeviceModelList.filter { ExtDevType.getExtDevType(it.type)?.name == devType }
                            list.forEach {
                                deviceModelList.add(ActionSheetListDialog.ItemInfo(it.model, it.model))
                            }
                        }
                    }
                }
            })
    }

    /**
     * Called back with the chosen receiver. A null devInfo clears both the id and the label, which
     * disables Add for device type 3.
     */
    override fun selectReceiver(devInfo: ExtDeviceInfo?) {
        receiverId = devInfo?.getSerialNumber()
        binding.tvReceiver.text = devInfo?.getName()
        checkInput()
    }

    /**
     * Sends the current model, seq, fromCode, userId and receiverId, so the caller must update seq
     * first, as handleAddClick does.
     */
    override fun showAddDeviceDialog(showTip: Boolean) {
        val dlg = AddDeviceDialogFragment.newInstance(model, seq, fromCode, userId, receiverId, showTip, deviceId)
        dlg.show(supportFragmentManager, null)
    }

    /**
     * Needs only the model, the tip flag and the device id.
     */
    override fun showRefactoryDialog(showTip: Boolean) {
        val dlg = RefactoryDialogFragment.newInstance(model, showTip, deviceId)
        dlg.show(supportFragmentManager, null)
    }

    /**
     * The dialog keeps the deviceModelList instance it was built with. Refills made after a type
     * change or a fetch therefore show up without rebuilding the dialog.
     */
    private fun showDeviceModelDlg() {
        if (deviceModelDlg == null) {
            deviceModelDlg = ActionSheetListDialog(this, deviceModelList, object : ActionSheetListDialog.ActionSheetListClickListener {
                override fun onActionItemClick(position: Int) {
                    // Value and name are equal for every model item, and a null value becomes an
                    // empty model.
                    model = deviceModelList[position].value ?: ""
                    binding.tvSubdeviceType.text = model
                    checkInput()
                }

            })
        }
        deviceModelDlg?.show()
    }

    /**
     * Collects one ExtDevType per distinct raw type from the cache that matches the relation mode.
     * The permission filter is applied next, and the result becomes the dialog items.
     */
    private fun showDeviceTypeDlg() {
        if (deviceTypeDlg == null) {
            val deviceTypeListTemp = mutableListOf<ExtDevType>()
            val modelRelationInfo = dataManager.modelRelationItemInfo
            if (modelRelationInfo != null && modelRelationInfo.isAvailableExDeviceInfo) {
                dataManager.changeExtDeviceModelList.forEach {
                    // ExtDevType.type is checked with contains, so raw types already covered by a
                    // collected enum are skipped.
                    if (deviceTypeListTemp.find { temp -> temp.type.contains(it.type) } == null) {
                        if (addRemoteCtrl) {// 仅添加遥控器
                            if (ExtDevType.RemoteControl.type.contains(it.type)) {
                                ExtDevType.getExtDevType(it.type)?.let {
                                    deviceTypeListTemp.add(it)
                                }
                            }
                        } else {
                            ExtDevType.getExtDevType(it.type)?.let {
                                deviceTypeListTemp.add(it)
                            }
                        }
                    }
                }
            } else {
                dataManager.extDeviceModelList.forEach {
                    if (deviceTypeListTemp.find { temp -> temp.type.contains(it.type) } == null) {
                        if (addRemoteCtrl) {// 仅添加遥控器
                            if (ExtDevType.RemoteControl.type.contains(it.type)) {
                                ExtDevType.getExtDevType(it.type)?.let {
                                    deviceTypeListTemp.add(it)
                                }
                            }
                        } else {
                            ExtDevType.getExtDevType(it.type)?.let {
                                deviceTypeListTemp.add(it)
                            }
                        }
                    }
                }
            }

            // Sorting by ordinal puts the types in enum order, whatever the order of the cache.
            if (deviceTypeListTemp.size > 1) {
                deviceTypeListTemp.sortBy { it.ordinal }
            }

            val currentUser = UserManager.getCurrentUser(deviceId.deviceSerial)
            // A user without childDevSettingMgr who supports adding remote controls keeps only
            // RemoteControl. If that type was not collected, the list is empty. A null user is not
            // filtered.
            if (currentUser?.childDevSettingMgr != true && currentUser?.supportAddRemoteCtrl(deviceId.deviceSerial) == true) {
                // 无子设备管理权限时仅可添加遥控器
                val filterList = mutableListOf<ExtDevType>()
                deviceTypeListTemp.firstOrNull { it == ExtDevType.RemoteControl }?.let { filterList.add(it) }
                deviceTypeListTemp.clear()
                deviceTypeListTemp.addAll(filterList)
            }
            deviceTypeListTemp.forEach {
                deviceTypeList.add(ActionSheetListDialog.ItemInfo(getString(it.nameResId), it.name))
            }
            deviceTypeDlg = ActionSheetListDialog(this, deviceTypeList, object : ActionSheetListDialog.ActionSheetListClickListener {
                // Picking a type clears the model and shows the "please choose" prompt. checkInput
                // then disables Add until a model is picked again.
                override fun onActionItemClick(position: Int) {
                    binding.tvDeviceType.text = deviceTypeList[position].name
                    devType = deviceTypeList[position].value
                    model = ""
                    binding.lyDeviceSubtype.visibility = View.VISIBLE
                    binding.tvSubdeviceType.text = getString(R.string.ax_alarm_please_choose)
                    deviceModelList.clear()

                    // Uses the modelRelationInfo captured when this dialog was built, not a fresh
                    // read of dataManager.
                    if (modelRelationInfo != null && modelRelationInfo.isAvailableExDeviceInfo) {
                        val list = dataManager.changeExtDeviceModelList.filter { ExtDevType.getExtDevType(it.type)?.name == devType }
                        list.forEach {
                            if (modelRelationInfo.correspondRelationship.containsValue(it.model)) {
                                val matchingKeys = modelRelationInfo.correspondRelationship.filterValues { value -> value == it.model }.keys
                                matchingKeys.forEach { key ->
                                    if (modelRelationInfo.originalModel.contains(key)) {
                                        deviceModelList.add(ActionSheetListDialog.ItemInfo(key, key))
                                    }
                                }
                            } else {
                                deviceModelList.add(ActionSheetListDialog.ItemInfo(it.model, it.model))
                            }
                        }
                    } else {
                        val list = dataManager.extDeviceModelList.filter { ExtDevType.getExtDevType(it.type)?.name == devType }
                        list.forEach {
                            deviceModelList.add(ActionSheetListDialog.ItemInfo(it.model, it.model))
                        }
                    }

                    checkInput()
                }

            })
        }
        deviceTypeDlg?.show()
    }

    /**
     * A new receiver dialog is created on every tap, with the current type, model and receiverId
     * passed as the preselection.
     */
    private fun showReceiverDlg() {
        val dlg = AddSelectReceiverDialogFragment.newInstance("SingleAdd", devType, model, fromCode == 4, deviceId, receiverId)
        dlg.show(supportFragmentManager, null)
    }

    /**
     * Add is enabled only when the serial is not empty, a model is chosen and, for device type 3,
     * a receiver is chosen. The 9-character rule is checked only on click.
     */
    private fun checkInput() {
        if (binding.etSerialNum.text.toString().isEmpty()) {
            binding.btnAdd.isEnabled = false
            return
        }
        if (model.isEmpty()) {
            binding.btnAdd.isEnabled = false
            return
        }
        if (getDeviceType() == 3 && receiverId == null) {
            binding.btnAdd.isEnabled = false
            return
        }
        binding.btnAdd.isEnabled = true
    }

    companion object {
        private fun createDeviceId(activity: ManualAddDeviceActivity): DeviceId {
            // Throws NullPointerException if the extra is missing.
            return IntentCompat.getParcelableExtra(activity.intent, "INTENT_DEVICE_ID", DeviceId::class.java)!!
        }

        private fun createDataManager(activity: ManualAddDeviceActivity): AXEcoDataManager {
            return AlarmDeviceRuntimeRegistry.dataManager(activity.deviceId.deviceSerial)
        }

        /**
         * The serial, model and deviceId extras are written only when they are not null. Omitting
         * deviceId makes createDeviceId throw once the activity first reads deviceId.
         */
        fun enter(context: Context, addRemoteCtrl: Boolean, fromCode: Int, subDeviceSerial: String? = null, userId: Int = -1, model: String? = null, deviceId: DeviceId? = null) {
            val intent = Intent(context, ManualAddDeviceActivity::class.java).apply {
                putExtra("INTENT_ADD_REMOTE_CTRL", addRemoteCtrl)
                putExtra("INTENT_FROM_CODE", fromCode)
                subDeviceSerial?.let { putExtra("intent_sub_device_serial", it) }
                model?.let { putExtra("INTENT_DEVICE_MODEL", it) }
                putExtra("INTENT_USER_ID", userId)
                deviceId?.let { putExtra("INTENT_DEVICE_ID", it) }
            }
            context.startActivity(intent)
        }
    }
}
