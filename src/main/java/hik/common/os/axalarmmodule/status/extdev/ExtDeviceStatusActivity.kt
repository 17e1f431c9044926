/*
 * Shows the live status of one external device of an alarm device and lets the user act on it.
 * initPage builds a presenter chosen by the device's ExtDevType and gives it a status-domain
 * string. It then loads cached status, draws a preview image, wires the list adapter's click
 * callbacks and asks for a fresh status. The presenter answers through the
 * ExtDeviceStatusContract.View overrides here, which rebuild mStatusList and redraw the adapter.
 * isGotoSetting carries state from gotoSetting to onResume so a transmitter's topology is reloaded
 * once after leaving the web configuration path. isolatorStatusRefreshView is added to and removed
 * from the title bar as isolator status reports come in.
 */
package hik.common.os.axalarmmodule.status.extdev

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.view.children
import com.airbnb.lottie.LottieAnimationView
import ezpm.service.ServiceLocator
import hik.common.os.axalarmmodule.R
import hik.common.os.axalarmmodule.api.service.AlarmModuleInnerService
import hik.common.os.axalarmmodule.cache.memory.AlarmDeviceRuntimeRegistry
import hik.common.os.axalarmmodule.cache.memory.RefreshExtDevConfigInfo
import hik.common.os.axalarmmodule.common.model.DeviceId
import hik.common.os.axalarmmodule.config.extdev.keypad.KeypadConfigActivity
import hik.common.os.axalarmmodule.config.extdev.remote.RemoteConfigActivity
import hik.common.os.axalarmmodule.config.extdev.siren.SirenConfigActivity
import hik.common.os.axalarmmodule.constant.ExtDevType
import hik.common.os.axalarmmodule.constant.IsolatorStatusEnum
import hik.common.os.axalarmmodule.http.req.ys.MultiPropShadowResp
import hik.common.os.axalarmmodule.ktx.isWired
import hik.common.os.axalarmmodule.main.model.AlarmDeviceAddType
import hik.common.os.axalarmmodule.main.model.ExtDeviceInfo
import hik.common.os.axalarmmodule.pushmessage.AXEcoPushMessageManager
import hik.common.os.axalarmmodule.setting.user.UserManager
import hik.common.os.axalarmmodule.status.base.BaseExtStatusActivity
import hik.common.os.axalarmmodule.status.detector.IOnClickListener
import hik.common.os.axalarmmodule.status.extdev.presenter.AccessControlStatusPresenter
import hik.common.os.axalarmmodule.status.extdev.presenter.CardReaderStatusPresenter
import hik.common.os.axalarmmodule.status.extdev.presenter.CommonExtStatusPresenter
import hik.common.os.axalarmmodule.status.extdev.presenter.ElectronicFenceStatusPresenter
import hik.common.os.axalarmmodule.status.extdev.presenter.ExtensionModuleStatusPresenter
import hik.common.os.axalarmmodule.status.extdev.presenter.IPCStatusPresenter
import hik.common.os.axalarmmodule.status.extdev.presenter.IsolatorModuleStatusPresenter
import hik.common.os.axalarmmodule.status.extdev.presenter.KeypadStatusPresenter
import hik.common.os.axalarmmodule.status.extdev.presenter.OutputModuleStatusPresenter
import hik.common.os.axalarmmodule.status.extdev.presenter.OutputStatusPresenter
import hik.common.os.axalarmmodule.status.extdev.presenter.PSUModuleStatusPresenter
import hik.common.os.axalarmmodule.status.extdev.presenter.RemoteControlStatusPresenter
import hik.common.os.axalarmmodule.status.extdev.presenter.RepeaterStatusPresenter
import hik.common.os.axalarmmodule.status.extdev.presenter.SirenStatusPresenter
import hik.common.os.axalarmmodule.status.extdev.presenter.TransmitterStatusPresenter
import hik.common.os.axalarmmodule.status.model.ExternalDeviceItemInfo
import hik.common.os.axalarmmodule.utils.ExtDeviceModelUtil
import hik.common.os.axalarmmodule.utils.setImageWithName
import hik.common.os.commonwidget.newMenu.DirectionEnum
import hik.common.os.commonwidget.newMenu.ListPopMenu
import hik.common.os.commonwidget.newMenu.MenuItem
import hik.common.os.commonwidget.newMenu.MenuItemType

class ExtDeviceStatusActivity : BaseExtStatusActivity(), ExtDeviceStatusContract.View {

    /**
     * Assigned only in initPresenter, so it stays null until initPage runs; every use goes through
     * a safe call and silently does nothing before then.
     */
    var mBasePresenter: ExtDeviceStatusPresenter? = null
    /**
     * Snapshot of the device type taken when the presenter is built; the reset result handler
     * reads it to leave sirens' items untouched.
     */
    private var extDevType: ExtDevType? = null
    /**
     * Set true only on the non-type-1 web configuration path of gotoSetting and consumed by the
     * next onResume.
     */
    private var isGotoSetting = false
    /**
     * Inflated lazily and set back to null on removal, so the next add inflates a new view and
     * binds its click listener again.
     */
    private var isolatorStatusRefreshView: View? = null

    override val kmpDeviceId: String get() {
        return deviceId.kmpDeviceId
    }

    /**
     * The presenter must exist before the final refresh call, so initPresenter runs first; it also
     * requests the cached status so something can show before the network answer.
     */
    override fun initPage() {
        initPresenter()
        showPreviewData()
        mAdapter?.listener = object : IOnClickListener {
            override fun onStatusOpen(isOpen: Boolean) {
                // Template configuration devices never send aux power commands; the switch tap is
                // ignored for them.
                if (!AlarmDeviceRuntimeRegistry.dataManager(pageDeviceId).isTemplateConfigDevice()) {
                    // Zero-channel means the device has no parent and is not a PSU module. The
                    // reset path makes the same PSU exception.
                    val isZeroChannel = mExtDevInfo?.devType != ExtDevType.PSUModule && mExtDevInfo?.parentDeviceInfo == null
                    // Example: a relay with no parent sends ("open", true), while a PSU module
                    // without a parent sends ("open", false).
                    if (isOpen) {
                        mBasePresenter?.setAuxPowerControl("open", isZeroChannel)
                    } else {
                        mBasePresenter?.setAuxPowerControl("close", isZeroChannel)
                    }
                }
            }

            override fun onStatusRefresh() {
                if (!AlarmDeviceRuntimeRegistry.dataManager(pageDeviceId).isTemplateConfigDevice()) {
                    val isZeroChannel = mExtDevInfo?.devType != ExtDevType.PSUModule && mExtDevInfo?.parentDeviceInfo == null
                    mBasePresenter?.setAuxPowerControl("reset", isZeroChannel)
                }
            }

            override fun onShowInfoTip(isolatorStatus: MutableList<String>, anchor: View) {
                // Each status code is mapped to its string resource; unknown codes and a resource
                // id of 0 are dropped, and the remaining texts are joined with "、" into one line.
                val status = isolatorStatus.mapNotNull { IsolatorStatusEnum.getStatus(it)?.resId?.takeIf { it != 0 }?.let { resId ->
                    getString(resId)
                } }.joinToString("、")
                // No popup is shown when none of the codes produced text.
                if (status.isEmpty()) {
                    return
                }
                val menuItemList = arrayListOf<MenuItem>()

                // The popup holds a single item that carries the joined status text.
                menuItemList.add(
                    MenuItem(
                        AlarmDeviceAddType.SubDev.nameRes,
                        status,
                        4,
                        id = R.id.ax_alarm_sub_device
                    )
                )
                ListPopMenu(
                    this@ExtDeviceStatusActivity,
                    menuItemList,
                    MenuItemType.IMAGEANDTEXT
                ) { }.show(anchor, DirectionEnum.Up)
            }

            override fun onMuteVoice() {

            }
        }
        // Requested after the listener is set, so results that arrive do not reach an adapter
        // without callbacks.
        mBasePresenter?.refreshExtDeviceStatus(mExtDevInfo)
    }

    private fun initPresenter() {
        extDevType = mExtDevInfo?.devType
        // Any type not listed, including a null type, falls back to CommonExtStatusPresenter. Only
        // OutputModule gets the relay id list, and only Transmitter and OutputModule get relayId.
        mBasePresenter = when (extDevType) {
            ExtDevType.Relay -> {
                OutputStatusPresenter(this)
            }
            ExtDevType.OutputModule -> {
                OutputModuleStatusPresenter(this, relayId, mExtDevInfo?.relayIdList)
            }
            ExtDevType.RemoteControl -> {
                RemoteControlStatusPresenter(
                    this, deviceId.kmpDeviceId
                )
            }
            ExtDevType.Siren -> {
                SirenStatusPresenter(this)
            }
            ExtDevType.KeyPad -> {
                KeypadStatusPresenter(this)
            }
            ExtDevType.CardReader -> {
                CardReaderStatusPresenter(this)
            }
            ExtDevType.Repeater -> {
                RepeaterStatusPresenter(this)
            }
            ExtDevType.PSUModule -> {
                PSUModuleStatusPresenter(this)
            }
            ExtDevType.ExtensionModule -> {
                ExtensionModuleStatusPresenter(this)
            }
            ExtDevType.Transmitter -> {
                TransmitterStatusPresenter(this, relayId)
            }
            ExtDevType.ElectronicFenceModule -> {
                ElectronicFenceStatusPresenter(this)
            }
            ExtDevType.IPC->{
                IPCStatusPresenter(this)
            }
            ExtDevType.AccessControl -> {
                AccessControlStatusPresenter(this)
            }
            ExtDevType.IsolatorModule -> {
                IsolatorModuleStatusPresenter(this)
            }
            else -> {
                CommonExtStatusPresenter(this)
            }
        }
        // Types that fall to the common presenter get a null domain, because toStatusDomain covers
        // exactly the fourteen types listed above.
        mBasePresenter?.statusDomain = extDevType.toStatusDomain()
        getExtStatusCache(mExtDevInfo)
    }

    override fun updateDeviceNoAndFaultNum(no: Int?, faultNum: Int?) {
        setDeviceNo(no)
        setFaultNum(faultNum)
    }

    override fun updateTitleName(name: String?) {
        setTitleName(name)
    }

    override fun showAuxPowerSwitchLoading(loading: Boolean) {
        // The adapter is fully redrawn so the switch shows or hides its loading state.
        mAdapter?.auxPowerSwitchLoading = loading
        mAdapter?.notifyDataSetChanged()
    }

    override fun setAuxPowerControlResult(isSuccess: Boolean, mode: String) {
        when (mode) {
            "open", "close" -> {
                // On success every item that has an open flag is flipped, for example true to
                // false after a close. On failure the list stays as it was but is still redrawn.
                if (isSuccess) {
                    mStatusList.forEach {
                        if (it.isSupportStatusOpen != null) {
                            it.isSupportStatusOpen = !it.isSupportStatusOpen!!
                        }
                    }
                }
            }

            "reset" -> {
                if (isSuccess) {
                    // only the first refreshable item is reset
                    for (item in mStatusList) {
                        if (item.isSupportStatusRefresh) {
                            // For sirens no item is ever changed and the loop runs to the end; for
                            // other types the single item found is cleared of its refresh action
                            // and shows the normal-status text.
                            if (extDevType != ExtDevType.Siren) {
                                item.isSupportStatusRefresh = false
                                item.statusDesc = getString(R.string.ax_alarm_status_normal)
                                item.statusColor = 2
                                break
                            }
                        }
                    }
                }
            }
        }
        // Runs for every mode, including failures and unknown modes.
        mAdapter?.notifyDataSetChanged()
    }

    override fun stopScrollRefresh(error: Boolean) {
        onRefreshComplete()
        // The refresh indicator is stopped in both cases; the error page is added only on failure.
        if (error) {
            showErrorPage()
        }
    }

    /**
     * 转发扩展设备影子状态
     */
    override fun forwardDeviceInfo(propShadowItemList: HashMap<String, MultiPropShadowResp.PropShadowItem>) {
        // Each map entry is re-sent as a push message built from its key, domain id, prop id and
        // value, together with this page's zone id, so the rest of the module sees the shadow
        // state as if it had been pushed.
        propShadowItemList.forEach {
            AXEcoPushMessageManager.forwardPushMessage(
                it.key,
                it.value.domainId, it.value.propId, mExtDevInfo?.zoneId, it.value.value
            )
        }
    }

    /**
     * 更新设备状态
     */
    override fun refreshStatusData() {
        mBasePresenter?.refreshExtDeviceStatus(mExtDevInfo)
    }

    override fun getExtStatusCache(extDeviceInfo: ExtDeviceInfo?) {
        mBasePresenter?.getExtInfoCache(extDeviceInfo)
    }

    /**
     * 跳转设备配置页
     */
    override fun gotoSetting() {
        // Does nothing when no device info is loaded.
        mExtDevInfo?.let {
            val deviceModel = ExtDeviceModelUtil.getDeviceModel(
                mExtDevInfo?.model,
                this,
                mExtDevInfo?.color ?: "white"
            )
            val isSupportWebConfig =
                (ServiceLocator.getService(AlarmModuleInnerService::class.java)).isHigherVersionHomeDevice(pageDeviceId)
            val user = UserManager.getCurrentUser(pageDeviceId)

            // For alarmDeviceType 1 the embedded page opens when the newer-version check passes.
            // Otherwise only Siren, KeyPad and RemoteControl open a native config screen, and
            // other types do nothing. In both cases isGotoSetting stays false, so onResume reloads
            // nothing.
            if (getAlarmDeviceInfo()?.alarmDeviceType == 1) {
                if (isSupportWebConfig) {
                    // 内嵌的web配置页
                    isGotoSetting = false
                    // The flag passed is false only when the parent's sub module type is
                    // "singleTrans".
                    showEmbeddedWebConfigFragment(it.parentDeviceInfo?.subModuleType != "singleTrans")
                    return
                }
                when (it.devType) {
                    ExtDevType.Siren -> {
                        mExtDevInfo?.let { info -> SirenConfigActivity.startActivity(this, deviceId, info) }
                    }
                    ExtDevType.KeyPad -> {
                        mExtDevInfo?.let { info -> KeypadConfigActivity.startActivity(this, deviceId, info) }
                    }
                    ExtDevType.RemoteControl -> {
                        mExtDevInfo?.let { info ->
                            RemoteConfigActivity.startActivity(this, deviceId, info)
                        }
                    }
                    else -> {}
                }
                return
            }
            // The flag passed is true only if the parent is not "singleTrans", the parent is not
            // an OutputModule and the current user has childDevSettingMgr. A missing parent counts
            // as Detector and passes the second test. A missing user makes the result false.
            isGotoSetting = true
            showEmbeddedWebConfigFragment(
                it?.parentDeviceInfo?.subModuleType != "singleTrans" &&
                        (it?.parentDeviceInfo?.devType ?: ExtDevType.Detector) != ExtDevType.OutputModule &&
                        user?.childDevSettingMgr ?: false
            )
        }
    }

    /**
     * Runs only for a transmitter whose own sub module type is "singleTrans"; it asks the
     * presenter for that transmitter's relay id again.
     */
    private fun reloadTransmitterTopology() {
        if (mExtDevInfo?.devType == ExtDevType.Transmitter) {
            if (mExtDevInfo?.subModuleType == "singleTrans") {
                mBasePresenter?.getSingleTransmitterRelayId(mExtDevInfo)
            }
        }
    }

    override fun onGetStatus(statusList: List<ExternalDeviceItemInfo>) {
        // The list is replaced as a whole, and items pass through maskTemplateSubDeviceSerial
        // before display; the pull-to-refresh indicator is then stopped.
        mStatusList.clear()
        mStatusList.addAll(maskTemplateSubDeviceSerial(statusList))
        mAdapter?.notifyDataSetChanged()
        onRefreshComplete()
    }

    private fun showPreviewData() {
        val deviceModel = ExtDeviceModelUtil.getDeviceModel(
            mExtDevInfo?.model,
            this,
            mExtDevInfo?.color ?: "white"
        )
        // Image precedence: the model's small image name, then the detector type's wired or
        // wireless icon, then the device type's small icon, with Detector used when the type is
        // null.
        if (!deviceModel?.smallImgName.isNullOrEmpty()) {
            mDeviceImageIv?.setImageWithName(
                deviceModel?.smallImgName!!
            )
        } else if (mExtDevInfo?.detectorType != null) {
            // Wired detectors use wiredSmallResId and all other detectors use imgId.
            if (mExtDevInfo != null && (mExtDevInfo!!).isWired()) {
                mDeviceImageIv?.setImageResource(mExtDevInfo!!.detectorType!!.wiredSmallResId)
            } else {
                mDeviceImageIv?.setImageResource(mExtDevInfo!!.detectorType!!.imgId)
            }
        } else {
            mDeviceImageIv?.setImageResource((mExtDevInfo?.devType ?: ExtDevType.Detector).smallImgResId)
        }
    }

    override fun onResume() {
        super.onResume()
        // The flag is cleared after one reload so later resumes do not repeat it.
        if (isGotoSetting) {
            reloadTransmitterTopology()
            isGotoSetting = false
        }
    }

    private fun hasAddIsolatorStatusRefreshView() : Boolean {
        // Walks the title bar's first child, then its child with id title_right, and checks
        // whether the current refresh view is among that container's children; a missing level
        // gives false.
        val titleBarFirstChild = (binding.titleBar.children.firstOrNull() as? ViewGroup)
        val rightContainer = titleBarFirstChild?.children?.firstOrNull { it.id == R.id.title_right } as? ViewGroup
        return rightContainer?.children?.any { it == isolatorStatusRefreshView } ?: false
    }

    private fun addIsolatorStatusRefresh() {
        // The click swaps the static icon for a looping Lottie animation and asks the presenter to
        // reset this device by serial; isolatorModuleResetResult swaps them back.
        if (isolatorStatusRefreshView == null) {
            isolatorStatusRefreshView = LayoutInflater.from(this).inflate(R.layout.ax_alarm_isolator_status_refresh, null)
            isolatorStatusRefreshView?.apply {
                val statusRefreshImg = findViewById<ImageView>(R.id.iv_status_refresh)
                val statusRefreshAnimate = findViewById<LottieAnimationView>(R.id.av_status_refresh)
                statusRefreshImg.setOnClickListener {
                    statusRefreshImg.visibility = View.GONE
                    statusRefreshAnimate.visibility = View.VISIBLE
                    statusRefreshAnimate.setAnimation("ax_alarm_loading_black.json")
                    statusRefreshAnimate.playAnimation()
                    mBasePresenter?.isolatorModuleReset(listOf(mExtDevInfo?.serialNumber ?: ""))
                }
            }
        }

        // Checking attachment first keeps repeated abnormal reports from adding the view twice.
        if (!hasAddIsolatorStatusRefreshView()) {
            binding.titleBar.addRightView(isolatorStatusRefreshView)
        }
    }

    override fun showIsolatorStatusRefresh(isAbnormalStatus: Boolean) {
        // Reports for any type other than IsolatorModule are ignored.
        if (mExtDevInfo?.devType == ExtDevType.IsolatorModule) {
            if (isAbnormalStatus) {
                addIsolatorStatusRefresh()
            } else {
                removeIsolatorStatusRefresh()
            }
        }
    }

    private fun removeIsolatorStatusRefresh() {
        // The reference is dropped even when the view was never attached, which forces a new
        // inflate on the next add.
        if (isolatorStatusRefreshView != null && hasAddIsolatorStatusRefreshView()) {
            binding.titleBar.removeRightView(isolatorStatusRefreshView)
        }
        isolatorStatusRefreshView = null
    }

    override fun isolatorModuleResetResult(isSuccess: Boolean) {
        // The icon is restored whatever the outcome; only a successful reset starts a new refresh
        // through setRefreshing.
        isolatorStatusRefreshView?.apply {
            val statusRefreshImg = findViewById<ImageView>(R.id.iv_status_refresh)
            val statusRefreshAnimate = findViewById<LottieAnimationView>(R.id.av_status_refresh)
            statusRefreshAnimate.cancelAnimation()
            statusRefreshImg.visibility = View.VISIBLE
            statusRefreshAnimate.visibility = View.GONE
        }

        if (isSuccess) {
            setRefreshing()
        }
    }

    override fun showFeedbackItem(isShow: Boolean) {
        this.showAntiDismantleUnusedFeedbackItem(isShow)
    }

    override fun onDevRefreshStatus(event: RefreshExtDevConfigInfo) {
        mBasePresenter?.handleRefreshData(event)
    }

    override fun onAlarmStoreRelatedSubDeviceUpdated(extDeviceInfo: ExtDeviceInfo) {
        mBasePresenter?.onAlarmStoreRelatedSubDeviceUpdated(extDeviceInfo)
    }

    override fun onAlarmStoreSubDeviceUpdated(extDeviceInfo: ExtDeviceInfo) {
        mBasePresenter?.onAlarmStoreSubDeviceUpdated(extDeviceInfo)
    }

    override fun isAlarmStoreRelatedSubDevice(serialNumber: String?) : Boolean {
        // Returns false while no presenter exists.
        return mBasePresenter?.isRelatedDeviceSerial(serialNumber) ?: false
    }


    companion object {

        /**
         * 跳转此页面
         * @param context 上下文
         * @param deviceSerial 设备id
         * @param deviceInfo 扩展设备信息
         * @param relayId 配件id
         */
        fun startActivity(context: Context, deviceSerial: DeviceId, deviceInfo: ExtDeviceInfo, relayId: String? = null, fromSinglePage: Boolean? = null) {
            // The relay id extra is written only when it is given, while the single-alarm extra is
            // written even when it is null.
            val intent = Intent(context, ExtDeviceStatusActivity::class.java)
            intent.run {
                putExtra("intent_sub_device_serial", deviceInfo.serialNumber)
                putExtra("INTENT_DEVICE_ID", deviceSerial)
                relayId?.let { putExtra("intent_relay_id", it) }
                putExtra("INTENT_IS_SINGLE_ALARM", fromSinglePage)
                // Assigning flags replaces any earlier flags. REORDER_TO_FRONT brings an existing
                // instance of this activity forward instead of stacking a new one, and NEW_TASK is
                // added because a non-Activity context cannot start an activity without it.
                flags = Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
                if (context !is Activity) {
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
            }
            context.startActivity(intent)
        }
    }

}

/**
 * Gives the status-domain name for each type that has a dedicated presenter; every other type, and
 * null, yields null.
 */
private fun ExtDevType?.toStatusDomain(): String? = when (this) {
    ExtDevType.Siren -> "SirenMgr"
    ExtDevType.KeyPad -> "KeypadMgr"
    ExtDevType.RemoteControl -> "RemoteMgr"
    ExtDevType.OutputModule -> "OutputModulesMgr"
    ExtDevType.CardReader -> "CardReaderMgr"
    ExtDevType.Repeater -> "RepeaterMgr"
    ExtDevType.Relay -> "RelayMgr"
    ExtDevType.PSUModule -> "PSUModule"
    ExtDevType.Transmitter -> "TransmitterMgr"
    ExtDevType.ExtensionModule -> "ExtensionModule"
    ExtDevType.ElectronicFenceModule -> "ElectronicFenceExtensionModule"
    ExtDevType.IPC -> "VideoDeviceMgr"
    ExtDevType.AccessControl -> "AccessControlDetectionMgr"
    ExtDevType.IsolatorModule -> "IsolatorModuleMgr"
    else -> null
}
