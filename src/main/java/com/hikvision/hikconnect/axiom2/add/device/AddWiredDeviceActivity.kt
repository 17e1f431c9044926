/*
 * Screen for adding a wired device to an access module. It reads the module type, the module id
 * and the single-alarm flag from the intent, asks the presenter to fetch a capability reply for
 * each module type, and then lets the user pick a device type and a channel. The index-aligned
 * lists pendingList and itemList feed the type sheet. extDevCaps holds the capability replies,
 * which getChannelState, setChannelName and the channel picker all search by accessModuleType.
 * Choosing a type resets the channel through setChannelName, and channelId keeps the chosen
 * channel number.
 */
package com.hikvision.hikconnect.axiom2.add.device

import android.os.Bundle
import android.view.View

import com.bigkoo.pickerview.listener.OnOptionsSelectListener
import com.bigkoo.pickerview.view.OptionsPickerView
import com.hikvision.hikconnect.axiom2.R
import com.hikvision.hikconnect.axiom2.base.BaseActivity
import com.hikvision.hikconnect.axiom2.constant.WiredDeviceTypeEnum
import com.hikvision.hikconnect.axiom2.databinding.ActivityAddWiredDeviceAxiom2ComponentBinding
import com.hikvision.hikconnect.axiom2.http.bean.AddWiredExtDevCapResp
import com.hikvision.hikconnect.axiom2.http.bean.AlarmHostCap
import com.hikvision.hikconnect.axiom2.http.bean.IsapiData

import app.adddevice.DeviceEventCallback
import app.adddevice.WiredDeviceClickListener
import app.model.DeviceCapStore
import ezpm.dialog9.ActionSheetListDialog2
import ezpm.dialog9.NamedValue
import ezpm.dialog9.OnActionItemClickListener
import ezpm.util6.SystemUtils

/**
 * 添加有线设备页面
 */
class AddWiredDeviceActivity : BaseActivity(), DeviceEventCallback {

    companion object {
        /**
         * Position of the first entry, used as the default slot in pendingList, itemList and the
         * channel option lists.
         */
        const val DEFAULT_INDEX = 0 //默认位置
    }

    internal lateinit var binding: ActivityAddWiredDeviceAxiom2ComponentBinding

    /**
     * Index-aligned with itemList: entry i is the type whose label is itemList[i], and both the
     * sheet rows and the sheet's click handler rely on that alignment.
     */
    internal val pendingList = arrayListOf<WiredDeviceTypeEnum>() //待加载判断可用的设备类型枚举列表
    /**
     * Type code of the current selection, compared against WiredDeviceTypeEnum type values; it is
     * null before onLoadSuccess, or when a local module has no types, and then getChannelState
     * returns 0.
     */
    internal var deviceType: String? = null //wired device loader支持的类型,继电器/防区/警笛...
    internal var accessModuleType: String? = null
    /**
     * Stays null when the intent carries no module id, because -1 is read as absent.
     */
    internal var accessModuleId: Int? = null
    /**
     * Chosen channel number: setChannelName sets it to the default, and the channel picker
     * replaces it with the user's choice.
     */
    internal var channelId: Int? = null
    internal var optionsPicker: OptionsPickerView<String>? = null
    internal var actionSheetDialog: ActionSheetListDialog2? = null
    /**
     * Capability replies for the requested module types; every channel lookup searches them by
     * accessModuleType.
     */
    internal var extDevCaps: ArrayList<AddWiredExtDevCapResp>? = null
    /**
     * Copied from the intent and passed to the presenter; when true, the type preselection starts
     * at the first type.
     */
    private var fromSingleAlarm: Boolean? = false
    private val accessModuleTypes = arrayListOf<String>()
    /**
     * Display labels for pendingList, appended in onLoadSuccess; its size also fills the fallback
     * channel text.
     */
    internal val itemList = arrayListOf<String>()
    /**
     * 从全局缓存获取报警主机能力集
     */
    private val alarmHostCap: AlarmHostCap? =
        (DeviceCapStore.capsByClassName[AlarmHostCap::class.java.name] as IsapiData?) as AlarmHostCap?
    internal val presenterLazy = lazy {
        // Built on the first access to value, in onCreate, with this activity as both the view
        // callback and the context.
        AddWiredDevicePresenter(this, this)
    }

    /**
     * Because let is called without a safe call, a missing extDevCaps, no entry for this module or
     * no channel field all yield null and so 2. For example, opt [] gives 0 and opt [3, 5] gives
     * 1. Only the three listed types can ever give 1.
     */
    fun getChannelState(): Int {
        // 0-通道列表为空或类型不支持,1-有可选通道,2-未返回通道列表
        return when (deviceType) {
            WiredDeviceTypeEnum.ZONE.type -> {
                extDevCaps?.find {
                    it.accessModuleType == accessModuleType
                }?.zoneChannelID?.opt.let {
                    if (it == null) 2 else if (it.isEmpty()) 0 else 1
                }
            }
            WiredDeviceTypeEnum.RELAY.type -> {
                extDevCaps?.find {
                    it.accessModuleType == accessModuleType
                }?.relayChannelID?.opt.let {
                    if (it == null) 2 else if (it.isEmpty()) 0 else 1
                }
            }
            WiredDeviceTypeEnum.SIREN.type -> {
                extDevCaps?.find {
                    it.accessModuleType == accessModuleType
                }?.sirenChannelID?.opt.let {
                    if (it == null) 2 else if (it.isEmpty()) 0 else 1
                }
            }

            else -> {
                0
            }
        }
    }


    /**
     * The intent extras are read before loadCaps because they decide which module types are
     * requested and which flag the presenter carries.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityAddWiredDeviceAxiom2ComponentBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.titleBar.setTitleRes(R.string.ax2_add_wired)
        binding.titleBar.addDefaultBackButton()
        binding.btnAdd.setOnClickListener(WiredDeviceClickListener(this, 2))

        binding.lyDeviceType.setOnClickListener {
            showSelectDeviceTypePopView()
        }
        binding.lyChannel.setOnClickListener {
            showSelectChannelPopView()
        }

        binding.tvChannel.setCompoundDrawablesRelativeWithIntrinsicBounds(
            0,
            0,
            R.drawable.angle_right,
            0
        )
        accessModuleType = intent.getStringExtra("access_module_type_key")
        // -1 marks an absent extra, so accessModuleId stays null unless a real id was passed.
        val moduleId = intent.getIntExtra("access_module_id", -1)
        fromSingleAlarm = intent.getBooleanExtra("INTENT_FROM_SINGLE_ALARM", false)
        if (moduleId != -1) {
            accessModuleId = moduleId
        }
        // With an explicit module type, only that type is requested. Otherwise every local access
        // module type in the cached alarm host caps is requested, and none if those caps are
        // missing.
        if (accessModuleType != null) {
            accessModuleTypes.add(accessModuleType!!)
        } else {
            // 默认加载本地
            alarmHostCap?.securityCPCap?.localAccessModuleType?.opt?.map {
                if (it.startsWith("local")) {
                    accessModuleTypes.add(it)
                }
            }
        }

        // The presenter keeps its own copy of the flag, assigned before loadCaps starts any
        // request.
        presenterLazy.value.fromSingleAlarm = fromSingleAlarm
        // 这里请求了一次配件能力集
        presenterLazy.value.loadCaps(accessModuleTypes, accessModuleId)
    }

    private fun showSelectDeviceTypePopView() {
        // The app's fast-click guard.
        if (!SystemUtils.isFastClick()) {
            // The dialog and its result listener are built once and reused on every later open.
            // The current sheet takes NamedValue rows (the label, the type code) and reports the
            // picked position to its OnActionItemClickListener.
            if (actionSheetDialog == null) {
                // Rows are built from itemList's contents at the first open only, since later
                // opens reuse the dialog; a label with no type at the same index gets a null code.
                val rows = itemList.mapIndexed { i, label -> NamedValue(label, pendingList.getOrNull(i)?.type) }
                actionSheetDialog = ActionSheetListDialog2(this, rows, object : OnActionItemClickListener {
                    override fun onActionItemClick(position: Int) {
                        // Picking row i sets both the label and deviceType from the same index;
                        // setChannelName then resets the channel text and channelId for the new
                        // type.
                        binding.tvDeviceType.text = itemList[position].toString()
                        deviceType = (pendingList[position] as WiredDeviceTypeEnum).type
                        setChannelName()
                        actionSheetDialog?.dismiss()
                    }
                })
            }

            // Preselection: local modules and single-alarm entry start at the first type. Other
            // modules start at the first type whose loader supports this module, or at the first
            // type if none does. Before caps arrive, the current deviceType is used. The sheet
            // checks the row whose type code is its "cancel text".
            if (accessModuleType?.startsWith("local") == true) {
                actionSheetDialog?.setCancelText(pendingList.getOrNull(DEFAULT_INDEX)?.type)
            } else if (extDevCaps != null) {
                if (fromSingleAlarm == true) {
                    actionSheetDialog?.setCancelText(pendingList.getOrNull(DEFAULT_INDEX)?.type)
                } else {
                    val first =
                        pendingList.firstOrNull {
                            // The enclosing condition has already checked extDevCaps for null, and
                            // a null module type is tested as "local".
                            LoaderExt.getWiredDeviceLoader(
                                it,
                                extDevCaps!!,
                                null
                            ).isSupportModule(this, accessModuleId, accessModuleType ?: "local")
                        }
                        ?: pendingList.first()
                    actionSheetDialog?.setCancelText(first.type)
                }
            } else {
                // Before caps arrive, this matches the current deviceType, or passes null when
                // that type is not in pendingList.
                actionSheetDialog?.setCancelText(pendingList.find { it.type == deviceType }?.type)
            }
            actionSheetDialog?.show()
        }
    }

    /**
     * Opens only when getChannelState is 1. That happens only for zone, relay or siren types with
     * a non-empty option list, so one of the three branches always builds a fresh picker for the
     * current type.
     */
    private fun showSelectChannelPopView() {
        if (!SystemUtils.isFastClick()) {
            if (getChannelState() == 1) {
                val list = ArrayList<String>()
                var index = 0
                when (deviceType) {
                    WiredDeviceTypeEnum.RELAY.type -> {
                        val resp = extDevCaps?.find {
                            it.accessModuleType == accessModuleType
                        }?.relayChannelID
                        // Labels follow opt order, so picker position i maps back to opt[i]. A
                        // channel with a matching alias in relayMapAP shows the alias; otherwise
                        // it shows the relay text and the number.
                        resp?.opt?.map { channel ->
                            val relayApName = extDevCaps?.find {
                                it.accessModuleType == accessModuleType
                            }?.relayMapAP
                            val alias = relayApName?.opt?.find { it.ii == channel }?.alias?.v
                            list.add(alias ?: getString(R.string.relay) + " " + channel)
                        }

                        // The picker preselects the default channel's position in opt (index), as do the two below.
                        optionsPicker =
                            OptionsDialog.getThreeOptionPickerView(
                                this,
                                R.string.ax2_select_relay,
                                resp?.sel?.ii?.let {
                                    // sel.ii is the reply's selected channel. For example, opt [2,
                                    // 4, 7] with sel 4 opens at position 1, and a reply without
                                    // sel opens at 0.
                                    index = resp?.opt?.indexOf(it) ?: 0
                                    index
                                } ?: 0,
                                0,
                                0,
                                list,
                                null,
                                null,
                                object : OnOptionsSelectListener {
                                    override fun onOptionsSelect(
                                        options1: Int,
                                        options2: Int,
                                        options3: Int,
                                        v: View?
                                    ) {
                                        // Maps the picked position back to its channel number; for
                                        // example, position 2 of [2, 4, 7] sets channelId to 7.
                                        channelId = resp?.opt?.get(options1)
                                        binding.tvChannel.text = list[options1]
                                    }
                                })
                    }
                    WiredDeviceTypeEnum.ZONE.type -> {
                        val resp = extDevCaps?.find {
                            it.accessModuleType == accessModuleType
                        }?.zoneChannelID
                        resp?.opt?.map { channel ->
                            val zoneApName = extDevCaps?.find {
                                it.accessModuleType == accessModuleType
                            }?.zoneMapAP
                            // Zone labels use zoneMapAP aliases in the same way relays use
                            // relayMapAP.
                            val alias = zoneApName?.opt?.find { it.ii == channel }?.alias?.v
                            list.add(alias ?: getString(R.string.ax2_zone) + " " + channel)
                        }

                        optionsPicker =
                            OptionsDialog.getThreeOptionPickerView(
                                this,
                                R.string.ax2_select_zone,
                                resp?.sel?.ii?.let {
                                    index = resp?.opt?.indexOf(it) ?: 0
                                    index
                                } ?: 0,
                                0,
                                0,
                                list,
                                null,
                                null,
                                object : OnOptionsSelectListener {
                                    override fun onOptionsSelect(
                                        options1: Int,
                                        options2: Int,
                                        options3: Int,
                                        v: View?
                                    ) {
                                        channelId = resp?.opt?.get(options1)
                                        binding.tvChannel.text = list[options1]
                                    }
                                })
                    }
                    WiredDeviceTypeEnum.SIREN.type -> {
                        val resp = extDevCaps?.find {
                            it.accessModuleType == accessModuleType
                        }?.sirenChannelID
                        // Siren labels use no alias lookup, only the duress text and the channel
                        // number.
                        resp?.opt?.map {
                            list.add("${getString(R.string.ax2_relay_tgl_duress)} $it")
                        }
                        optionsPicker =
                            OptionsDialog.getThreeOptionPickerView(
                                this,
                                R.string.ax2_select_siren,
                                resp?.sel?.ii?.let {
                                    index = resp?.opt?.indexOf(it) ?: 0
                                    index
                                } ?: 0,
                                0,
                                0,
                                list,
                                null,
                                null,
                                object : OnOptionsSelectListener {
                                    override fun onOptionsSelect(
                                        options1: Int,
                                        options2: Int,
                                        options3: Int,
                                        v: View?
                                    ) {
                                        channelId = resp?.opt?.get(options1)
                                        binding.tvChannel.text = list[options1]
                                    }
                                })
                    }
                }
                // Shows the picker just built for the current type.
                optionsPicker?.show()
            }
        }
    }

    /**
     * Resets the channel row to the default for deviceType; it is called after every type change
     * and at the end of onLoadSuccess.
     */
    private fun setChannelName() {
        //通道列表
        val channelList = ArrayList<String>()
        // State 1 means opt is non-empty, so the zone and relay branches below take the
        // first-entry path. For example, zone opt [3, 5] gives channelId 3 and the zone label with
        // 3.
        if (getChannelState() == 1) {
            when (deviceType) {
                WiredDeviceTypeEnum.ZONE.type -> {
                    extDevCaps?.find { it.accessModuleType == accessModuleType }?.zoneChannelID?.opt?.map {
                        // Default labels here are plain type-and-number text, without the alias
                        // lookup the picker uses.
                        channelList.add("${getString(R.string.ax2_zone)} $it")
                    }
                    // channelId is the first listed channel, or 1 when opt is empty. The label is the
                    // first listed channel, or a built "zone 1" label when opt is empty.
                    binding.tvChannel.text = channelList.let {
                        if (it.size > DEFAULT_INDEX) {
                            channelId = extDevCaps?.find { cap -> cap.accessModuleType == accessModuleType }
                                ?.zoneChannelID?.opt?.getOrNull(DEFAULT_INDEX) ?: 1
                            it[DEFAULT_INDEX]
                        } else {
                            channelId = 1
                            "${getString(R.string.ax2_zone)} 1"
                        }
                    }

                }
                WiredDeviceTypeEnum.RELAY.type -> {
                    extDevCaps?.find { it.accessModuleType == accessModuleType }?.relayChannelID?.opt?.map {
                        channelList.add(getString(R.string.relay) + " " + it)
                    }
                    binding.tvChannel.text = channelList.let {
                        if (it.size > DEFAULT_INDEX) {
                            channelId = extDevCaps?.find { cap -> cap.accessModuleType == accessModuleType }
                                ?.relayChannelID?.opt?.getOrNull(DEFAULT_INDEX) ?: 1
                            it[DEFAULT_INDEX]
                        } else {
                            channelId = 1
                            getString(R.string.relay) + " " + 1
                        }
                    }
                }
                WiredDeviceTypeEnum.SIREN.type -> {
                    // The siren default is always channel 1, whatever the caps list.
                    channelList.add("${getString(R.string.ax2_relay_tgl_duress)} ${1}")
                    binding.tvChannel.text = channelList.let {
                        channelId = 1
                        it[DEFAULT_INDEX]
                    }
                }
            }
        } else {
            // For state 0 or 2, the row shows a count message built from the number of type
            // labels, and channelId falls back to 1.
            binding.tvChannel.text =
                getString(R.string.ax2_number_of_device_sensors_at_most, itemList.size)
            channelId = 1
        }
    }

    /**
     * Fills the type list, picks the starting deviceType and then sets the default channel from the
     * loaded caps. Not an override: DeviceEventCallback declares no load callbacks, and the presenter's
     * CapabilityLoadSubscriber does these steps itself when the last caps reply arrives.
     */
    fun onLoadSuccess(devCaps: ArrayList<AddWiredExtDevCapResp>) {
        // An empty pendingList hides the type row and leaves itemList and deviceType untouched at
        // this step.
        if (pendingList.size == 0) {
            binding.lyDeviceType.visibility = View.GONE
        } else {
            deviceType = pendingList[DEFAULT_INDEX].type

            // Appends to itemList, so the labels stay index-aligned with pendingList only if
            // itemList was empty before.
            pendingList.map {
                itemList.add(getString(it.textResId))
            }
            binding.tvDeviceType.text = itemList[DEFAULT_INDEX]
        }

        // A local module keeps the first type just set, or null if there are none. "scantron_"
        // modules and single-alarm entry take the first type, and an empty list uses ZONE. Other
        // modules take the first type whose loader supports this module, or else the first type.
        deviceType = if (accessModuleType?.startsWith("local") == true) {
            deviceType
        } else if (pendingList.size == 0) {
            WiredDeviceTypeEnum.ZONE.type
        } else if (accessModuleType?.startsWith("scantron_") == true || fromSingleAlarm == true) {
            pendingList[DEFAULT_INDEX].type
        } else {
            (pendingList.firstOrNull {
                val loader =
                    LoaderExt.getWiredDeviceLoader(
                        it,
                        devCaps,
                        null
                    )
                loader.isSupportModule(this, accessModuleId, accessModuleType ?: "local")
            } ?: pendingList[DEFAULT_INDEX]).type
        }

        // Assigned before setChannelName, which reads extDevCaps through getChannelState.
        extDevCaps = devCaps
        setChannelName()
    }

    // Not an override (DeviceEventCallback declares none); nothing calls it on the current path.
    fun onLoadRemoteSuccess(r: ArrayList<AddWiredExtDevCapResp>) {
        extDevCaps = r
    }

    // Not an override (DeviceEventCallback declares none); CapabilityLoadSubscriber closes the dialog itself.
    fun closeLoading() {
        dismissWaitingDialog()
    }
}
