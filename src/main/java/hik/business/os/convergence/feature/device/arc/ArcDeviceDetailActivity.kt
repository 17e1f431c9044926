/*
 * Shows and edits the ARC service state of one device: it reads the device model and the ARC and
 * site IDs from the launching intent, fills the status, account number and switch views in
 * initView, and hands network calls to ArcDeviceDetailPresenter. refreshArcStatusUi derives status
 * text, colour, icon and view visibility from deviceInfo's isEnableArc, permission and applyStatus
 * fields, and runs again after state changes. openPermissionSelector builds a map of current and
 * default permission codes and opens a Flutter page, and a ListingOptions EventBus event, handled
 * on the main thread, brings the outcome back. arcEnabled, permissionList and deviceInfo are the
 * state these paths share; initView registers with EventBus and onDestroy unregisters.
 */
package hik.business.os.convergence.feature.device.arc

import android.app.Activity
import android.app.AlertDialog
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import androidx.core.content.ContextCompat
import ezpm.arc.ArcDeviceDetailPresenter
import ezpm.arccontract.ArcDeviceDetailView
import org.greenrobot.eventbus.EventBus
import app.callbacks2.SwitchFunction2
import ezpm.config2.ListingOptions
import ezpm.dialog10.SelectableItem
import ezpm.dispatch.CallbackDispatcher
import ezpm.extras.intentExtra
import ezpm.devicedetail.DevicePredicate as AbilityPredicate
import app.log.Logger2
import app.navigation.EntryProvider
import ezpm.util6.CommonUtils2
import ezpm.util6.DeviceTypeUtils
import ezpm.util6.SystemUtils
import hik.business.os.convergence.R
import hik.business.os.convergence.databinding.ActivityArcServiceConfigBinding
import hik.business.os.convergence.component.mvp.BaseMvpActivity
import hik.business.os.convergence.feature.account.login.server.LoginServer
import hik.business.os.convergence.feature.device.arc.model.ArcActivateDeviceModel
import hik.business.os.convergence.feature.device.encertification.DeviceEnCertificationActivity
import hik.business.os.convergence.feature.site.detail.model.AlarmHostPermissionEnum
import hik.business.os.convergence.feature.site.detail.model.ArcPermissionDeviceTypeEnum
import hik.business.os.convergence.feature.site.detail.model.AxEcoPermissionEnum
import hik.business.os.convergence.feature.site.detail.model.AX2PermissionEnum
import hik.business.os.convergence.feature.site.detail.model.EncodeDevicePermission
import hik.business.os.convergence.model.repository.RepositoryManager
import hik.pm.business.hppfoundation.device.SiteDeviceSubType
import hik.pm.business.hppfoundation.error.ErrorInfo
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * ARC设备详情界面
 */
class ArcDeviceDetailActivity : BaseMvpActivity<ArcDeviceDetailPresenter>(), ArcDeviceDetailView {
    internal lateinit var binding: ActivityArcServiceConfigBinding

    val arcID: String by intentExtra(this, "ARC_ID")

    val siteId: String by intentExtra(this, "SITE_ID")

    /**
     * Read once from the intent on first access; if the "deviceinfo" extra is absent, the cast of
     * null to this non-null type throws, so every path that touches deviceInfo depends on the
     * caller supplying it.
     */
    val deviceInfo: ArcActivateDeviceModel by lazy {
        intent.getSerializableExtra("deviceinfo") as ArcActivateDeviceModel
    }

    /**
     * Last confirmed switch state; applyArcSwitch(false) restores binding.e to this value without
     * firing the listener.
     */
    private var arcEnabled = false

    /**
     * Cached selected permission codes; null means none are cached, and openPermissionSelector
     * then falls back to an empty list or to buildPermissionList.
     */
    internal var permissionList: List<Int>? = null

    override fun getLayoutId(): Int = R.layout.activity_arc_service_config

    override fun initView() {
        val deviceSerial = deviceInfo.deviceSerial
        CommonUtils2.isArcDeviceSupported(deviceInfo)
        // The presenter is created and attached before any click listener below can call into it.
        mPresenter = ArcDeviceDetailPresenter(deviceSerial, arcID)
        mPresenter.attachView(this)
        binding = ActivityArcServiceConfigBinding.bind(rootView)
        // 注册 EventBus
        EventBus.getDefault().register(this)
        // 获取当前开关状态，并且存储
        arcEnabled = deviceInfo.isEnableArc

        deviceInfo.isUpStatus
        EntryProvider.getFrameEntry().requestDeviceInfo(
            deviceInfo.deviceType,
            deviceInfo.virtualModel,
            deviceInfo.deviceCategory.value,
            deviceInfo.deviceSubType.value,
            SwitchFunction2(
                8,
                this,
                binding
            )
        )
        val nameTv = binding.g
        val messageType = binding.d
        val tip = binding.j
        nameTv.text = deviceInfo.deviceName
        showAccountNumber(deviceInfo.acNumber)
        refreshArcStatusUi()
        val arcSwitch = binding.e
        // The state is set here, before switchListener is attached further down, so this initial
        // assignment does not reach the listener.
        arcSwitch.isChecked = arcEnabled
        // With no ARC ID the switch cannot be toggled, and binding.i is shown instead; its click
        // loads the site's ARC relevance.
        if (arcID.isEmpty()) {
            arcSwitch.isEnabled = false
            binding.i.visibility = View.VISIBLE
        }
        tip.visibility = View.GONE
        tip.setOnClickListener {
        }

        if (deviceInfo.isEnableArc) {
            permissionList = deviceInfo.permissionList ?: emptyList()
        }
        if (deviceInfo.isEnableArc) {
            permissionList = deviceInfo.permissionList ?: emptyList()
        }
        // Hidden when ARC is off, when the device has neither an alarm-host permission table nor
        // isArcDeviceSupported, or while applyStatus is ARC_STATUS_WAITING; refreshArcStatusUi
        // applies the same rule again after changes.
        messageType.visibility =
            if (!deviceInfo.isEnableArc || (alarmHostPermissions.isEmpty() && !CommonUtils2.isArcDeviceSupported(deviceInfo)) || deviceInfo.applyStatus == ARC_STATUS_WAITING) View.GONE else View.VISIBLE
        messageType.setOnClickListener {
            openPermissionSelector(true)
        }
        binding.e.setOnCheckedChangeListener(switchListener)
        binding.i.setOnClickListener {
            //加载授权码信息页面
            mPresenter.loadSiteArcRelevance(siteId)
        }
        binding.b.setOnClickListener {
            editAccountNumber()
        }
        // binding.k is made visible only in the rejected states of refreshArcStatusUi, and its
        // click asks the presenter to check the device by serial.
        binding.k.setOnClickListener {
            refreshDeviceSerial(this)
        }
    }

    private val encodePermissions: Array<EncodeDevicePermission> = EncodeDevicePermission.values()

    private val switchListener = CallbackDispatcher(this, 6)

    private val alarmHostPermissions: List<AlarmHostPermissionEnum> by lazy {
        // The device's own table, chosen by subtype as AlarmHostPermissionEnum.fromCode does.
        (if (DeviceTypeUtils.isAxEcoOrLowPowerAlarmHost(deviceInfo.deviceSubType)) AxEcoPermissionEnum.entries else AX2PermissionEnum.entries).toList()
    }

    /**
     * 当前界面出现错误
     */
    override fun onError(errorInfo: ErrorInfo) {
        showError(errorInfo)
    }

    // 引入EventBus监听机制，感知权限授权通知
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onArcNotifyPermission(result: ListingOptions) {
        // A hidden result turns the switch back, refreshes the site detail, and opens the
        // certification page for the device looked up by result.title, or by this device's serial
        // when title is null.
        if (result.hidden) {
            applyArcSwitch(false)
            // (`EntryProvider.notifier().refresh(null)`, in no file: the native-to-Flutter entry's
            // refresh that takes any payload, as the other site changes send it)
            EntryProvider.getNativeToFlutterEntry().refreshSiteDetail(null)
            val saveOrEdit = result.title ?: deviceInfo.deviceSerial
            Logger2.debug(
                "ArcDeviceDetailActivity",
                "deviceSerial ${result.title == null} arcserial ${deviceInfo.deviceSerial}"
            )
            val siteDeviceModel =
                RepositoryManager.getInstance().getSiteDeviceInfo(siteId, saveOrEdit)
            // If the site repository has no cached entry for that serial, the handler stops here
            // without opening a page.
            val modelResult = siteDeviceModel ?: return
            DeviceEnCertificationActivity.start(this, modelResult, true, null)
        } else {
            val encodePermissionList = result.items
            val enableArc = result.sorted
            // A null item list means nothing was confirmed, so the switch reverts to arcEnabled.
            if (encodePermissionList == null) {
                applyArcSwitch(false)
            } else {
                // Only a sorted result marks ARC as enabled; either way the relevance reload, site
                // refresh and RESULT_OK follow.
                if (enableArc) {
                    arcEnabled = true
                    deviceInfo.isEnableArc = true
                }

                mPresenter.loadSiteArcRelevance(siteId)
                EntryProvider.getNativeToFlutterEntry().refreshSiteDetail(null)
                setResult(Activity.RESULT_OK)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // 反注册 EventBus
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    fun o2() {
        mPresenter.loadSiteArcRelevance(siteId)
    }

    /**
     * Returns default permission codes. Example: with OTAP, 39..45 (7 codes) plus 10..24 (15
     * codes) make 22, and removing the value 20 leaves 21; for AX_PRO or AX_HYB_PRO without OTAP,
     * 10..24 minus 20 leaves 14 codes.
     */
    fun buildPermissionList(isSupportOtap: Boolean): List<Int> {
        if (isSupportOtap) {
            return ((39..45) + (10..24)).toMutableList().apply {
                // On a MutableList<Int>, remove(20) removes the element 20, not the item at index
                // 20.
                remove(20)
            }
        }
        // 判断设备类型，获取默认权限列表
        // 编码设备默认全部
        return if (CommonUtils2.isArcDeviceSupported(deviceInfo)) {
            EncodeDevicePermission.entries.map { it.code }
        } else {
            // 如果是 axpro 和 aphypro
            val subType = deviceInfo.deviceSubType
            // Compared by identity against the SiteDeviceSubType constants.
            if (subType === SiteDeviceSubType.AX_PRO
                || subType === SiteDeviceSubType.AX_HYB_PRO
            ) {
                (10..24).toList().toMutableList().apply {
                    remove(20)
                }
            } else if (DeviceTypeUtils.isAxEcoOrLowPowerAlarmHost(deviceInfo.deviceSubType)) {
                listOf(
                    AxEcoPermissionEnum.ALARMS,
                    AxEcoPermissionEnum.FAULTS,
                    AxEcoPermissionEnum.OPERATIONS,
                    AxEcoPermissionEnum.SYSTEM_EVENTS,
                ).map { it.code }
            } else {
                // Any other alarm-host subtype gets no default codes.
                emptyList()
            }
        }
    }

    /**
     * 更新 ARC 开关视觉 + 内部状态
     */
    fun applyArcSwitch(enable: Boolean) {
        // With enable true, arcEnabled takes the switch's current checked state while deviceInfo
        // is marked disabled and the cached codes are cleared, so the next openPermissionSelector
        // rebuilds them; the UI and site detail are refreshed and RESULT_OK is set.
        if (enable) {
            arcEnabled = binding.e.isChecked
            deviceInfo.isEnableArc = false
            permissionList = null
            refreshArcStatusUi()
            EntryProvider.getNativeToFlutterEntry().refreshSiteDetail(null)
            setResult(Activity.RESULT_OK)
            return
        }
        // With enable false, only the switch view is reset to arcEnabled, quietly, so
        // switchListener does not run again.
        SystemUtils.setSwitchCheckedSilently(binding.e, arcEnabled)
    }

    /**
     * Status display is chosen from isEnableArc, then permission (PERMISSION_ING or
     * PERMISSION_NO), then applyStatus; any other permission value leaves binding.h unchanged.
     */
    fun refreshArcStatusUi() {
        var drawable: Drawable? = null
        if (deviceInfo.isEnableArc) { // 已开启
            when (deviceInfo.permission) {
                PERMISSION_ING -> {
                    val statusTv = binding.h
                    val okNotify = binding.k
                    okNotify.visibility = View.GONE
                    // Example: permission 1 with applyStatus 1 shows the site-owner wait text in
                    // orange with the wait icon; applyStatus 4 shows the rejected text in red and
                    // reveals binding.k.
                    if (deviceInfo.applyStatus == ARC_STATUS_WAITING_USER) {
                        drawable = ContextCompat.getDrawable(this, R.drawable.ic_icon_alarm_wait)
                        statusTv.setText(R.string.kOSCVGWaitingForSiteOwnerAuthorize)
                        statusTv.setTextColor(Color.parseColor("#f5a640"))
                    } else if (deviceInfo.applyStatus == ARC_STATUS_WAITING) {
                        // 待授权状态
                        drawable = ContextCompat.getDrawable(this, R.drawable.ic_icon_alarm_wait)
                        statusTv.setText(R.string.hpp_waiting_arc_agree_msg)
                        statusTv.setTextColor(Color.parseColor("#f5a640"))
                    } else if (deviceInfo.applyStatus == ARC_STATUS_REJECT) {
                        statusTv.setText(R.string.hpp_arc_rejected_msg)
                        statusTv.setTextColor(Color.parseColor("#E81123"))
                        okNotify.visibility = View.VISIBLE
                    } else if (deviceInfo.applyStatus != ARC_STATUS_NO) {
                        // 已开启
                        drawable = ContextCompat.getDrawable(this, R.drawable.ic_icon_alarm_on)
                        statusTv.setText(R.string.kOSCVGArcServiceEnabled)
                        statusTv.setTextColor(Color.parseColor("#66000000"))
                    } else {
                        statusTv.setText("终端用户拒绝你修改上报事件")
                        statusTv.setTextColor(Color.parseColor("#E81123"))
                        okNotify.visibility = View.VISIBLE
                    }
                }

                PERMISSION_NO -> {
                    val statusTv = binding.h
                    val okNotify = binding.k
                    okNotify.visibility = View.GONE
                    // Wait text and icon are the defaults here, and the checks below override them
                    // for statuses 2, 4 and 3.
                    drawable = ContextCompat.getDrawable(this, R.drawable.ic_icon_alarm_wait)
                    statusTv.setText(R.string.kOSCVGWaitingForSiteOwnerAuthorize)
                    statusTv.setTextColor(Color.parseColor("#f5a640"))

                    if (deviceInfo.applyStatus == ARC_STATUS_WAITING) {
                        // 待授权状态
                        drawable = ContextCompat.getDrawable(this, R.drawable.ic_icon_alarm_wait)
                        statusTv.setText(R.string.hpp_waiting_arc_agree_msg)
                        statusTv.setTextColor(Color.parseColor("#f5a640"))
                    } else if (deviceInfo.applyStatus == ARC_STATUS_REJECT) {
                        statusTv.setText(R.string.hpp_arc_rejected_msg)
                        statusTv.setTextColor(Color.parseColor("#E81123"))
                        okNotify.visibility = View.VISIBLE
                    } else if (deviceInfo.applyStatus == ARC_STATUS_NO) {
                        statusTv.setText("终端用户拒绝你修改上报事件")
                        statusTv.setTextColor(Color.parseColor("#E81123"))
                        okNotify.visibility = View.VISIBLE
                    }
                }
            }
        } else {
            // ARC服务未启用
            drawable = ContextCompat.getDrawable(this, R.drawable.ic_icon_alarm_off)
            binding.h.setText(R.string.kOSCVGArcServiceDisabled)
            binding.h.setTextColor(Color.parseColor("#66000000"))
        }

        // Rejected branches choose no drawable, so binding.h keeps whatever icon it had before.
        drawable?.let {
            binding.h.setCompoundDrawablesWithIntrinsicBounds(
                drawable,
                null,
                null,
                null
            )
        }
        binding.d.visibility =
            if (!deviceInfo.isEnableArc || (alarmHostPermissions.isEmpty() && !CommonUtils2.isArcDeviceSupported(
                    deviceInfo
                )) || deviceInfo.applyStatus == ARC_STATUS_WAITING
            ) View.GONE else View.VISIBLE

        // The account number edit entry is visible only while ARC is enabled.
        binding.b.visibility = if (deviceInfo.isEnableArc) View.VISIBLE else View.GONE
    }

    fun openPermissionSelector(isEdit: Boolean) {
        val cachedDeviceOnSite = RepositoryManager.getInstance().getSiteDeviceInfo(
            siteId,
            deviceInfo.deviceSerial
        )
        // OTAP mode requires a cached site entry that supports OTAP and is an AX Pro or AX Hybrid
        // Pro alarm host.
        val isOtap = cachedDeviceOnSite != null &&
                CommonUtils2.isOtapSupported(cachedDeviceOnSite) &&
                (DeviceTypeUtils.isAxProAlarmHost(cachedDeviceOnSite) || DeviceTypeUtils.isAxHybProAlarmHost(cachedDeviceOnSite))
        val isAlarmHost = cachedDeviceOnSite?.let { DeviceTypeUtils.isAlarmHostDevice(it) } ?: false
        // Priority: cached permissionList; else an empty list when ARC is enabled with a
        // permission other than PERMISSION_ING; else defaults. Example: nothing cached, ARC off,
        // non-OTAP AX_PRO gives the 14 codes from buildPermissionList(false).
        val permissions =
            permissionList ?: if (deviceInfo.isEnableArc && deviceInfo.permission != PERMISSION_ING) {
                emptyList()
            } else {
                buildPermissionList(isOtap)
            }
        val codeSet = permissions.toSet()
        // Keeps only the codes that also appear in this device's alarm-host table, in that table's
        // order.
        val selectedAlarmPerms = alarmHostPermissions.filter { it.code in codeSet }.map { it.code }
        val alarmPageDisplays = alarmHostPermissions.map { it.code }
        // Checked in order, so an alarm-host device is reported as AX_HOME even when it also
        // qualifies as OTAP.
        val deviceType = when {
            isAlarmHost -> ArcPermissionDeviceTypeEnum.AX_HOME.type
            isOtap -> ArcPermissionDeviceTypeEnum.AXPRO_2Generation.type
            else -> ArcPermissionDeviceTypeEnum.AXPRO_1Generation.type
        }
        val isCategory = DeviceTypeUtils.isAlarmHostCategory(deviceInfo.deviceCategory)
        // Parameters read by the Flutter page; fromEnable is the inverse of isEdit, so a call from
        // the edit button sends false.
        val map = hashMapOf<String, Any?>().apply {
            put("deviceSerial", deviceInfo.deviceSerial)
            put("arcId", arcID)
            put(
                "hasDetailPermissions",
                alarmHostPermissions.isNotEmpty() || CommonUtils2.isArcDeviceSupported(deviceInfo)
            )
            put("deviceType", deviceType)
            put("isAlarmHostCategory", isCategory)
            put("fromEnable", !isEdit)
            put("isEncodeDevice", CommonUtils2.isArcDeviceSupported(deviceInfo))
            put("isAnimation", false)
        }
        // Alarm-host categories get raw code lists; every other device gets a prepared list of
        // items with descriptions and selection flags.
        if (isCategory) {
            map.putAll(
                listOf(
                    "ax2pageDisplays" to alarmPageDisplays,
                    "ax2PermissionLists" to permissions,
                    "newPermsList" to deviceInfo.permissionList,
                )
            )
        } else {
            // The same cache lookup, OTAP test and permission fallback as above are evaluated
            // again for this branch.
            val cachedDeviceOnSite1 = RepositoryManager.getInstance().getSiteDeviceInfo(
                siteId,
                deviceInfo.deviceSerial
            )
            val isOtap1 = cachedDeviceOnSite1 != null &&
                    CommonUtils2.isOtapSupported(cachedDeviceOnSite1) &&
                    (DeviceTypeUtils.isAxProAlarmHost(cachedDeviceOnSite1) || DeviceTypeUtils.isAxHybProAlarmHost(
                        cachedDeviceOnSite1
                    ))
            val permissionList1 = this.permissionList
                ?: if (deviceInfo.isEnableArc && deviceInfo.permission != PERMISSION_ING) {
                    emptyList()
                } else {
                    buildPermissionList(isOtap1)
                }
            val codeSet1 = permissionList1.toSet()
            val permissionItems = mutableListOf<SelectableItem>()
            if (CommonUtils2.isArcDeviceSupported(deviceInfo)) {
                val installerEntity = LoginServer.getInstance().installerEntity
                val isAllowPushSwitch: Boolean =
                    installerEntity?.let { entity ->
                        val abilities = entity.companyAbilityList
                        // Takes the first ability matching AbilityPredicate(15), else the first
                        // matching AbilityPredicate(16); push switching is allowed only when that
                        // ability's value is "1", and a missing installer gives false.
                        val bean = abilities.stream()
                            .filter(AbilityPredicate(15))
                            .findFirst()
                            .orElse(null)
                            ?: abilities.stream()
                                .filter(AbilityPredicate(16))
                                .findFirst()
                                .orElse(null)
                        bean != null && bean.value == "1"
                    } ?: false
                // Encode devices list every EncodeDevicePermission, not only the codes in
                // codeSet1.
                for (permission in encodePermissions) {
                    var hasPermission = permission.code in codeSet1
                    // ARC 未开启时，选中状态取决于公司能力配置
                    if (!deviceInfo.isEnableArc) {
                        // While ARC is off, every item gets the same selected flag, the inverse of
                        // isAllowPushSwitch, ignoring the stored codes.
                        hasPermission = !isAllowPushSwitch
                    }
                    permissionItems.add(
                        SelectableItem(
                            hasPermission,
                            getString(permission.resId),
                            permission.code
                        )
                    )
                }
            } else {
                for (permission in alarmHostPermissions) {
                    val hasPermission = permission.code in codeSet1
                    permissionItems.add(
                        SelectableItem(
                            hasPermission,
                            getString(permission.resId),
                            permission.code
                        )
                    )
                }
            }
            // Each item becomes a plain map of code, description and isSelected for the Flutter
            // page.
            val displayList = permissionItems.map {
                hashMapOf(
                    "code" to it.value,
                    "description" to it.description,
                    "isSelected" to it.isSelected
                )
            }
            map["commonNotificationLists"] = displayList
        }
        // The page's result comes back through onArcNotifyPermission rather than an activity
        // result.
        EntryProvider.getFrameEntry().openFlutterPage(this, "open_arc_permission_select", map)
    }

    // 编辑 AC 账号
    private fun editAccountNumber() {
        // The dialog is prefilled with the current number, which showAccountNumber keeps non-null.
        val input = EditText(this)
        input.setText(deviceInfo.acNumber)
        AlertDialog.Builder(this)
            .setView(input)
            .setPositiveButton(android.R.string.ok) { _, _ ->
                submitAcNumber(this, deviceInfo.deviceSerial, input.text.toString())
            }
            .setNegativeButton(android.R.string.cancel, null)
            .show()
    }

    companion object {
        /**
         * Values compared with deviceInfo.permission in refreshArcStatusUi and
         * openPermissionSelector.
         */
        private const val PERMISSION_NO = 0
        private const val PERMISSION_ING = 1

        /**
         * Values compared with deviceInfo.applyStatus; ARC_STATUS_WAITING also hides binding.d.
         */
        private const val ARC_STATUS_WAITING_USER = 1
        private const val ARC_STATUS_WAITING = 2
        private const val ARC_STATUS_NO = 3
        private const val ARC_STATUS_REJECT = 4

        @JvmStatic
        fun refreshDeviceSerial(activity: ArcDeviceDetailActivity) {
            // Uses the activity's attached presenter, so it must only be called after initView.
            activity.mPresenter
                .checkDeviceIsUp(activity.deviceInfo.deviceSerial)
        }

        @JvmStatic
        fun submitAcNumber(
            activity: ArcDeviceDetailActivity,
            deviceSerial: String,
            acNumber: String,
        ) {
            // The number is only passed to the presenter here; deviceInfo.acNumber changes only
            // when showAccountNumber runs.
            activity.mPresenter.bindAcNumber(deviceSerial, acNumber)
        }
    }

    fun showAccountNumber(acNumber: String?) {
        // Null and empty inputs both show the not-set placeholder in a faded colour and store an
        // empty string, so deviceInfo.acNumber is never left null here.
        if (acNumber == null || TextUtils.isEmpty(acNumber)) {
            binding.c.text = getString(R.string.hpp_not_set_button)
            deviceInfo.acNumber = ""
            binding.c.setTextColor(
                resources.getColor(
                    R.color.color_4D000000,
                    null
                )
            )
        } else {
            binding.c.text = acNumber
            deviceInfo.acNumber = acNumber
            binding.c.setTextColor(
                resources.getColor(
                    R.color.time_bar_landscape_scale_line_color,
                    null
                )
            )
        }
    }
}
