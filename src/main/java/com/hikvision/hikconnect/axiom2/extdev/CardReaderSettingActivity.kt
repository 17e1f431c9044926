/*
 * Shows and edits the settings of one card reader on an alarm host. onCreate reads the reader id
 * and display data from intent extras, wires every row to a click or switch listener, and sends
 * one merged request for the reader's config, its capability (when the presenter has none) and the
 * module lock config, whose responses go to a CardReaderInitObserver. bindDeviceSettings takes the
 * loaded reader, capability and lock, stores them in fields and sets each row's visibility and
 * text from them. devName, seq and modelKey feed updateDeviceHeader, and subSystemItems is the
 * list handed to the subsystem dialog when that dialog is first created.
 */
package com.hikvision.hikconnect.axiom2.extdev

import android.app.AlertDialog
import android.os.Bundle
import android.view.View

import com.bigkoo.pickerview.view.OptionsPickerView
import com.hikvision.hikconnect.axiom2.R
import com.hikvision.hikconnect.axiom2.arouter.Axiom2Service
import com.hikvision.hikconnect.axiom2.base.BaseActivity
import com.hikvision.hikconnect.axiom2.constant.AccessModuleTypeEnum
import com.hikvision.hikconnect.axiom2.constant.ExtDevType
import com.hikvision.hikconnect.axiom2.constant.ExtDeviceModelEnum
import com.hikvision.hikconnect.axiom2.databinding.ActivityCardReaderSettingAxiom2ComponentBinding
import com.hikvision.hikconnect.axiom2.http.Axiom2HttpUtil
import com.hikvision.hikconnect.axiom2.http.bean.AlarmHostCap
import com.hikvision.hikconnect.axiom2.http.bean.BaseResponseStatusResp
import com.hikvision.hikconnect.axiom2.http.bean.CardReaderCapResp
import com.hikvision.hikconnect.axiom2.http.bean.CardReaderConfigSearchByPageReq
import com.hikvision.hikconnect.axiom2.http.bean.CardReaderInfo
import com.hikvision.hikconnect.axiom2.http.bean.ModuleLockCapResp
import com.hikvision.hikconnect.axiom2.http.bean.ModuleLockConfigSearchByPageReq
import com.hikvision.hikconnect.axiom2.http.bean.ModuleLockResp
import com.hikvision.hikconnect.axiom2.http.bean.constant.OperationMode
import com.hikvision.hikconnect.axiom2.widget.MultiSelectDialog

import ezpm.armprocess.AlarmHostStatusManager
import app.model.DeviceCapStore as IsapiDataCache
import ezpm.callback.NameEditCallback
import ezpm.extdev.CardReaderClickListener
import ezpm.extdev.CardReaderQuerySubscriber as CardReaderInitObserver
import ezpm.extdev.CardReaderSettingListener
import ezpm.extdev.CardReaderSubSystemSelector
import app.util4.DeviceConfigCache as AxiomHostManager
import app.util4.CommonUtils2 as TimeFormatter
import ezpm.launcher.ActivityLauncher
import com.alibaba.android.arouter.launcher.ARouter
import ezpm.service.ServiceLocator as ServiceManager
import ezpm.dialog9.EditTextDialogBuilder
import ezpm.dialog9.MultiSelectDialog2 as MultiSelectListDialog
import ezpm.dialog9.OperationModeHolder
import ezpm.dialog9.ActionSheetListDialog2
import ezpm.dialog9.OperationModeSelectDialog
import app.timepicker.ShareFileHelper

import hik.common.os.axalarmmodule.api.model.HCChannelType
import hik.common.os.axalarmmodule.api.service.AlarmModuleService

import io.reactivex.Observable

class CardReaderSettingActivity : BaseActivity() {
    /**
     * Assigned in onCreate, so bindDeviceSettings and updateDeviceHeader must not run before it;
     * reading a lateinit property before assignment throws.
     */
    private lateinit var binding: ActivityCardReaderSettingAxiom2ComponentBinding
    /**
     * Created in onCreate with the activity passed as both arguments; the load step reads its
     * view, mDeviceId, hostConfigCap and cardReaderCap.
     */
    var presenter: CardReaderSettingPresenter? = null

    /**
     * These four hold the last data passed to bindDeviceSettings and stay null until then.
     */
    internal var cardReaderCap: CardReaderCapResp.CardReaderCap? = null
    internal var moduleLockCap: ModuleLockCapResp? = null
    internal var cardReader: CardReaderInfo.CardReader? = null
    internal var moduleLock: ModuleLockResp.ModuleLock? = null

    private var editNameDialog: EditTextDialogBuilder? = null
    private var subSystemDialog: MultiSelectListDialog? = null

    /**
     * Cleared and refilled on each bind from the capability's opt list; an opt entry is skipped
     * when OperationMode.getValue returns null for it.
     */
    val operationModeItems: ArrayList<OperationModeHolder> = ArrayList()

    internal var linkageDialog: ActionSheetListDialog2? = null
    internal var pickerDialog: ShareFileHelper? = null
    internal var modePicker: OptionsPickerView<String>? = null
    internal var lockTimePicker: OptionsPickerView<*>? = null

    /**
     * Cleared and refilled in place rather than replaced, so the reference given to the subsystem
     * dialog on its first show stays the same list object.
     */
    private val subSystemItems: ArrayList<MultiSelectDialog.ItemInfo> = ArrayList()

    /**
     * onCreate overwrites this with the extra, which defaults to 0 when absent, so the load
     * guard's -1 check only skips loading when a caller passes -1.
     */
    internal var cardReaderId: Int = -1


    internal var abnormal: Boolean? = null


    internal var abnormalReason: String? = null


    internal var signalStrength: Int? = null


    internal var realSignalStrength: Int? = null


    internal var signalType: String? = null

    internal var modelKey: String? = null

    internal var modelEnum: ExtDeviceModelEnum? = null

    internal var modeAdapter: OperationModeSelectDialog? = null

    internal var optionDialog: ActionSheetListDialog2? = null

    private var devName: String? = null

    private var seq: String? = null

    /**
     * Read from "flag_key" with default 1; only the value 2 changes what onBackPressed does.
     */
    private var flag: Int = 1

    // Without any remote permission info, configuration is allowed
    private val canConfigure: Boolean =
        AxiomHostManager.getInstance().getRemotePermission().let {
            // A permission object whose parameterConfig is null counts as no permission. The value
            // is computed once, when the activity is constructed, so later permission changes are
            // not seen here.
            if (it == null) true else it.parameterConfig ?: false
        }


    private var fromSingleAlarm: Boolean? = null

    /**
     * Defaults to true; when false, the unlock row stays hidden and bindDeviceSettings shows a
     * cover over the settings.
     */
    private var online = true


    internal var alertDialog: AlertDialog? = null

    /**
     * Read once from the capability cache when the activity is constructed; when it is null, the
     * "all partitions" label is never chosen.
     */
    private val alarmHostCap =
        IsapiDataCache.capsByClassName[AlarmHostCap::class.java.name] as AlarmHostCap?

    internal val pendingItems: ArrayList<Any> = ArrayList()


    internal val pendingRequests = ArrayList<Any>()

    /**
     * Stores the three objects, refreshes the header from the reader's name and serial, and then,
     * only when canConfigure is true, sets each configurable row from the capability (whether the
     * row exists) and the reader or lock (its value). The signal test, find-me and offline cover
     * are set on every call.
     */
    fun bindDeviceSettings(
        cardReader: CardReaderInfo.CardReader?,
        cardReaderCap: CardReaderCapResp.CardReaderCap?,
        moduleLock: ModuleLockResp.ModuleLock?
    ) {
        this.cardReader = cardReader
        this.cardReaderCap = cardReaderCap
        this.moduleLock = moduleLock
        devName = cardReader?.name
        seq = cardReader?.seq
        updateDeviceHeader()
        // Without configuration permission, none of the rows in this block are touched, and they
        // keep whatever visibility they had.
        if (canConfigure) {
            if (this.cardReaderCap?.operationMode != null) {
                operationModeItems.clear()
                this.cardReaderCap?.operationMode?.opt?.forEach { content ->
                    OperationMode.getValue(content)?.apply {
                        operationModeItems.add(OperationModeHolder(this))
                    }
                }
                binding.operateModeItem.visibility = View.VISIBLE
                // Only "standard" and "simple" set the row text; any other mode leaves the
                // previous text. The extra operation-mode section is shown only for "simple".
                if (this.cardReader?.operationMode == "standard") {
                    binding.operateModeItem.setContent(this.getString(R.string.ax2_standard))
                    binding.lyOperateModeEn.visibility = View.GONE
                } else if (this.cardReader?.operationMode == "simple") {
                    binding.operateModeItem.setContent(this.getString(R.string.ax2_simple))
                    binding.lyOperateModeEn.visibility = View.VISIBLE
                }
            }
            if (this.cardReaderCap?.subSystemNo != null) {
                binding.subSystemItem.visibility = View.VISIBLE
                subSystemItems.clear()

                // Stays true only while every subsystem offered to the user is also in the
                // reader's current subSystem list.
                var isAll = true
                // When the reader reports which subsystems it can link, items come from that list;
                // otherwise they come from the capability's min..max range.
                if (this.cardReader?.supportLinkageSubSystemList != null) {
                    cardReader?.supportLinkageSubSystemList?.let {
                        for (intValue in it) {
                            val name =
                                AxiomHostManager.getInstance().findSubsysName(intValue)
                                    ?: getString(R.string.subsystem_name_format, intValue)
                            if (this.cardReader?.subSystem?.contains(intValue) == true) {
                                subSystemItems.add(
                                    MultiSelectDialog.ItemInfo(name, true, true, false, intValue)
                                )
                            } else {
                                subSystemItems.add(
                                    MultiSelectDialog.ItemInfo(name, false, true, false, intValue)
                                )
                                isAll = false
                            }
                        }
                    }
                    // Selected subsystems that are missing from the supported list are appended as
                    // checked, so the current linkage still appears; they do not affect isAll.
                    cardReader?.subSystem?.let {
                        for (intValue in it) {
                            val subSystemItem = subSystemItems.find { item -> item.id == intValue }
                            if (subSystemItem == null) {
                                val name =
                                    AxiomHostManager.getInstance().findSubsysName(intValue)
                                        ?: getString(R.string.subsystem_name_format, intValue)
                                subSystemItems.add(
                                    MultiSelectDialog.ItemInfo(name, true, true, false, intValue)
                                )
                            }
                        }
                    }
                    // Sorting by id puts those appended items back in numeric order among the
                    // others.
                    if (subSystemItems.size > 1) {
                        subSystemItems.sortWith(compareBy { it.id })
                    }
                } else {
                    // Example: min 1 and max 4 give items 1, 2, 3 and 4. If both bounds are
                    // missing, both default to 0, giving a single item with id 0. If max is below
                    // min, no items are built.
                    val subSystemStart = this.cardReaderCap?.subSystemNo?.min ?: 0
                    val subsystemEnd = this.cardReaderCap?.subSystemNo?.max ?: 0
                    if (subSystemStart <= subsystemEnd) {
                        val tempArray = IntArray(subsystemEnd - subSystemStart + 1)
                        for (i in tempArray.indices) {
                            tempArray[i] = subSystemStart + i
                        }

                        for (i in tempArray) {
                            val name = AxiomHostManager.getInstance().findSubsysName(i)
                                ?: getString(R.string.subsystem_name_format, i)

                            if (this.cardReader?.subSystem?.contains(i) == true) {
                                subSystemItems.add(
                                    MultiSelectDialog.ItemInfo(name, true, true, false, i)
                                )
                            } else {
                                subSystemItems.add(
                                    MultiSelectDialog.ItemInfo(name, false, true, false, i)
                                )
                                isAll = false
                            }
                        }
                    }


                }

                // The label is built before any select-all row is added. Example: with items 1, 2
                // and 3 and only 1 and 3 checked, isAll is false and the label is the names of 1
                // and 3 joined by a comma. The "all partitions" text is used only when isAll holds
                // and the item count equals the host's partitionNum.
                val isAllStr = StringBuilder()
                if (isAll && alarmHostCap?.securityCPCap?.partitionNum != null &&
                    subSystemItems.size == alarmHostCap?.securityCPCap?.partitionNum
                ) {
                    isAllStr.append(getString(R.string.axiom_AllPartition))
                } else {
                    subSystemItems.forEach { content ->
                        if (!content.isSelectAll && content.checked) {
                            if (isAllStr.isNotEmpty()) {
                                isAllStr.append(",")
                            }
                            isAllStr.append(content.name)
                        }
                    }
                }

                // A select-all row with id -100 goes at index 0, and its checked state mirrors
                // isAll. It is added only when there are at least two items and the capability's
                // subSystem max is at least the supported list's size. Example: max 2 with three
                // supported ids adds no select-all row. Without a supported list the size counts
                // as 0.
                if (subSystemItems.size > 1) {
                    val maxcheckNum = this.cardReaderCap?.subSystem?.max ?: 0
                    val subSystemItemSize =
                        this.cardReader?.supportLinkageSubSystemList?.size ?: 0
                    if (maxcheckNum >= subSystemItemSize) {
                        if (isAll) {
                            subSystemItems.add(
                                0,
                                MultiSelectDialog.ItemInfo(
                                    getString(R.string.select_all),
                                    true,
                                    true,
                                    true,
                                    -100
                                )
                            )
                        } else {
                            subSystemItems.add(
                                0,
                                MultiSelectDialog.ItemInfo(
                                    getString(R.string.select_all),
                                    false,
                                    true,
                                    true,
                                    -100
                                )
                            )
                        }
                    }
                }
                // An empty label means no subsystem is checked, so the row shows the "not related"
                // text.
                if (isAllStr.isEmpty()) {
                    binding.subSystemItem.setContent(getString(R.string.axiom_notRelated))
                } else {
                    binding.subSystemItem.setContent(isAllStr.toString())
                }
            } else {
                binding.subSystemItem.visibility = View.GONE
            }
            if (this.cardReaderCap?.buzzerEnabled == null) {
                binding.cardReaderBuzzerItem.visibility = View.GONE
            } else {
                binding.cardReaderBuzzerItem.visibility = View.VISIBLE
                binding.cardReaderBuzzerItem.setSwitchState(this.cardReader?.buzzerEnabled ?: false)
            }

            // With no lock config, all three lock rows are hidden. Otherwise lockedTime must be
            // present, because it is asserted non-null before formatting.
            if (this.moduleLock == null) {
                binding.lockedTimeItem.visibility = View.GONE
                binding.mostTriesTimesItem.visibility = View.GONE
                binding.rlyLock.visibility = View.GONE
            } else {
                binding.lockedTimeItem.visibility = View.VISIBLE
                binding.lockedTimeItem.setContent(
                    TimeFormatter.formatDuration(
                        this.moduleLock?.lockedTime!!
                    )
                )
                binding.mostTriesTimesItem.visibility = View.VISIBLE
                binding.mostTriesTimesItem.setContent(this.moduleLock?.maxTryTimes.toString())
                // The unlock row appears only while the lock status is "lock" and the device is
                // online.
                if (this.moduleLock?.status == "lock" && online) {
                    binding.rlyLock.visibility = View.VISIBLE
                } else {
                    binding.rlyLock.visibility = View.GONE
                }
            }
            // The row exists when the capability defines the interval. A missing reader value
            // shows empty content instead of hiding the row.
            if (this.cardReaderCap?.heartBeatInterval != null) {
                binding.heartItem.visibility = View.VISIBLE
                if (this.cardReader?.heartBeatInterval != null) {
                    binding.heartItem.setContent(
                        TimeFormatter.formatDuration(
                            this.cardReader?.heartBeatInterval!!
                        )
                    )
                } else {
                    binding.heartItem.setContent("")
                }
            } else {
                binding.heartItem.visibility = View.GONE
            }
            if (this.cardReaderCap?.exCommPacketLoss != null) {
                binding.heartBeatLossItem.visibility = View.VISIBLE
                if (this.cardReader?.exCommPacketLoss != null) {
                    binding.heartBeatLossItem.setContent(
                        this.cardReader?.exCommPacketLoss.toString()
                    )
                } else {
                    binding.heartBeatLossItem.setContent("")
                }
            } else {
                binding.heartBeatLossItem.visibility = View.GONE
            }
            // This row is only ever made visible here, and only when both the capability and the
            // reader's value exist; it is never hidden by this method.
            if (this.cardReaderCap?.faultIndicatorEnabled != null) {
                if (this.cardReader?.faultIndicatorEnabled != null) {
                    binding.faultIndicator.visibility = View.VISIBLE
                    binding.faultIndicator.setSwitchState(this.cardReader?.faultIndicatorEnabled!!)
                }
            }

        }

        // Hidden only for cloud app users without parameter configuration permission
        binding.signalTest.visibility =
            if (this.cardReaderCap?.isSupportSignalTest == true
                && !(!(AxiomHostManager.getInstance().getRemotePermission()?.parameterConfig ?: false)
                        && (ServiceManager.getService(Axiom2Service::class.java) as Axiom2Service).appType == 1)
            ) View.VISIBLE else View.GONE
        // Unlike the rows above, find-me depends only on the capability, not on canConfigure.
        binding.findmeTest.visibility =
            if (this.cardReaderCap?.isSupportFindMe == true) View.VISIBLE else View.GONE

        // Cover the settings while the device is offline
        if (online) {
            binding.viewConver.visibility = View.GONE
        } else {
            binding.viewConver.visibility = View.VISIBLE
            // setOnClickListener makes the view clickable even with a null listener, so the cover
            // consumes taps rather than letting them reach the rows beneath it.
            binding.viewConver.setOnClickListener(null)
        }
    }

    /**
     * The name and serial replace the header text only when they are non-empty. modelEnum is
     * recomputed from modelKey on every call, and the image falls back to the generic card reader
     * image. The related-device rows are changed only when a reader with an accessModuleType is
     * present; otherwise the method returns early and leaves them unchanged.
     */
    fun updateDeviceHeader() {
        if (!devName.isNullOrEmpty()) {
            binding.commonHeadLayout.tvName.text = devName
        }

        if (!seq.isNullOrEmpty()) {
            binding.commonHeadLayout.tvSeq.text = getString(R.string.scan_device_serial_no) + seq
        }
        modelEnum = ExtDeviceModelEnum.findByModel(modelKey)
        binding.commonHeadLayout.ivPhoto.setImageResource(
            modelEnum?.smallImg ?: ExtDevType.CardReader.smallImgResId
        )
        if (cardReader == null) {
            return
        }

        val accessModuleType = cardReader?.accessModuleType ?: return

        when (accessModuleType) {
            AccessModuleTypeEnum.R3RECEIVER.type, AccessModuleTypeEnum.RXRECEIVER.type -> {
                binding.relatedDeviceNameItem.visibility = View.VISIBLE
                val id = cardReader?.relatedAccessModuleID
                // When the host has no name for the module, the label is the extension-module
                // text, a space and the id. Example: id 3 gives that text followed by " 3".
                val name =
                    AlarmHostStatusManager.getDeviceName(id)
                        ?: getString(R.string.ax2_extension_module) + " " + id
                binding.relatedDeviceNameItem.setContent(name)
                binding.relatedDeviceTypeItem.visibility = View.VISIBLE
                val type = AlarmHostStatusManager.getAccessModuleName(
                    this@CardReaderSettingActivity,
                    accessModuleType
                )
                binding.relatedDeviceTypeItem.setContent(type)
            }

            else -> {
                binding.relatedDeviceNameItem.visibility = View.GONE
                binding.relatedDeviceTypeItem.visibility = View.GONE
            }
        }

    }

    /**
     * The dialog is built once and reused. Its callback captures the content of the first call,
     * and later calls only replace the shown text. The length limit comes from the capability's
     * name max and falls back to 32.
     */
    fun showEditNameDlg(content: String?) {
        if (editNameDialog == null) {
            val dialog = EditTextDialogBuilder(
                this@CardReaderSettingActivity,
                NameEditCallback(29, this, false, content)
            )
            dialog.dialogBuilder.setTitle(R.string.ax2_device_name)
            dialog.maxLength = this.cardReaderCap?.name?.max ?: 32
            dialog.setNegativeButton(R.string.hc_public_cancel)
            dialog.setPositiveButton(R.string.hc_public_ok)
            dialog.setHint(R.string.hint_input_name)
            dialog.createDialog()
            editNameDialog = dialog
        }
        editNameDialog?.showWithText(content)
    }

    /**
     * Built once on the current subSystemItems list; later rebinds refill that same list, and show
     * is called on every invocation.
     */
    fun showSubSystemDialog() {
        if (subSystemDialog == null) {
            val dialog = MultiSelectListDialog(this, subSystemItems)
            subSystemDialog = dialog
            val title = this.getString(R.string.axiom_LinkageSubSys)
            dialog.setDialogTitle(title)
            subSystemDialog?.callback = CardReaderSubSystemSelector(this)
        }

        subSystemDialog?.show()
    }

    /**
     * With flag 2, the Axiom2 main screen is opened on the card reader tab before finishing,
     * unless the screen was opened from a single alarm. super is not called, and finish is called
     * directly.
     */
    override fun onBackPressed() {

        if (flag == 2) {
            AxiomHostManager.getInstance()
            if (fromSingleAlarm != true) {
                ActivityLauncher.openAxiom2Main(
                    this@CardReaderSettingActivity,
                    ExtDevType.CardReader.number,
                    true
                )
            }
        }

        this.finish()
    }


    /**
     * The binding is inflated first because every later step uses it. updateDeviceHeader runs
     * after modelKey is read, so modelEnum is set before the user-guide check uses it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityCardReaderSettingAxiom2ComponentBinding.inflate(layoutInflater)

        setContentView(binding.root)

        modelKey = intent.getStringExtra("model_key")

        flag = intent.getIntExtra("flag_key", 1)


        // Both signal extras default to -1 when absent.
        signalStrength = intent.getIntExtra("signal_strength", -1)


        realSignalStrength = intent.getIntExtra("real_signal_strength", -1)


        signalType = intent.getStringExtra("signal_type")

        cardReaderId = intent.getIntExtra("card_reader_id", 0)
        devName = intent.getStringExtra("dev_name_key")
        seq = intent.getStringExtra("seq_key")


        // These extra keys have the package name joined directly to EXTRA, with no separator, so
        // callers must use exactly these strings.
        abnormal = getIntent().getBooleanExtra(
            "com.hikvision.hikconnectEXTRA_ABNORMAL",
            false
        )


        abnormalReason = getIntent().getStringExtra(
            "com.hikvision.hikconnectEXTRA_ABNORMAL_REASON"
        )

        online = getIntent().getBooleanExtra("online_status_key", true)


        fromSingleAlarm = getIntent().getBooleanExtra(
            "INTENT_FROM_SINGLE_ALARM",
            false
        )

        presenter = CardReaderSettingPresenter(this, this)

        binding.titleBar.setTitleRes(R.string.hc_settings)
        binding.titleBar.addBackButton(CardReaderClickListener(this, 4))

        // Without configuration permission, the name gets no click listener and loses its compound
        // drawables, and the delete button is hidden.
        if (canConfigure) {
            binding.commonHeadLayout.tvName.setOnClickListener(CardReaderClickListener(this, 9))
            binding.btnDel.visibility = View.VISIBLE
            binding.btnDel.setOnClickListener(CardReaderClickListener(this, 10))
        } else {
            binding.commonHeadLayout.tvName.setCompoundDrawablesRelativeWithIntrinsicBounds(
                0,
                0,
                0,
                0
            )
            binding.btnDel.visibility = View.GONE
        }


        // These listeners are registered whatever canConfigure is. Each gets the activity and an
        // integer code, and the codes are distinct within each listener class.
        binding.subSystemItem.setOnClickListener(CardReaderClickListener(this, 11))
        binding.operateModeItem.setOnClickListener(CardReaderClickListener(this, 12))
        binding.cardReaderBuzzerItem.setOnSwitchListener(CardReaderSettingListener(this, 0))
        binding.signalTest.setOnClickListener(CardReaderClickListener(this, 0))
        binding.findmeTest.setOnClickListener(CardReaderClickListener(this, 1))
        binding.heartItem.setOnClickListener(CardReaderClickListener(this, 2))
        binding.heartBeatLossItem.setOnClickListener(CardReaderClickListener(this, 3))
        binding.lockedTimeItem.setOnClickListener(CardReaderClickListener(this, 6))
        binding.mostTriesTimesItem.setOnClickListener(CardReaderClickListener(this, 7))
        binding.faultIndicator.setOnSwitchListener(CardReaderSettingListener(this, 3))
        binding.tvUnlock.setOnClickListener(CardReaderClickListener(this, 8))
        updateDeviceHeader()
        // The user guide is offered only when the app is not the isHCPLTS variant, the channel
        // type is not NEXECUR, and the model has a non-empty userGuide.
        if (!(ARouter.getInstance().navigation(Axiom2Service::class.java) as Axiom2Service).isHCPLTS
            && (ServiceManager.getService(AlarmModuleService::class.java) as AlarmModuleService).getHCChannelType() !=
            HCChannelType.NEXECUR
        ) {
            if (!modelEnum?.userGuide.isNullOrEmpty()) {
                binding.userGuide.visibility = View.VISIBLE
                binding.userGuide.setOnClickListener(CardReaderClickListener(this, 5))
            }
        }

        // Load card reader config, capability and module lock config in one merged request
        val settingPresenter = presenter
        if (settingPresenter != null) {
            val readerId = cardReaderId
            val view = settingPresenter.view
            val deviceId = settingPresenter.mDeviceId
            // Loading needs a device id from the presenter and a reader id other than -1;
            // otherwise no request is sent and no waiting dialog is shown.
            if (deviceId != null && readerId != -1) {
                view.showWaitingDialog()
                val requests = ArrayList<Observable<BaseResponseStatusResp>>()
                // When the host says it supports searching card readers, only this reader's config
                // is requested by page; otherwise every card reader config is fetched.
                if (settingPresenter.hostConfigCap?.HostConfigCap?.ExDevice?.isSptSearchCardReader == true) {
                    val request = CardReaderConfigSearchByPageReq()
                        .buildRequest(readerId) as CardReaderConfigSearchByPageReq
                    requests.add(
                        Axiom2HttpUtil.searchCardReaderConfigByPage(deviceId, request)
                                as Observable<BaseResponseStatusResp>
                    )
                } else {
                    requests.add(
                        Axiom2HttpUtil.getAllCardReaderConfig(deviceId)
                                as Observable<BaseResponseStatusResp>
                    )
                }
                // The capability is requested only when the presenter has none, so the merge
                // carries two or three requests depending on this check.
                if (settingPresenter.cardReaderCap == null) {
                    requests.add(
                        Axiom2HttpUtil.getCardReaderCap(deviceId)
                                as Observable<BaseResponseStatusResp>
                    )
                }
                // From permission level (API version) 4, module lock config is searched by page for this reader with
                // the "cardReader" type. Older hosts return the whole lock config.
                if (AxiomHostManager.getInstance().permissionLevel >= 4) {
                    requests.add(
                        Axiom2HttpUtil.searchModuleLockConfigByPage(
                            deviceId,
                            ModuleLockConfigSearchByPageReq().buildRequest(readerId, "cardReader")
                        ) as Observable<BaseResponseStatusResp>
                    )
                } else {
                    requests.add(
                        Axiom2HttpUtil.getModuleLockConfig(deviceId)
                                as Observable<BaseResponseStatusResp>
                    )
                }
                // Merging emits each response as its request completes, in no fixed order, so the
                // single observer receives them interleaved. In RxJava the merged stream ends with
                // an error as soon as any one request fails.
                val merged = Observable.merge(requests)
                settingPresenter.subscribeAsync(
                    merged,
                    CardReaderInitObserver(readerId, settingPresenter, view)
                )
            }
        }

    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
