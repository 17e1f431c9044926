/*
 * Settings screen for one transmitter. onCreate reads the device id, name, serial, signal and
 * status extras and gives each row a click listener. It then requests the transmitter config, and
 * the capability set when none is cached, as one merged stream handed to an observer bound to the
 * presenter and view. The presenter holds the transmitter and its capabilities, and the refresh
 * methods read both: a capability decides whether a row appears, and the transmitter value decides
 * its text. Two refresh methods are run by the success callbacks, and the delete callbacks end in
 * onDeleteSuccess, which leaves the screen.
 */
package com.hikvision.hikconnect.axiom2.extdev

import android.app.AlertDialog
import android.os.Bundle
import android.view.View
import app.access.dispatch.ActionClickListener
import app.enums.ExtDeviceModelLookup
import app.model.DeviceCapStore
import com.alibaba.android.arouter.launcher.ARouter
import app.util4.CommonUtils2
import app.util4.DeviceConfigCache
import ezpm.dialog9.ActionSheetListDialog2
import ezpm.dialog9.EditTextDialogBuilder
import ezpm.dialog9.MultiSelectDialog2
import ezpm.dialog9.NamedValue
import ezpm.extdev.SelectionCallback
import ezpm.extdev.SortComparator
import ezpm.extdev.TransmitterMultiSettingClickListener
import ezpm.extdev.TransmitterMultiSettingObserver
import ezpm.launcher.ActivityLauncher
import ezpm.service.ServiceLocator
import io.reactivex.Observable
import com.hikvision.hikconnect.axiom2.R
import com.hikvision.hikconnect.axiom2.arouter.Axiom2Service
import com.hikvision.hikconnect.axiom2.base.BaseActivity
import com.hikvision.hikconnect.axiom2.constant.ExtDevType
import com.hikvision.hikconnect.axiom2.databinding.ActivityTransmitterMultiSettingAxiom2ComponentBinding
import com.hikvision.hikconnect.axiom2.http.Axiom2HttpUtil
import com.hikvision.hikconnect.axiom2.http.bean.AlarmHostCap
import com.hikvision.hikconnect.axiom2.http.bean.TransmitterCapResp
import com.hikvision.hikconnect.axiom2.http.bean.TransmitterParam
import com.hikvision.hikconnect.axiom2.widget.MultiSelectDialog
import hik.common.os.axalarmmodule.api.model.HCChannelType
import hik.common.os.axalarmmodule.api.service.AlarmModuleInterface
import hik.common.os.axalarmmodule.api.service.AlarmModuleService
import hik.common.os.axalarmmodule.common.utils.LogUtil

/**
 * Fields are public so the separate callback and listener classes can read and change them;
 * EditNameConfirmCallback, for example, reads binding and presenter directly.
 */
class TransmitterMultiSettingActivity : BaseActivity(), SelectionCallback {

    companion object {
        const val DEFAULT_FLAG = 0

        /**
         * Static so the callback classes can call it with just the activity. When fromSingleAlarm
         * is true it opens the alarm module's main tab through the ARouter-provided service; false
         * and null both take the else branch, which reopens the main screen with the transmitter
         * type number and true.
         */
        @JvmStatic
        fun onDeleteSuccess(activity: TransmitterMultiSettingActivity) {
            DeviceConfigCache.getInstance()
            if (activity.fromSingleAlarm == true) {
                LogUtil.d("子设备数量不对问题", "uuuuuuuuuuuuuuuuuu")
                val routerService = ARouter.getInstance().navigation(AlarmModuleService::class.java)
                val alarmModuleService = routerService as AlarmModuleInterface
                alarmModuleService.gotoMainTab(activity)
            } else {
                ActivityLauncher.openAxiom2Main(activity, ExtDevType.Transmitter.number, true)
            }
        }
    }

    lateinit var binding: ActivityTransmitterMultiSettingAxiom2ComponentBinding
    var nameDialog: EditTextDialogBuilder? = null
    var alertDialog: AlertDialog? = null
    var pendingDialog: MultiSelectDialog2? = null
    var dialogHelper: ActionSheetListDialog2? = null
    /**
     * Computed once at construction. With no remote permission object it is true; with one,
     * parameterConfig decides, and a null parameterConfig gives false.
     */
    val canConfigure: Boolean = DeviceConfigCache.getInstance().remotePermission?.let { it.parameterConfig ?: false } ?: true
    lateinit var presenter: TransmitterMultiSettingPresenter
    /**
     * These defaults hold only until onCreate overwrites them from the intent extras;
     * fromSingleAlarm stays null until then.
     */
    var signalStrength = 0
    var online = true
    var abnormal: Boolean? = null
    var abnormalReason: String? = null
    var realSignal: Int? = null
    var signalType: String? = null
    var fromSingleAlarm: Boolean? = null


    var subsystemDialog: ActionSheetListDialog2? = null
    /**
     * Rebuilt on every refreshSubsystems call; when it has more than one entry, a select-all row
     * sits at index 0.
     */
    val subsystemItems: ArrayList<MultiSelectDialog.ItemInfo> = ArrayList()
    val itemList: ArrayList<NamedValue> = ArrayList()
    val requestList: ArrayList<Any> = ArrayList()
    /**
     * Looked up once, keyed by class name, and null when the store has no such entry; only its
     * partition count is used, to decide the all-partitions label.
     */
    val alarmHostCap = DeviceCapStore.capsByClassName[AlarmHostCap::class.java.name] as AlarmHostCap?


    fun refreshPacketLoss() {
        // The capability alone decides visibility. The text is the transmitter's loss value as a
        // string, or blank when the transmitter or its value is missing.
        val cap = presenter.transmitterCap
        if (cap?.exCommPacketLoss != null) {
            binding.heartBeatLossItem.visibility = View.VISIBLE
            val transmitter = presenter.transmitter
            if (transmitter?.exCommPacketLoss != null) {
                binding.heartBeatLossItem.setContent(transmitter.exCommPacketLoss.toString())
            } else {
                binding.heartBeatLossItem.setContent("")
            }
        } else {
            binding.heartBeatLossItem.visibility = View.GONE
        }
    }

    /**
     * Same pattern as packet loss: the capability shows or hides the row, and a present interval
     * is passed through CommonUtils2.formatDuration. The non-null assertion repeats the check made
     * just above it.
     */
    fun refreshHeartBeat() {
        val cap = presenter.transmitterCap
        if (cap?.heartBeatInterval != null) {
            binding.heartBeatRangeItem.visibility = View.VISIBLE
            val transmitter = presenter.transmitter
            if (transmitter?.heartBeatInterval != null) {
                val interval = transmitter.heartBeatInterval
                binding.heartBeatRangeItem.setContent(CommonUtils2.formatDuration(interval!!))
            } else {
                binding.heartBeatRangeItem.setContent("")
            }
        } else {
            binding.heartBeatRangeItem.visibility = View.GONE
        }
    }

    /**
     * Example: supported ids [1,2,3] and linked ids [2,5] give rows 1 unchecked, 2 checked and 3
     * unchecked, then 5 added as checked, so allChecked is false. After sorting, the summary joins
     * the names of 2 and 5, and a select-all row, unchecked, is put first.
     */
    fun refreshSubsystems() {
        val cap = presenter.transmitterCap
        val transmitter = presenter.transmitter

        if (cap?.linkageSubSystem != null) {
            binding.subSystemItem.visibility = View.VISIBLE
            // Cleared first so repeated refreshes do not pile up duplicate rows.
            subsystemItems.clear()
            // Starts true and only an unchecked supported id clears it, so it stays true when the
            // supported list is null or empty.
            var allChecked = true // 是否所有都被选中了
            val supportLinkage = transmitter?.supportLinkageSubSystemList


            if (supportLinkage != null && transmitter != null) {
                for (subsystemId in supportLinkage) {
                    // Falls back to the formatted default name when the cache has no name for the
                    // id.
                    val name = DeviceConfigCache.getInstance().findSubsysName(subsystemId)
                        ?: this.getString(R.string.subsystem_name_format, subsystemId)

                    // 判断linkageSubSystem中是否有当前的遍历元素
                    val linkage = transmitter.linkageSubSystem
                    // A row is checked only when its id is in the transmitter's linked list; a
                    // null linked list leaves every supported row unchecked.
                    if (linkage != null && linkage.contains(subsystemId)) {
                        subsystemItems.add(MultiSelectDialog.ItemInfo(name, true, true, false, subsystemId))
                    } else {
                        allChecked = false
                        subsystemItems.add(MultiSelectDialog.ItemInfo(name, false, true, false, subsystemId))
                    }
                }
            }

            // 把linkageSubSystem中不在支持列表里的分区也加入并选中
            if (transmitter != null) {
                val linkage = transmitter.linkageSubSystem
                if (linkage != null) {
                    val iterator: Iterator<Int> = linkage.iterator()
                    while (iterator.hasNext()) {
                        val linkedId = iterator.next()
                        // The none check skips linked ids that already have a row. These extra
                        // rows are always checked and never change allChecked.
                        if (subsystemItems.none { it.id == linkedId }) {
                            val name = DeviceConfigCache.getInstance().findSubsysName(linkedId)
                                ?: this.getString(R.string.subsystem_name_format, linkedId)

                            subsystemItems.add(MultiSelectDialog.ItemInfo(name, true, true, false, linkedId))
                        }
                    }
                }
            }

            if (subsystemItems.size > 1) {
                // Sorting runs before the select-all row exists, so that row is not moved by it.
                subsystemItems.sortWith(SortComparator(0))
            }

            // 表示选中了多少个分区的名称
            val builder = StringBuilder()

            // A do-while(false) used as a breakable block: the break skips the name listing.
            do {
                // Example: 4 supported ids all linked with partitionNum 4 give the all-partitions
                // label; with partitionNum 8 the four names are listed instead. Rows added from
                // outside the supported list count toward the size.
                if (allChecked && alarmHostCap?.securityCPCap?.partitionNum != null && subsystemItems.size == alarmHostCap.securityCPCap!!.partitionNum) {
                    builder.append(this.getString(R.string.axiom_AllPartition))
                    break
                }

                // Joins checked names with commas in sorted order; unchecked rows add nothing.
                for (subsystemItem in subsystemItems) {
                    if (!subsystemItem.isSelectAll && subsystemItem.checked) {
                        if (builder.isNotEmpty()) {
                            builder.append(",")
                        }
                        builder.append(subsystemItem.name)
                    }
                }
            } while (false)

            if (subsystemItems.size > 1) {
                // Inserted after the summary is built, so it never appears in the names. Its
                // checked state mirrors allChecked, and it is added only when there are at least
                // two real rows.
                subsystemItems.add(0, MultiSelectDialog.ItemInfo(getString(R.string.select_all), allChecked, true, true, -100))
            }

            // An empty summary means nothing is linked, so the not-linked text is shown instead.
            if (builder.isEmpty()) {
                binding.subSystemItem.setContent(getString(R.string.ax2_notLinkArea))
            } else {
                binding.subSystemItem.setContent(builder.toString())
            }
        } else {
            // Without the capability the row is hidden and subsystemItems keeps whatever it held
            // before.
            binding.subSystemItem.visibility = View.GONE
        }
    }

    /**
     * Builds the dialog only on the first call and reuses it afterwards. The confirm listener
     * keeps the data from that first call, while each call's data only sets the shown text.
     */
    fun showNameDialog(data: String) {
        if (nameDialog == null) {
            val builder = EditTextDialogBuilder(this, EditNameConfirmListener(this, data))
            builder.dialogBuilder.setTitle(R.string.ax2_device_name)
            val cap = presenter.transmitterCap
            // The capability's name maximum, or 32 when the capability or its name limit is
            // absent.
            builder.maxLength = cap?.name?.max ?: 32
            builder.setNegativeButton(R.string.hc_public_cancel)
            builder.setPositiveButton(R.string.hc_public_ok)
            builder.setHint(R.string.hint_input_name)
            builder.createDialog()
            nameDialog = builder
        }
        nameDialog?.showWithText(data)
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // binding is lateinit and is read by every refresh method and callback, so it must be
        // assigned before anything touches it.
        binding = ActivityTransmitterMultiSettingAxiom2ComponentBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The device id extra defaults to 0 when absent; the activity is passed in as the
        // presenter's view.
        presenter = TransmitterMultiSettingPresenter(intent.getIntExtra("com.hikvision.hikconnect.EXTRA_DEVICE_ID", 0), this)
        binding.commonHeadLayout.tvName.setText(intent.getStringExtra("com.hikvision.hikconnectEXTRA_DEVICE_NAME"))
        val serial = intent.getStringExtra("com.hikvision.hikconnect.EXTRA_DEVICE_SERIAL")
        if (serial != null) {
            // The serial line is set only when the extra exists; otherwise the layout's own text
            // stays.
            binding.commonHeadLayout.tvSeq.text = this.getString(R.string.scan_device_serial_no) + serial
        }

        val model = intent.getStringExtra("model_key")

        signalStrength = intent.getIntExtra("com.hikvision.hikconnectEXTRA_SIGNAL", 0)
        online = intent.getBooleanExtra("online_status_key", true)
        abnormal = intent.getBooleanExtra("com.hikvision.hikconnectEXTRA_ABNORMAL", false)
        abnormalReason = intent.getStringExtra("com.hikvision.hikconnectEXTRA_ABNORMAL_REASON")
        // realSignal becomes -1 and abnormal becomes false when their extras are absent, so after
        // this point neither is null.
        realSignal = intent.getIntExtra("extra_real_signal", -1)
        signalType = intent.getStringExtra("extra_signal_type")

        fromSingleAlarm = intent.getBooleanExtra("INTENT_FROM_SINGLE_ALARM", false)

        if (online) {
            binding.viewConver.visibility = View.GONE
        } else {
            binding.viewConver.visibility = View.VISIBLE
            // Setting even a null listener makes the cover clickable, so it absorbs taps on the
            // rows beneath while the device is offline.
            binding.viewConver.setOnClickListener(null)
        }

        val deviceModelLookup = ExtDeviceModelLookup.fromModel(model)
        // Unknown models, including a null model extra, get the default device image.
        binding.commonHeadLayout.ivPhoto.setImageResource(if (deviceModelLookup != null) deviceModelLookup.smallImg else R.drawable.axiom2_default_device)
        val userGuide = deviceModelLookup?.userGuide
        // The guide link appears only when the model has a non-empty guide, isHCPLTS is false and
        // the channel type is not NEXECUR.
        if (!userGuide.isNullOrEmpty()) {
            val axiom2Service = ServiceLocator.getService(Axiom2Service::class.java) as Axiom2Service
            if (!axiom2Service.isHCPLTS) {
                val alarmModuleService = ServiceLocator.getService(AlarmModuleService::class.java) as AlarmModuleService
                val channelType = alarmModuleService.getHCChannelType()
                if (channelType != HCChannelType.NEXECUR) {
                    binding.userGuide.visibility = View.VISIBLE
                    binding.userGuide.setOnClickListener(ActionClickListener(11, this, deviceModelLookup))
                }
            }
        }

        binding.titleBar.setTitleRes(R.string.hc_settings)
        binding.titleBar.addDefaultBackButton()
        // Without configuration permission, name editing and delete are not wired, and the name
        // loses its compound drawables.
        if (canConfigure) {
            binding.commonHeadLayout.tvName.setOnClickListener(TransmitterMultiSettingClickListener(0, this))
            binding.btnDel.visibility = View.VISIBLE
            binding.btnDel.setOnClickListener(TransmitterMultiSettingClickListener(1, this))
        } else {
            binding.commonHeadLayout.tvName.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0)
            binding.btnDel.visibility = View.GONE
        }


        // These rows get listeners whether or not canConfigure is true; each one differs only by
        // the index passed to the shared listener class.
        binding.subSystemItem.setOnClickListener(TransmitterMultiSettingClickListener(2, this))
        binding.heartBeatRangeItem.setOnClickListener(TransmitterMultiSettingClickListener(3, this))
        binding.heartBeatLossItem.setOnClickListener(TransmitterMultiSettingClickListener(4, this))
        binding.signalTest.setOnClickListener(TransmitterMultiSettingClickListener(5, this))
        binding.findmeTest.setOnClickListener(TransmitterMultiSettingClickListener(6, this))
        binding.smokeDetectorReset.setOnClickListener(TransmitterMultiSettingClickListener(7, this))

        val deviceId = presenter.deviceId
        val view = presenter.view
        // The waiting dialog is shown before any request is built.
        view.showWaitingDialog()
        val singles = ArrayList<Observable<Any>>()

        // The cached capability is stored on the presenter before any request, so the refresh
        // methods see it; it is fetched only when the cache has none.
        val cap: TransmitterCapResp? = DeviceCapStore.capsByClassName[TransmitterCapResp::class.java.name] as TransmitterCapResp?
        presenter.transmitterCap = cap

        if (cap == null) {
            val transmitterCap = Axiom2HttpUtil.getTransmitterCap(deviceId)
            singles.add(transmitterCap as Observable<Any>)
        }

        val param = TransmitterParam()
        // The config request carries the presenter's transmitter index as its id.
        param.id = presenter.transmitterIndex
        val transmitterConfig = Axiom2HttpUtil.getTransmitterConfig(deviceId, param)
        singles.add(transmitterConfig as Observable<Any>)

        // The list is never empty because the config request is always added. Merge emits each
        // response as it arrives, in no fixed order, and fails as soon as either request fails.
        val _single = Observable.merge(singles)
        // Subscription is delegated to the presenter, and the observer receives the presenter, the
        // view and the index 0.
        presenter.subscribeAsync(_single, TransmitterMultiSettingObserver(presenter, view, 0))
    }

}
