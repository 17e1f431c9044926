package hik.business.os.convergence.feature.device.detail

import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.alibaba.android.arouter.facade.annotation.Route
import ezpm.contract3.ViewContract
import ezpm.devicedetail.ChannelResultCallback
import ezpm.devicedetail.DeviceDetailPresenter
import ezpm.devicedetail.MiscUtils
import ezpm.devicedetail.SwitchFunction
import ezpm.devicedetail2.DeviceDetailClickListener
import ezpm.devicedetail2.DeviceDetailDialogClickListener
import ezpm.dialog10.AlertBuilder
import ezpm.alertaction.AlertButtonAction
import ezpm.dialog8.DialogButtonListener
import ezpm.util6.DeviceTypeUtils
import ezpm.util6.SystemUtils
import app.device.server.DeviceServer
import app.feedback.ReviewPrompt
import app.navigation.EntryProvider
import app.site.upgrade.DetectInfosView
import app.site.upgrade.RalmeNoDialogManager
import hik.business.os.convergence.R
import hik.business.os.convergence.app.App
import hik.business.os.convergence.component.flurry.FlurryAnalysisEnum
import hik.business.os.convergence.component.flurry.FlurryReporter
import hik.business.os.convergence.component.mvp.BaseMvpActivity
import hik.business.os.convergence.component.widget.UpgradeItem
import hik.business.os.convergence.feature.device.detail.adapter.ProxyDeviceListAdapter
import hik.business.os.convergence.feature.device.upgrade.LanDeviceUpgradeActivity
import hik.business.os.convergence.feature.site.detail.model.DetectInfosViewModel
import hik.business.os.convergence.feature.site.detail.model.LanDeviceUpgradePackageUrlOfUnsafeViewModel
import hik.business.os.convergence.feature.site.detail.model.OfflineAddDeviceEnum
import hik.business.os.convergence.feature.site.detail.model.SiteDeviceCategory
import hik.business.os.convergence.feature.site.detail.model.SiteDeviceModel
import hik.business.os.convergence.feature.site.model.DeviceUpgradeModel
import hik.business.os.convergence.model.bean.LanDeviceUpgradePackAddressBean
import hik.business.os.convergence.model.repository.RepositoryManager
import hik.common.os.commonwidget.fragment.PromptDialog
import hik.common.os.commonwidget.type.DialogType
import java.util.ArrayList
import java.util.HashMap

@Route(path = "/device/detail")
open class DeviceDetailActivity : BaseMvpActivity<DeviceDetailPresenter?>(), ViewContract, View.OnClickListener, DetectInfosView {
    lateinit var upgradeText: LinearLayout
    lateinit var editIcon: ImageView
    lateinit var deviceStatusTv: TextView
    lateinit var deviceStatusIv: ImageView
    lateinit var configStatusText: TextView
    lateinit var syncTimeLayout: LinearLayout
    lateinit var faultTipText: TextView
    lateinit var proxyStatusTv: TextView
    lateinit var ivLogo: ImageView
    lateinit var blacklistLayout: LinearLayout
    lateinit var extraConfigLayout: LinearLayout
    lateinit var cloudServiceLayout: RelativeLayout
    lateinit var ddnsStatusText: TextView
    lateinit var dipStatusText: TextView
    lateinit var ivRemoteIcon: ImageView
    lateinit var actionLayout: LinearLayout
    lateinit var deviceModel: SiteDeviceModel
    lateinit var upgradeItem: UpgradeItem
    var isLoadingDone: Boolean = false
    var isPendingRefresh: Boolean = false
    lateinit var clSafety: ConstraintLayout
    lateinit var ivAccessory: ImageView
    lateinit var ivDeviceIcon: ImageView
    lateinit var editTypeIcon: ImageView
    lateinit var deviceMacText: TextView
    lateinit var ralmeNoLayout: RelativeLayout
    lateinit var proxyDeviceAdapter: ProxyDeviceListAdapter
    var freeDeclarationHelper: RalmeNoDialogManager? = null
    var isCloudEnabled: Boolean = false
    lateinit var contentGroup: ViewGroup
    lateinit var arrowIcon2: ImageView
    lateinit var authTipLayout: LinearLayout
    var hasCloudPending: Boolean = false
    var hideHealthLayout: Boolean = false

    /**
     * 开启LAN设备升级页面
     */
    fun openRalmeNo(viewModel: DetectInfosViewModel?, device: LanDeviceUpgradePackAddressBean.AddressListBean?, pack: LanDeviceUpgradePackageUrlOfUnsafeViewModel.UrlBean?, isInWanSite: Boolean) {
        // Any open LAN upgrade dialog is dismissed before the upgrade page is launched on top of
        // this screen.
        if (freeDeclarationHelper != null && freeDeclarationHelper!!.isDialogShowing()) {
            freeDeclarationHelper!!.dismissDialogs()
        }
        // Credentials are stored only when a view model is given, but the model is attached to
        // deviceModel even when it is null.
        if (viewModel != null) {
            RepositoryManager.getInstance().setLanDeviceAccountInfo(viewModel.deviceSerial, viewModel.username, viewModel.password)
        }
        deviceModel.setDetectInfosViewModel(viewModel)
        // Launched with request code 1004.
        LanDeviceUpgradeActivity.launch(this, deviceModel, device, 1004, false, pack)

        val eventEnum = HashMap<FlurryAnalysisEnum, FlurryAnalysisEnum>()
        eventEnum[FlurryAnalysisEnum.INFO] = FlurryAnalysisEnum.LAN_UPDATE_LOCATION_DEVICE_DETAIL
        FlurryReporter.logEnumEvent(FlurryAnalysisEnum.LAN_UPDATE_LOCATION, eventEnum)
    }

    /**
     * Passes the inverse of isPendingRefresh, so a pending refresh turns that flag off for this
     * query.
     */
    fun requestCloudSupport(isChangeView: Boolean) {
        mPresenter!!.queryCloudSupport(
            deviceModel.siteId,
            deviceModel.deviceSerial,
            isChangeView,
            !isPendingRefresh,
            SiteDeviceCategory.NVR,
            SwitchFunction(DeviceServer.getInstance(), 0),
            ChannelResultCallback(mPresenter, 0)
        )
    }

    /**
     * Hides the status, upgrade, cloud, DDNS and edit controls and shows the device as unavailable
     * in the offline color.
     */
    fun showDeviceNotAvailable() {
        upgradeText!!.visibility = View.GONE
        deviceStatusTv!!.setText(R.string.kOSCVGDeviceNotAvailable)
        deviceStatusTv!!.setTextColor(ContextCompat.getColor(this, R.color.site_device_offline_color))
        syncTimeLayout!!.visibility = View.GONE
        ralmeNoLayout!!.visibility = View.GONE
        ddnsStatusText!!.visibility = View.GONE
        editTypeIcon!!.visibility = View.GONE
        cloudServiceLayout!!.visibility = View.GONE
        authTipLayout!!.visibility = View.GONE
        upgradeItem!!.visibility = View.GONE
        arrowIcon2!!.visibility = View.GONE
        editIcon!!.visibility = View.GONE
        ivDeviceIcon!!.visibility = View.GONE
        // Only the accessory loses its click handling; the other controls are hidden instead.
        ivAccessory.isClickable = false//不可点击
    }

    fun showRemoveDeviceDialog() {
        // Labels and listeners are matched by index: Delete pairs with listener1 and Cancel with
        // listener2, so both lists must keep the same order.
        val buttonItemList: MutableList<String?> = ArrayList()
        buttonItemList.add(getString(R.string.kOSCVGDelete))
        buttonItemList.add(getString(R.string.kOSCVGCancel))
        val listenerList: MutableList<Any?> = ArrayList()
        val listener1 = DeviceDetailDialogClickListener(this, 2)
        listenerList.add(listener1)
        val listener2 = DialogButtonListener(18)
        listenerList.add(listener2)
        PromptDialog.Builder(this).showDialogWithType(
            DialogType.TIP,
            getString(R.string.kOSCVGRemoveDevice),
            getString(R.string.kOSCVGDeleteArmingDeviceTips),
            buttonItemList,
            listenerList
        )
            .setCloseButtonVisible(false)
            .setCancelable(true, false)
            .build().show(supportFragmentManager)
    }

    override fun onSiteUpdateRequested(viewModel: DetectInfosViewModel?) {
    }

    fun updateDdnsStatus(drawableResId: Int, colorResId: Int, visible: Boolean) {
        // The layout is looked up again on every call and overwrites the field.
        blacklistLayout = findViewById(R.id.ddns_detail_ll)
        if (visible) {
            blacklistLayout!!.setVisibility(View.VISIBLE)
            val ddnsText = findViewById<TextView?>(R.id.ddns_detail_tv)
            val ddnsIcon = findViewById<ImageView?>(R.id.ddns_detail_iv)
            ddnsIcon!!.setBackground(ContextCompat.getDrawable(this, drawableResId))
            ddnsText!!.setTextColor(getResources().getColor(colorResId))
        } else {
            blacklistLayout!!.setVisibility(View.GONE)
        }
    }

    fun showDeleteOfflineProxyDialog() {
        val builder = AlertBuilder()
        builder.setType(3)
        builder.message = getString(R.string.kOSCVGDeleteOfflineProxyDeviceTitle)
        builder.title = getString(R.string.kOSCVGDeleteOfflineProxyDeviceTip)
        builder.showNegative = false
        builder.positiveText = getString(R.string.kOSCVGOK)
        builder.positiveListener = AlertButtonAction(8)
        builder.cancelable = true
        builder.buildPrompt().show(supportFragmentManager, "")
    }

    /**
     * 更新设备在离线状态视图
     */
    fun updateDeviceStatusView(entity: SiteDeviceModel) {
        // "0" 离线, "1" 在线, "2" 未知
        val onlineStatus = if (entity.accessType == 2)
            if (entity.dipStatus != 2) "0" else "1"
        else
            entity.deviceOnlineStatus

        // Low-power mode is read from the deviceModel field rather than from entity, and it takes
        // precedence over every online status below.
        if ("lowPower" == deviceModel.energyMode) {
            deviceStatusTv!!.setText(R.string.ax_alarm_lowpower_mode)
            deviceStatusTv!!.setTextColor(ContextCompat.getColor(this, R.color.site_device_online_color))
            deviceStatusIv!!.setBackgroundResource(R.drawable.low_power_consumption)
        } else if (TextUtils.equals(onlineStatus, "2")) {
            if (hideHealthLayout) {
                deviceStatusIv!!.setBackgroundResource(R.drawable.icon_orange_round_bg)
                val params = deviceStatusIv!!.getLayoutParams()
                params.width = SystemUtils.dpToPx(this, 8f)
                params.height = SystemUtils.dpToPx(this, 8f)
                deviceStatusIv!!.setLayoutParams(params)
                deviceStatusTv!!.setTextColor(ContextCompat.getColor(this, R.color.common_text_disable_color))
                // If deviceStatus matches neither enum value, the text keeps whatever it showed
                // before this call.
                if (deviceModel.deviceStatus.toInt() == OfflineAddDeviceEnum.ToBeOnline.status) {
                    deviceStatusTv!!.setText(R.string.hpp_to_be_online_name)
                } else if (deviceModel.deviceStatus.toInt() == OfflineAddDeviceEnum.BeingOnline.status) {
                    deviceStatusTv!!.setText(R.string.hpp_being_online_name)
                }
            } else {
                if (deviceModel!!.hasConfigPermission()) {
                    deviceStatusTv!!.setText(R.string.kOSCVGUnknown)
                } else {
                    deviceStatusTv!!.setText(
                        if (DeviceTypeUtils.isAlarmHostCategory(deviceModel!!.deviceCategory))
                            R.string.hpp_no_remote_maintenace_permission_name else R.string.kOSCVGNoConfigPermission
                    )
                }
                deviceStatusTv!!.setTextColor(ContextCompat.getColor(this, R.color.site_device_online_color))
                deviceStatusIv!!.setBackgroundResource(R.drawable.info_unknown)
            }
        } else if (TextUtils.equals(onlineStatus, "0")) {
            deviceStatusTv!!.setText(R.string.kOSCVGOffline)
            deviceStatusTv!!.setTextColor(ContextCompat.getColor(this, R.color.site_device_offline_color))
            deviceStatusIv!!.setBackgroundResource(R.drawable.info_offline)
        } else if (TextUtils.equals(onlineStatus, "1")) {
            deviceStatusTv!!.setText(R.string.kOSCVGOnline)
            deviceStatusTv!!.setTextColor(ContextCompat.getColor(this, R.color.site_device_online_color))
            deviceStatusIv!!.setBackgroundResource(R.drawable.info_online)
        } else {
            deviceStatusTv!!.setText(R.string.kOSCVGConnecting)
            deviceStatusTv!!.setTextColor(ContextCompat.getColor(this, R.color.device_connecting))
            deviceStatusIv!!.visibility = View.GONE
        }

        MiscUtils.bindOfflineTime(entity, faultTipText, contentGroup)
        proxyStatusTv!!.visibility = if (DeviceTypeUtils.isProxyDevice(deviceModel!!)) View.VISIBLE else View.GONE
        // ivLogo is only ever made visible here, never hidden, so it stays visible if the status
        // later changes.
        if (DeviceTypeUtils.isProxyDevice(deviceModel!!) && TextUtils.equals(onlineStatus, "0")) {
            ivLogo.setVisibility(View.VISIBLE)
            ivLogo.setOnClickListener(DeviceDetailClickListener(this, 0))
        }
        // This runs after the status branches, so an isapi value of 6 replaces whatever text they
        // set and hides their icon.
        if (deviceModel!!.supportIsapi == 6) {
            deviceStatusTv!!.setText(R.string.kOSCVGExistKnownBug)
            deviceStatusTv!!.setTextColor(ContextCompat.getColor(this, R.color.device_connecting))
            ivRemoteIcon!!.visibility = View.VISIBLE
            deviceStatusIv!!.visibility = View.GONE
        } else {
            ivRemoteIcon!!.visibility = View.GONE
        }

        // Applied last, so a mandatory upgrade overrides every text and icon set above, including
        // re-showing ivRemoteIcon after the branch above hid it.
        if (DeviceTypeUtils.needsMandatoryUpgrade(entity)) {
            deviceStatusIv!!.visibility = View.GONE
            ivRemoteIcon!!.visibility = View.VISIBLE
            ivRemoteIcon!!.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_icon_site_remind))
            deviceStatusTv!!.setText(R.string.kOSCVGDeviceVersionTooLow1)
            deviceStatusTv!!.setTextColor(ContextCompat.getColor(this, R.color.device_connecting))
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Runs before the result check, so the presenter is re-attached on every return to this
        // screen, cancelled results included.
        mPresenter!!.attachView(this)

        // A non-OK result returns here, before any request handling and before
        // super.onActivityResult is reached.
        if (resultCode != RESULT_OK) return
        if (requestCode == 100) {
            //设备升级完成刷新页面
            var model = RepositoryManager.getInstance().getSiteDeviceInfo(deviceModel.siteId, deviceModel.deviceSerial)
            // Falls back to the current model when the repository has no copy; otherwise the fresh
            // copy replaces deviceModel.
            if (model == null) model = deviceModel
            else deviceModel = model
            val newStatueType = model.getDeviceUpgradeStatueType()
            // The upgrade entry is only touched while a cloud request is pending; otherwise the
            // new status is read but not shown.
            if (hasCloudPending) {
                if (!deviceModel!!.isNeedUpdate) {
                    upgradeItem!!.visibility = View.GONE
                } else if (newStatueType === DeviceUpgradeModel.StatueType.UPGRADE_ING
                    || newStatueType === DeviceUpgradeModel.StatueType.UPGRADE_RESTART
                ) {
                    upgradeItem!!.visibility = View.VISIBLE
                    upgradeItem!!.setText(getString(R.string.kOSCVGUpgrading))
                } else {
                    upgradeItem!!.setText(getString(R.string.hpp_has_new_version_name))
                }
            }
        } else if (requestCode == 101) {
            val model = RepositoryManager.getInstance().getSiteDeviceInfo(deviceModel.siteId, deviceModel.deviceSerial)
            if (model != null) {
                // The type name is taken from the model as it was before the repository copy
                // replaces it on the next line.
                deviceMacText!!.text = DeviceTypeUtils.getDeviceTypeName(deviceModel!!)
                deviceModel = model
                updateActionVisibility()
                requestUpgradeInfo()
                refreshSubscribeEntry()
                refreshDropMenu()
                updateHostedServiceView()
            }
        } else if (requestCode == 1001 || requestCode == 1002) {
            if (requestCode == 1001) {
                showSuccess(getString(R.string.kOSCVGModifySuccess))
            } else if (requestCode == 1002) {
                showSuccess(getString(R.string.kOSCVGAddSuccess))
            }
            //更新页面
            loadDevicePage(true)
        } else if (requestCode == 102) {
            val model = RepositoryManager.getInstance().getSiteDeviceInfo(deviceModel.siteId, deviceModel.deviceSerial)
            if (model != null) {
                deviceModel = model
                updateAuthenticationView()
            }
        } else if (requestCode == 104) {
            isCloudEnabled = true
            dipStatusText!!.setText(App.sInstance!!.getString(R.string.kOSCVGDipStatus1))
            val server = DeviceServer.getInstance() as DeviceServer
            val deviceSerial = deviceModel.deviceSerial
            // The entry is only written for a non-empty serial; the value 1 matches the status
            // text set just above.
            if (!TextUtils.isEmpty(deviceSerial)) {
                server.dipStatusMap.put(deviceSerial, 1)
            }
        } else if (requestCode == 103) {
            // A missing intent or a missing extra both count as configured.
            val isConfigured = if (data != null) data.getBooleanExtra("isConfigured", true) else true
            if (isConfigured) {
                isCloudEnabled = true
                configStatusText!!.setText(App.sInstance!!.getString(R.string.kOSCVGDipStatus1))
                val server = DeviceServer.getInstance() as DeviceServer
                val deviceSerial = deviceModel.deviceSerial
                if (!TextUtils.isEmpty(deviceSerial)) {
                    server.dipStatusMap.put(deviceSerial, 1)
                }
            } else {
                val model = RepositoryManager.getInstance().getSiteDeviceInfo(deviceModel.siteId, deviceModel.deviceSerial)
                if (model != null) {
                    deviceModel = model
                }
                bindDeviceInfo()
            }
        } else if (requestCode == 105) {
            ReviewPrompt.showReviewPrompt(this)
        } else if (requestCode == 111) {
            // A result for this request without data changes nothing.
            data?.let {
                val isChecked = it.getBooleanExtra("key_remote_log_open", false)
                deviceModel.setRemoteLogOpen(isChecked)
                updateSwitchState(true, isChecked)
            }
        }

        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onBackPressed() {
        // Device changes are only reported after the page has finished loading.
        if (isLoadingDone) {
            EntryProvider.getNativeToFlutterEntry().notifyDeviceChanged()
        }
        super.onBackPressed()
        // finish is called after super.onBackPressed, so the activity is closed even if the
        // default handling does not close it.
        finish()
    }
}
