/*
 * Shows and edits the settings of one alarm zone and its detector. onCreate reads the launching
 * intent, builds a header (icon, name, serial) and a footer (delete, guide link) around an adapter
 * over optionList, picks a presenter from the transmitter id, access module type or detector type,
 * and asks it to load the zone. The zone rows come from populateOptionList and the presenter's
 * addCustomOptions, all appended to the same optionList instance. Presses go through onItemAction,
 * which routes by the row's count code: 11 to 14 are handled here, 21 to 100 go to
 * ZoneSettingHelper, and 101 to 1900 go to a per-detector helper in bands of 100. Edits copy
 * presenter.zoneConfigResp, change the copy and save it through saveZoneConfigWithCheck;
 * refreshOptions then updates one row, rebuilds the list, or leaves the page once the detector is
 * unlinked.
 */
package com.hikvision.hikconnect.axiom2.setting.zone

import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.launcher.ARouter
import com.hikvision.hikconnect.axiom2.R
import com.hikvision.hikconnect.axiom2.arouter.Axiom2Service
import com.hikvision.hikconnect.axiom2.base.BaseActivity
import com.hikvision.hikconnect.axiom2.constant.AccessModuleTypeEnum
import com.hikvision.hikconnect.axiom2.constant.ExtDevType
import com.hikvision.hikconnect.axiom2.constant.ExtDeviceModelEnum
import com.hikvision.hikconnect.axiom2.databinding.ActivityDefendZoneSettingListAxiom2ComponentBinding
import com.hikvision.hikconnect.axiom2.http.Axiom2HttpUtil
import com.hikvision.hikconnect.axiom2.http.bean.RelatedChanListResp
import com.hikvision.hikconnect.axiom2.http.bean.RelatedChanResp
import com.hikvision.hikconnect.axiom2.http.bean.TemperatureHumidityDetectorItem
import com.hikvision.hikconnect.axiom2.http.bean.ZoneConfigResp
import com.hikvision.hikconnect.axiom2.http.bean.constant.DetectorType
import com.hikvision.hikconnect.axiom2.http.bean.constant.RelatorType
import com.hikvision.hikconnect.axiom2.http.bean.constant.ZoneType
import com.hikvision.hikconnect.axiom2.setting.zone.helper.COPresenter
import com.hikvision.hikconnect.axiom2.setting.zone.helper.CommonOptionHelper
import com.hikvision.hikconnect.axiom2.setting.zone.helper.CurtainInfraredHelper
import com.hikvision.hikconnect.axiom2.setting.zone.helper.CurtainInfraredPresenter
import com.hikvision.hikconnect.axiom2.setting.zone.helper.DefendZoneHelper
import com.hikvision.hikconnect.axiom2.setting.zone.helper.GlassBreakHelper
import com.hikvision.hikconnect.axiom2.setting.zone.helper.GlassBreakPresenter
import com.hikvision.hikconnect.axiom2.setting.zone.helper.HeatDetectorHelper
import com.hikvision.hikconnect.axiom2.setting.zone.helper.HeatDetectorPresenter
import com.hikvision.hikconnect.axiom2.setting.zone.helper.IndoorDualTechnologyItemHandler
import com.hikvision.hikconnect.axiom2.setting.zone.helper.IndoorDualTechnologyPresenter
import com.hikvision.hikconnect.axiom2.setting.zone.helper.MagnetShockHelper
import com.hikvision.hikconnect.axiom2.setting.zone.helper.MagnetShockPresenter
import com.hikvision.hikconnect.axiom2.setting.zone.helper.MagneticContactHelper2
import com.hikvision.hikconnect.axiom2.setting.zone.helper.MagneticContactPresenter
import com.hikvision.hikconnect.axiom2.setting.zone.helper.OutdoorPresenter
import com.hikvision.hikconnect.axiom2.setting.zone.helper.PanicButtonHelper
import com.hikvision.hikconnect.axiom2.setting.zone.helper.PanicButtonPresenter
import com.hikvision.hikconnect.axiom2.setting.zone.helper.PassiveInfraredHelper
import com.hikvision.hikconnect.axiom2.setting.zone.helper.PassiveInfraredPresenter
import com.hikvision.hikconnect.axiom2.setting.zone.helper.PircamHelper
import com.hikvision.hikconnect.axiom2.setting.zone.helper.PircamPresenter
import com.hikvision.hikconnect.axiom2.setting.zone.helper.SlimMagneticContactHelper
import com.hikvision.hikconnect.axiom2.setting.zone.helper.SlimMagneticContactPresenter
import com.hikvision.hikconnect.axiom2.setting.zone.helper.TemperatureHumidityOptionHandler
import com.hikvision.hikconnect.axiom2.setting.zone.helper.TemperatureHumidityPresenter
import com.hikvision.hikconnect.axiom2.setting.zone.helper.TransmitterDetectorOptionHandler
import com.hikvision.hikconnect.axiom2.setting.zone.helper.TransmitterDetectorPresenter
import com.hikvision.hikconnect.axiom2.setting.zone.helper.TransmitterHelper
import com.hikvision.hikconnect.axiom2.setting.zone.helper.TransmitterPresenter
import com.hikvision.hikconnect.axiom2.setting.zone.helper.WaterLeakHelper
import com.hikvision.hikconnect.axiom2.setting.zone.helper.WaterLeakPresenter
import com.hikvision.hikconnect.axiom2.setting.zone.helper.WirelessGlassBreakHelper
import com.hikvision.hikconnect.axiom2.setting.zone.helper.WirelessGlassBreakPresenter
import com.hikvision.hikconnect.axiom2.setting.zone.helper.WirelessSmokeHelper
import com.hikvision.hikconnect.axiom2.setting.zone.helper.WirelessSmokePresenter
import com.hikvision.hikconnect.axiom2.setting.zone.helper.ZoneSettingHelper
import com.hikvision.hikconnect.axiom2.setting.zone.test.FindMeTestActivity
import com.hikvision.hikconnect.axiom2.setting.zone.test.SignalTestActivity
import com.hikvision.hikconnect.axiom2.setting.zone.test.ZoneTestModActivity
import hik.common.os.axalarmmodule.api.model.HCChannelType
import hik.common.os.axalarmmodule.api.service.AlarmModuleInterface
import hik.common.os.axalarmmodule.api.service.AlarmModuleService
import app.detector.DetectorContract
import app.detector.ZoneClickListener
import app.detector.ZoneToggleObserver
import app.enums.AccessModuleTypeLookup
import app.text.SettingItem
import app.ui.listener.CallbackDispatcher
import app.util4.CommonUtils2
import app.util4.DeviceConfigCache
import app.zone.callback.PressHandler
import ezpm.bias.CameraSortComparator
import ezpm.device7.BooleanHolder
import ezpm.device7.DevTypeLabel
import ezpm.dialog9.EditTextDialogBuilder
import ezpm.launcher.ActivityLauncher
import ezpm.service.ServiceLocator
import org.greenrobot.eventbus.EventBus

/***************************
 ** des  防区（探测器）配置列表
 *************************/
class DefendZoneSettingListActivity : BaseActivity(), DetectorContract {

    companion object {
        /**
         * Zone id used when the launching intent names none.
         */
        const val defaultZoneId = -1

        /**
         * onItemAction's press kinds: a switch toggle or a tap on the row.
         */
        private const val PRESS_SWITCH = 1
        private const val PRESS_OPTION = 2

        /**
         * Result codes of the camera binding screen (ZoneSettingHelper, row 23) and of the
         * temperature settings screen (temperature/humidity rows).
         */
        private const val REQUEST_BIND_CAMERA = 1033
        private const val REQUEST_TEMPERATURE = 1034
    }

    /**
     * Inflated in onCreate before any view is touched; every other method reads views through it
     * or through the header and footer fields.
     */
    lateinit var binding: ActivityDefendZoneSettingListAxiom2ComponentBinding

    /**
     * Picked once in onCreate from the detector type; every detector presenter extends the base.
     */
    var presenter: DefendZoneSettingListPresenter? = null
    /**
     * Built in onCreate over optionList itself, so changing optionList and notifying the adapter
     * is how rows are redrawn.
     */
    var adapter: DefendZoneSettingListAdapter? = null

    /**
     * The rows the adapter shows. Presenters and result observers change this same instance in
     * place and then notify the adapter.
     */
    val optionList = ArrayList<SettingItem>()

    /**
     * The adapter's rows under the name the item click dispatcher reads them by.
     */
    val zoneItemList: ArrayList<SettingItem>
        get() = optionList

    /**
     * The row last tapped or toggled.
     */
    var selectedItem: SettingItem? = null

    /**
     * Comes from the intent and may be replaced by the transmitter's detector type; it picks the
     * presenter and drives the type row, the fallback image and the zone test's device type extra.
     */
    var detectorType: DetectorType? = null
    /**
     * Null when the model string is unknown; it picks the header image and whether the operating
     * guide link is offered (userGuide).
     */
    var deviceModel: ExtDeviceModelEnum? = null

    /**
     * Null until the status is known: from the intent, or from the first load with status.
     */
    var bypassStatus: Boolean? = null

    /**
     * True when the zone sits on an extension module (wired zone), which decides whether the wired
     * or the wireless zone capabilities are read.
     */
    var hasExtModule = false

    /**
     * Handed to every presenter and to the signal, zone and find-me tests; it stays at -1 when the
     * intent carries no zone id.
     */
    var zoneId = defaultZoneId
    /**
     * Raw module type string; it sets hasExtModule and, with a related module id, selects
     * TransmitterDetectorPresenter.
     */
    var accessModuleType: String? = null
    /**
     * When false, the name is not clickable and the adapter is built in its offline mode.
     */
    var zoneOnline = true
    /**
     * Changes the back behaviour in onBackPressed.
     */
    var fromAdd = false
    /**
     * Decides where the page goes after an unlink and whether back opens the main page.
     */
    var fromSingleAlarm: Boolean? = null

    // 异常状态
    var abnormal: Boolean? = null
    var abnormalReason: String? = null

    /**
     * Only forwarded to the signal test, which gets 0 for strength and -1 for the real signal when
     * these are null.
     */
    var signalStrength: Int? = null
    var realSignal: Int? = null
    var signalType: String? = null

    /**
     * The delete confirmation, built on the first delete click and reused.
     */
    var alertDialog: AlertDialog? = null

    /**
     * Set while the header and footer are inflated in onCreate; the null-safe calls cover use
     * before that.
     */
    var iconView: ImageView? = null
    var nameView: TextView? = null
    var serialView: TextView? = null
    var serialTipView: TextView? = null
    var deleteView: TextView? = null
    var operateGuideView: TextView? = null

    /**
     * Created on the first zone-row tap, not in onCreate, because it needs the tapped row.
     */
    private var zoneSettingHelper: ZoneSettingHelper? = null

    // 无权限信息时默认有参数配置权限
    val hasParameterConfig: Boolean = DeviceConfigCache.getInstance().getRemotePermission().let { permission ->
        if (permission == null) true else permission.parameterConfig ?: false
    }

    /**
     * Reads every extra first, because the header, footer and presenter choice depend on them,
     * then wires the views and starts the load.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityDefendZoneSettingListAxiom2ComponentBinding.inflate(layoutInflater)
        setContentView(binding.root)

        zoneId = intent.getIntExtra("extra_zone_id", defaultZoneId)
        // An unknown or missing type string gives null, which later falls through to the base
        // presenter.
        detectorType = DetectorType.getDetectorType(intent.getStringExtra("extra_detector_type"))
        deviceModel = ExtDeviceModelEnum.findByModel(intent.getStringExtra("extra_detector_model"))
        zoneOnline = intent.getBooleanExtra("extra_zone_online_status", true)
        // The launcher leaves the bypass extra out when the status is unknown.
        if (intent.hasExtra("extra_by_pass_status")) {
            bypassStatus = intent.getBooleanExtra("extra_by_pass_status", false)
        }
        accessModuleType = intent.getStringExtra("extra_access_module_type")
        // Only an explicit true counts; an unknown module type gives false, so the wireless zone
        // capabilities are read.
        hasExtModule = AccessModuleTypeLookup.fromType(accessModuleType)?.supportExtDevice == true
        fromAdd = intent.getBooleanExtra("extra_from_add", false)
        // Defaults to false when absent, unlike bypassStatus, which stays null.
        abnormal = intent.getBooleanExtra("com.hikvision.hikconnectEXTRA_ABNORMAL", false)
        abnormalReason = intent.getStringExtra("com.hikvision.hikconnectEXTRA_ABNORMAL_REASON")
        fromSingleAlarm = intent.getBooleanExtra("INTENT_FROM_SINGLE_ALARM", false)
        // These extras are put as nullable boxed values.
        signalStrength = intent.getSerializableExtra("extra_signal_strength") as Int?
        realSignal = intent.getSerializableExtra("extra_real_signal") as Int?
        signalType = intent.getStringExtra("extra_signal_type")
        // A non-null id makes this page a transmitter page (TransmitterPresenter) and swaps in the
        // transmitter's detector type.
        val transmitterId = intent.getSerializableExtra("extra_transmitter_id") as Int?
        val transmitterDetectorType = intent.getStringExtra("extra_transmitter_detector_type")
        // Used only to choose the header image.
        val pircamConnected = intent.getSerializableExtra("extra_pircam_connected_status") as Boolean?
        val relatedAccessModuleId = if (intent.hasExtra("extra_related_access_module_id")) {
            intent.getIntExtra("extra_related_access_module_id", 0)
        } else {
            null
        }
        // When present, the first load skips fetching the zone config (see below).
        val zoneConfig = intent.getSerializableExtra("extra_zone_config") as ZoneConfigResp?

        binding.titleBar.setTitleRes(R.string.hc_settings)
        binding.titleBar.addBackButton(ZoneClickListener(this, 0))
        // Tapping the error page reloads.
        binding.errorLayout.errorView.setOnClickListener(ZoneClickListener(this, 1))

        // 设备信息
        val headerView = LayoutInflater.from(this)
            .inflate(R.layout.item_defend_zone_setting_header_axiom2_component, null).apply {
                iconView = findViewById(R.id.iv_icon)
                nameView = findViewById(R.id.tv_name)
                serialView = findViewById(R.id.tv_serial)
                serialTipView = findViewById(R.id.tv_serial_tip)
                // 没有编辑权限隐藏箭头
                if (hasParameterConfig && zoneOnline) {
                    nameView?.setOnClickListener(ZoneClickListener(this@DefendZoneSettingListActivity, 4))
                } else {
                    // Clearing all compound drawables removes the arrow that marks the name as
                    // editable.
                    nameView?.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                }
                // Serial and its label stay hidden until populateOptionList finds a non-empty
                // detectorSeq.
                serialView?.visibility = View.GONE
                serialTipView?.visibility = View.GONE
            }
        // Runs after the header views are found; before that iconView is null and the image would
        // not be set.
        updateDetectorImage(pircamConnected)

        // 删除设备视图
        val footerView = LayoutInflater.from(this)
            .inflate(R.layout.item_defend_zone_setting_bottom_delete_axiom2_component, null).apply {
                deleteView = findViewById(R.id.deleteDeviceTv)
                operateGuideView = findViewById(R.id.operateGuide)
                deleteView?.setOnClickListener(ZoneClickListener(this@DefendZoneSettingListActivity, 2))
                // Deleting needs parameter-config permission, the same as renaming.
                if (!hasParameterConfig) {
                    deleteView?.visibility = View.GONE
                }
                // 是否展示操作指南
                val isHCPLTS = ServiceLocator.get(Axiom2Service::class.java).isHCPLTS
                // The guide link is hidden on HCPLTS, on the NEXECUR channel type, and when the
                // model has no user guide (including an unknown model).
                if (isHCPLTS || ServiceLocator.get(AlarmModuleService::class.java)
                        .getHCChannelType() == HCChannelType.NEXECUR || deviceModel?.userGuide.isNullOrEmpty()) {
                    operateGuideView?.visibility = View.GONE
                } else {
                    operateGuideView?.visibility = View.VISIBLE
                    operateGuideView?.setOnClickListener(ZoneClickListener(this@DefendZoneSettingListActivity, 3))
                }
            }

        // The adapter is set before the header and footer are added so they are added to the
        // adapter the list already shows.
        binding.contentView.layoutManager = LinearLayoutManager(this)
        adapter = DefendZoneSettingListAdapter(optionList, zoneOnline)
        binding.contentView.adapter = adapter
        adapter?.addHeaderView(headerView)
        adapter?.addFooterView(footerView)
        // Child-view clicks of any row go through this one dispatcher built for this activity.
        val clickDispatcher = CallbackDispatcher(this, 0)
        adapter?.setOnItemChildClickListener { quickAdapter, view, position ->
            clickDispatcher.onItemChildViewClick(quickAdapter, view, position)
        }

        // A detector behind a transmitter is loaded with the transmitter's detector type.
        if (transmitterId != null) {
            // Replaced only when the transmitter's type string parses; otherwise the intent's
            // detector type is kept.
            DetectorType.getDetectorType(transmitterDetectorType)?.let { detectorType = it }
        }
        // Built after detectorType has its final value, since the presenter choice depends on it.
        presenter = createPresenter(transmitterId, relatedAccessModuleId)
        // A config handed over by the caller is used as it is, so the zone config is not fetched
        // again for the first load.
        if (zoneConfig != null) {
            presenter?.zoneConfigResp = zoneConfig
            presenter?.needZoneConfig = false
        }
        // The zone status (and with it the bypass state) is queried only while it is unknown.
        presenter?.loadZoneData(detectorType, bypassStatus == null, hasExtModule)
    }

    /**
     * The presenter of the zone's detector type; types without a presenter of their own get the
     * base, which shows the zone rows only. Each detector presenter gets this screen, its zone
     * number and whether its advanced rows show: they need parameter-config permission, as
     * renaming and deleting do.
     */
    private fun createPresenter(transmitterId: Int?, relatedAccessModuleId: Int?): DefendZoneSettingListPresenter {
        // Read once; every branch below gets the same flag, under its presenter's own property
        // name.
        val advanced = hasParameterConfig
        // A transmitter id wins over everything else, including the detector type.
        if (transmitterId != null) {
            return TransmitterPresenter(this, zoneId).also {
                it.activity = this
                it.transmitterId = transmitterId
                it.index = zoneId
                it.isSupported = advanced
            }
        }
        // Both parts must hold: a related module id with, say, an extension module type falls
        // through to the detector type switch.
        if (relatedAccessModuleId != null && (accessModuleType == AccessModuleTypeEnum.TRANSMITTER.type ||
                    accessModuleType == AccessModuleTypeEnum.MULTI_TRANSMITTER.type)) {
            return TransmitterDetectorPresenter(this, zoneId).also {
                it.accessModuleType = accessModuleType
                it.relatedAccessModuleId = relatedAccessModuleId
                it.moduleEnabled = advanced
            }
        }
        // Each presenter names its zone number and advanced flag differently (zoneIndex, zoneId,
        // zoneNo3, zoneNo2), so each is set separately; some get only the flag.
        return when (detectorType) {
            DetectorType.MAGNETIC_CONTACT -> MagneticContactPresenter(this, zoneId).also {
                it.activity = this
                it.zoneIndex = zoneId
                it.showInputDetails = advanced
            }
            DetectorType.SLIM_MAGNETIC_CONTACT_DETECTOR -> SlimMagneticContactPresenter(this, zoneId).also {
                it.activity = this
                it.zoneIndex = zoneId
                it.showAdvancedOptions = advanced
            }
            DetectorType.PASSIVE_INFRARED_DETECTOR,
            DetectorType.WIRELESS_PIR_CEILING_DETECTOR -> PassiveInfraredPresenter(this, zoneId).also {
                it.activity = this
                it.zoneId = zoneId
                it.advancedMode = advanced
            }
            DetectorType.CURTAIN_INFRARED_DETECTOR,
            DetectorType.WIRELESS_PIR_CURTAIN_DETECTOR,
            DetectorType.WIRELESS_DTAM_CURTAIN_DETECTOR -> CurtainInfraredPresenter(this, zoneId).also {
                it.activity = this
                it.zoneNo3 = zoneId
                it.advancedMode = advanced
            }
            DetectorType.GLASS_BREAK_DETECTOR -> GlassBreakPresenter(this, zoneId).also {
                it.activity = this
                it.zoneIndex = zoneId
                it.extendedMode = advanced
            }
            DetectorType.WIRELESS_GLASS_BREAK_DETECTOR -> WirelessGlassBreakPresenter(this, zoneId).also {
                it.activity = this
                it.advancedEnabled = advanced
            }
            DetectorType.MAGNET_SHOCK_DETECTOR,
            DetectorType.WIRELESS_MAGNET_SHOCK_DETECTOR -> MagnetShockPresenter(this, zoneId).also {
                it.activity = this
                it.zoneId = zoneId
                it.extendedMode = advanced
            }
            DetectorType.WATER_LEAK_DETECTOR -> WaterLeakPresenter(this, zoneId).also {
                it.activity = this
                it.advancedEnabled = advanced
            }
            DetectorType.WIRELESS_SMOKE_DETECTOR -> WirelessSmokePresenter(this, zoneId).also {
                it.activity = this
                it.advancedEnabled = advanced
            }
            DetectorType.WIRELESS_TEMPERATURE_HUMIDITY_DETECTOR -> TemperatureHumidityPresenter(this, zoneId).also {
                it.activity = this
                it.zoneIndex = zoneId
                it.showAdvancedOptions = advanced
            }
            DetectorType.WIRELESS_HEAT_DETECTOR -> HeatDetectorPresenter(this, zoneId).also {
                it.activity = this
                it.zoneIndex = zoneId
                it.extendedMode = advanced
            }
            DetectorType.WIRELESS_CO_DETECTOR -> COPresenter(this, zoneId).also {
                it.activity = this
                it.zoneNo2 = zoneId
                it.advancedMode = advanced
            }
            // These presenters take the advanced flag in their constructor instead of a property.
            DetectorType.WIRELESS_OUTDOOR_DETECTOR -> OutdoorPresenter(this, zoneId, advanced)
            DetectorType.PIRCAM_DETECTOR,
            DetectorType.DOUBLE_PIRCAM_DETECTOR,
            DetectorType.WIRELESS_180_PANORAMIC_DETECTOR -> PircamPresenter(this, zoneId, advanced)
            DetectorType.PANIC_BUTTON -> PanicButtonPresenter(this, zoneId).also {
                it.activity = this
                it.detailMode = advanced
            }
            DetectorType.INDOOR_DUAL_TECHNOLOGY_DETECTOR_DETECTOR -> IndoorDualTechnologyPresenter(this, zoneId).also {
                it.activity = this
                it.advancedMode = advanced
            }
            else -> DefendZoneSettingListPresenter(this, zoneId)
        }
    }

    /**
     * Rebuilds the zone rows from the zone config; the presenter's detector rows are appended by
     * the caller (addCustomOptions). A null config leaves the list empty.
     */
    fun populateOptionList(zoneConfig: ZoneConfigResp?) {
        // Cleared before the null checks, so a missing presenter or config leaves an empty list
        // with the error and content visibility untouched.
        optionList.clear()
        val presenter = presenter ?: return
        val config = zoneConfig ?: return
        // Reached only with a config, so the error page is hidden and the list shown.
        binding.errorLayout.errorView.visibility = View.GONE
        binding.contentView.visibility = View.VISIBLE

        // A null name keeps whatever the header already shows.
        config.zoneName?.let { nameView?.text = it }
        // Once shown, the serial rows stay visible on a later rebuild whose config has no serial.
        if (!config.detectorSeq.isNullOrEmpty()) {
            serialView?.text = config.detectorSeq
            serialView?.visibility = View.VISIBLE
            serialTipView?.visibility = View.VISIBLE
        }

        // 关联设备类型
        optionList.add(SettingItem(R.string.ax2_related_device_type, presenter.getStringRes(detectorType?.resId)))
        // 防区号，从 1 开始显示
        optionList.add(SettingItem(R.string.ax2_zone_number, (presenter.getZoneNo() + 1).toString()))

        // 防区类型
        val zoneTypeItem = SettingItem(
            if (presenter.parameterConfigEnabled) 1 else 3,
            R.string.ax_alarm_zone_type,
            presenter.getStringRes(ZoneType.getZoneType(config.zoneType)?.resId),
            false,
            ""
        ).apply {
            // Code 22 falls in the 21 to 100 band, so taps on this row go to ZoneSettingHelper;
            // the zone type string is kept on the row for it.
            count = 22
            zoneType = config.zoneType
        }
        optionList.add(zoneTypeItem)

        // 关联子系统
        if (config.linkageSubSystem != null) {
            // Code 21 is also the one refreshOptions updates after a linked-subsystem save.
            optionList.add(
                SettingItem(1, R.string.axiom_LinkageSubSys, presenter.getLinkageSubSystemNames(), false, "")
                    .apply { count = 21 }
            )
        }
        // 布防方式
        if (presenter.zoneCapInfo?.armMode != null) {
            // Offered only when the zone capability reports armMode; a config without armMode
            // shows an empty value.
            optionList.add(
                SettingItem(1, R.string.ax2_arm_mode, config.armMode ?: "", false, "")
                    .apply { count = 27 }
            )
        }

        // 防区类型相关的配置项（延时、门铃、静音告警等）
        presenter.updateZoneTypeOptions(zoneTypeItem, optionList)

        // 警号联动
        config.alarmSoundInterlink?.let {
            // Code 25 is the one refreshOptions refreshes with the new config's linkage zone
            // names.
            optionList.add(
                SettingItem(1, R.string.ax2_alarm_sound_interlink, presenter.getZoneNamesText(it.linkageZones), false, "")
                    .apply { count = 25 }
            )
        }

        // 关联 IPC / PIRCAM
        presenter.addLinkOptions(config, presenter.zoneCapInfo, optionList)
    }

    /**
     * Called after a save when no row needs its own update. A null item stands for the whole zone
     * (a rename or an unlink), so the list is rebuilt, or the page is left once the detector has
     * been unlinked. A reply that carries no zone config (the transmitter's save) rebuilds from
     * the presenter's current zone config.
     */
    fun refreshOptions(zoneConfig: ZoneConfigResp?, item: SettingItem?) {
        // Whole-zone path: a rename, an unlink, or any save made without a row.
        if (item == null) {
            // Prefers the config in the reply; with neither that nor a stored config, nothing
            // happens and the waiting dialog is left as it is.
            val config = zoneConfig ?: presenter?.zoneConfigResp ?: return
            // Only an explicit false means the unlink was accepted; null relateDetector rebuilds
            // the list as usual.
            if (config.relateDetector == false) {
                onDetectorUnrelated()
                return
            }
            // Order matters: populateOptionList clears the list, so the custom rows must be
            // appended after it, and the adapter notified last.
            populateOptionList(config)
            presenter?.addCustomOptions(optionList)
            adapter?.notifyDataSetChanged()
            dismissWaitingDialog()
            return
        }
        // Only rows 21, 25 and 27 take a new value here, and the adapter is not notified; the
        // caller does that. For example, after saving the alarm sound interlink, row 25 shows the
        // names of the new config's linkage zones.
        when (item.count) {
            21 -> item.value = presenter?.getLinkageSubSystemNames() ?: ""
            25 -> item.value = presenter?.getZoneNamesText(zoneConfig?.alarmSoundInterlink?.linkageZones) ?: ""
            27 -> item.value = zoneConfig?.armMode ?: ""
        }
    }

    /**
     * Routes a row press: tests and bypass here, zone rows (21 to 100) to the zone setting helper,
     * and detector rows by their code range to that detector's helper.
     */
    fun onItemAction(item: SettingItem, pressType: Int) {
        // Kept before the code check, so even a row without a code becomes the selected one.
        selectedItem = item
        // Rows without a code are not actionable.
        val code = item.count ?: return
        when (code) {
            11 -> startSignalTest()
            12 -> startZoneTest(item)
            // A plain tap on the bypass row does nothing; only its switch acts.
            13 -> if (pressType == PRESS_SWITCH) toggleBypass(item)
            14 -> startFindMeTest()
            in 21..100 -> {
                if (pressType == PRESS_SWITCH) {
                    toggleZoneSwitch(item)
                } else {
                    // One helper is kept for the page, so the dialogs it builds once are reused.
                    val helper = zoneSettingHelper ?: ZoneSettingHelper(this, item, presenter).also { zoneSettingHelper = it }
                    // The helper was built with the first tapped row, so the current row is set on
                    // every press.
                    helper.zoneItem = item
                    helper.handleOptionPress()
                }
            }
            else -> {
                // Codes outside every known band, such as 1950, give null and the press is
                // ignored.
                val handler = createPressHandler(item) ?: return
                // Press kinds other than switch and option are ignored.
                when (pressType) {
                    PRESS_SWITCH -> handler.handleSwitchPress()
                    PRESS_OPTION -> handler.handleOptionPress()
                }
            }
        }
    }

    /**
     * Maps a detector row code to its helper by hundreds: for example code 1250 lies in 1201..1300
     * and gets WirelessGlassBreakHelper. Three bands cast the presenter and pass null when it is
     * of another type.
     */
    private fun createPressHandler(item: SettingItem): PressHandler? {
        // Copied to a local so the same presenter instance goes to the helper.
        val presenter = presenter
        return when (item.count ?: 0) {
            in 101..200 -> SlimMagneticContactHelper(this, item, presenter)
            in 201..300 -> MagneticContactHelper2(this, item, presenter)
            in 301..400 -> PircamHelper(this, item, presenter)
            in 401..500 -> PanicButtonHelper(this, item, presenter as? PanicButtonPresenter)
            in 501..600 -> PassiveInfraredHelper(this, item, presenter)
            in 601..700 -> CurtainInfraredHelper(this, item, presenter)
            in 701..800 -> IndoorDualTechnologyItemHandler(this, item, presenter)
            in 801..900 -> GlassBreakHelper(this, item, presenter)
            in 901..1000 -> MagnetShockHelper(this, item, presenter)
            in 1001..1100 -> WaterLeakHelper(this, item, presenter)
            in 1101..1200 -> WirelessSmokeHelper(this, item, presenter)
            in 1201..1300 -> WirelessGlassBreakHelper(this, item, presenter)
            in 1301..1400 -> TemperatureHumidityOptionHandler(this, item, presenter)
            in 1401..1500 -> HeatDetectorHelper(this, item, presenter)
            in 1501..1600 -> CommonOptionHelper(this, item, presenter)
            in 1601..1700 -> DefendZoneHelper(this, item, presenter)
            in 1701..1800 -> TransmitterHelper(this, item, presenter as? TransmitterPresenter)
            in 1801..1900 -> TransmitterDetectorOptionHandler(this, item, presenter as? TransmitterDetectorPresenter)
            else -> null
        }
    }

    /**
     * Flips one of the zone config's switches and saves it; the new state goes in the row's title,
     * which the save observer shows as its value.
     */
    private fun toggleZoneSwitch(item: SettingItem) {
        val presenter = presenter ?: return
        // The switch is set on a copy, so presenter.zoneConfigResp is left as it was here; with no
        // config loaded nothing happens.
        val config = presenter.zoneConfigResp?.copy() ?: return
        // The new state is the opposite of the row's shown state: row 66 shown on sets
        // chimeEnabled to false and the title to "off".
        val enabled = !item.isOn
        // Any other code returns before the title is changed, so nothing is saved.
        when (item.count) {
            65 -> config.stayAwayEnabled = enabled
            66 -> config.chimeEnabled = enabled
            68 -> config.silentEnabled = enabled
            70 -> config.doubleKnockEnabled = enabled
            76 -> config.armNoBypassEnabled = enabled
            79 -> config.finalDoorExitEnabled = enabled
            80 -> config.timeRestartEnabled = enabled
            82 -> config.reportSendDelayTimeEnabled = enabled
            else -> return
        }
        item.title = if (enabled) "on" else "off"
        presenter.saveZoneConfigWithCheck(config, item)
    }

    /**
     * Bypasses the zone, or clears the bypass when it is on.
     */
    private fun toggleBypass(item: SettingItem) {
        val presenter = presenter ?: return
        showWaitingDialog()
        // The row's current state picks the request: on clears the bypass, off sets it; the
        // observer kind differs to match.
        if (item.isOn) {
            presenter.subscribeAsync(
                Axiom2HttpUtil.bypassRecover(presenter.deviceSerial, presenter.getZoneNo()),
                ZoneToggleObserver(presenter, item, this, 1)
            )
        } else {
            presenter.subscribeAsync(
                Axiom2HttpUtil.bypass(presenter.deviceSerial, presenter.getZoneNo()),
                ZoneToggleObserver(presenter, item, this, 0)
            )
        }
    }

    /**
     * The bypass has been cleared on the device.
     */
    fun clearBypass(item: SettingItem) {
        // The known state becomes false, so updateBypassItem now shows "off".
        bypassStatus = false
        item.value = "off"
        adapter?.notifyDataSetChanged()
        // Posts the new bypass state for other screens subscribed on the default EventBus.
        EventBus.getDefault().post(BooleanHolder(false))
    }

    /**
     * Shows the known bypass state on the bypass row (13).
     */
    fun updateBypassItem(item: SettingItem) {
        // An unknown (null) status shows as "off".
        item.value = if (bypassStatus == true) "on" else "off"
    }

    fun onDetectorSetSuccess() {
        // Rows were already changed in place; this only redraws them.
        adapter?.notifyDataSetChanged()
    }

    /**
     * A connected PIR camera replaces the model image, with its own image for the two 180° PIR
     * camera models.
     */
    fun updateDetectorImage(pirCamConnected: Boolean?) {
        // Fallback order when no PIR camera is connected: model image, then detector type image,
        // then the generic detector image; with no model and no type the generic image shows.
        val imageRes = if (pirCamConnected == true) {
            // Only these two models use the 180° image; any other connected PIR camera shows the
            // outdoor camera image.
            if (deviceModel == ExtDeviceModelEnum.DS_PDQP15AM_LM_WE || deviceModel == ExtDeviceModelEnum.DS_PDQP15AM_LM_WB) {
                R.drawable.ax2_180_pircam_list_img
            } else {
                R.drawable.axiom2_device_list_outdoor_camera
            }
        } else {
            deviceModel?.smallImg ?: detectorType?.imgId ?: ExtDevType.Detector.smallImgResId
        }
        iconView?.setImageResource(imageRes)
    }

    /**
     * 显示重命名弹窗
     */
    fun showRenameDialog(name: String?) {
        // A null name is passed on as an empty string.
        val builder = EditTextDialogBuilder(this, CameraSortComparator(22, this, name.orEmpty()))
        builder.dialogBuilder.setTitle(R.string.ax2_device_name)
        builder.setNegativeButton(R.string.hc_public_cancel)
        builder.setPositiveButton(R.string.hc_public_ok)
        builder.setHint(R.string.hint_input_name)
        builder.createDialog()
        // The input opens filled with the current name.
        builder.showWithText(name)
    }

    /**
     * Unlinks the detector from the zone; refreshOptions leaves the page once the device has
     * accepted it.
     */
    fun unrelateDetector() {
        val presenter = presenter ?: return
        // Without a loaded config there is nothing to save and nothing happens.
        val config = presenter.zoneConfigResp?.copy() ?: return
        config.relateDetector = false
        // A null row sends the reply down refreshOptions' whole-zone path, where relateDetector
        // false leads to onDetectorUnrelated.
        presenter.saveZoneConfigWithCheck(config, null)
    }

    private fun onDetectorUnrelated() {
        dismissWaitingDialog()
        showToast(R.string.delete_success)
        // Posts a detector-list change (kind 2) so other screens can update.
        EventBus.getDefault().post(DevTypeLabel(2, ExtDevType.Detector))
        // From a single alarm, the alarm module's main tab is opened through ARouter; otherwise
        // the Axiom2 main page on its detector list.
        if (fromSingleAlarm == true) {
            val service = ARouter.getInstance().navigation(AlarmModuleService::class.java) as AlarmModuleInterface
            service.gotoMainTab(this)
        } else {
            ActivityLauncher.openAxiom2Main(this, ExtDevType.Detector.number, true)
        }
        // The page closes in both cases.
        finish()
    }

    private fun startSignalTest() {
        val intent = Intent(this, SignalTestActivity::class.java)
        intent.putExtra("ext_dev_id_key", zoneId)
        intent.putExtra("ext_dev_type_key", "zone")
        // Unknown values are sent as 0 strength and -1 real signal.
        intent.putExtra("ext_signal_strength", signalStrength ?: 0)
        intent.putExtra("ext_real_signal", realSignal ?: -1)
        intent.putExtra("ext_signal_type", signalType)
        startActivity(intent)
    }

    /**
     * The zone test and the remote test share row 12; the row's title names the test.
     */
    private fun startZoneTest(item: SettingItem) {
        val intent = Intent(this, ZoneTestModActivity::class.java)
        intent.putExtra("com.hikvision.hikconnectEXTRA_ZONE_ID", zoneId)
        intent.putExtra("com.hikvision.hikconnect.EXTRA_DEVICE_TYPE", detectorType?.value)
        // The row's code is passed as the title resource of the test page.
        intent.putExtra("com.hikvision.hikconnectEXTRA_TITLE_RES_ID", item.code)
        startActivity(intent)
    }

    private fun startFindMeTest() {
        val intent = Intent(this, FindMeTestActivity::class.java)
        intent.putExtra("dev_type_key", "zone")
        intent.putExtra("dev_id_key", zoneId)
        startActivity(intent)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled results and results without data are ignored, as is any result before a
        // presenter exists.
        if (resultCode != RESULT_OK || data == null) {
            return
        }
        val presenter = presenter ?: return
        when (requestCode) {
            REQUEST_BIND_CAMERA -> {
                // The chosen camera channel becomes the zone's only related channel; no serial
                // means the channel was unbound.
                val config = presenter.zoneConfigResp?.copy() ?: return
                val serial = data.getStringExtra("com.hikvision.hikconnect.EXTRA_DEVICE_SERIAL")
                // Read as 0 when the result carries no channel.
                val channel = data.getIntExtra("com.hikvision.hikconnect.EXTRA_CHANNEL_NO", 0)
                // The whole related channel list is replaced: with a serial it holds one channel,
                // without one it is empty and the link is cleared.
                config.RelatedChanList = ArrayList<RelatedChanListResp>().apply {
                    if (serial != null) {
                        add(RelatedChanListResp().apply {
                            RelatedChan = RelatedChanResp().apply {
                                cameraSeq = serial
                                relatedChan = channel
                                // The host's own serial is marked as relator host, any other
                                // device as app.
                                relator = if (serial == presenter.deviceSerial) RelatorType.host.name else RelatorType.app.name
                            }
                        })
                    }
                }
                // When there is no row 23, the item is null and the save takes refreshOptions'
                // whole-zone path, rebuilding the list.
                val item = optionList.firstOrNull { it.count == 23 }
                // The row's title carries the chosen camera's name, or the not-linked text when
                // the result names none.
                item?.title = data.getStringExtra("com.hikvision.hikconnect.EXTRA_NAME")
                    ?: getString(R.string.not_link)
                presenter.saveZoneConfigWithCheck(config, item)
            }
            REQUEST_TEMPERATURE -> {
                // An empty or missing JSON result is ignored.
                val json = data.getStringExtra("com.hikvision.hikconnect.EXTRA_TEMPERATURE_CONFIG_INFO")
                if (json.isNullOrEmpty()) {
                    return
                }
                // A JSON string that does not parse gives null and is ignored.
                CommonUtils2.fromJsonClass(json, TemperatureHumidityDetectorItem::class.java)?.let {
                    presenter.handleTemperatureHumidityDetector(it)
                }
            }
        }
    }

    override fun onBackPressed() {
        // Opened right after adding the device: back goes to the detector list of the main page.
        if (fromAdd) {
            // When opened from a single alarm, the page only closes, returning to what opened it.
            if (fromSingleAlarm != true) {
                ActivityLauncher.openAxiom2Main(this, ExtDevType.Detector.number, true)
            }
            finish()
        } else {
            // Otherwise the default back handling applies.
            super.onBackPressed()
        }
    }
}
