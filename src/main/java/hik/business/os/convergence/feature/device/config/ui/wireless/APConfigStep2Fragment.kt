/*
 * Shows the manual variant of the hotspot step. It displays the device hotspot's SSID and a
 * password hint so the user can join it from the phone's Wi-Fi settings, then handles the same
 * presenter callbacks as the automatic step. Like that step, it reads the device model and admin
 * credentials from static companion fields that must be set before initView runs. If
 * pendingHotConnect is set when the fragment resumes, a delayed runnable is scheduled. Later
 * callbacks choose the next screen by device type or send the phone back to the user's Wi-Fi.
 */
package hik.business.os.convergence.feature.device.config.ui.wireless

import android.os.Build
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentManager

import app.device.add.AddDeviceCallback
import app.device.add.CredentialCallback
import app.device.add.PasswordCallback
import ezpm.dialog10.DialogBuilder
import app.dispatch9.DispatchFunction
import app.login2.TaggedCallback
import app.ui.manualadd.DismissListener
import ezpm.packages.unbindNetworkProcess
import app.popup.SwitchRunnable
import app.text2.Helpers
import ezpm.wifi.WifiConnectListener
import app.wifi.ui.ApConfig2BackListener
import app.wifi.ui.ApConfig2CancelListener
import app.wifi.ui.ApConfig2WifiSettingsListener

import hik.business.os.convergence.R
import hik.business.os.convergence.app.App
import hik.business.os.convergence.component.mvp.BaseMvpFragment
import hik.business.os.convergence.component.utils.wifi.WiFiConnecter
import hik.business.os.convergence.feature.device.add.model.AddDeviceModel
import hik.business.os.convergence.feature.device.config.model.HCCDeviceType
import hik.business.os.convergence.feature.device.config.presenter.DeviceConfigPresenter
import hik.business.os.convergence.feature.device.config.ui.accessap.InputAdminPwdDialog
import hik.business.os.convergence.feature.device.config.ui.axhybrid.AxHybridSwitchHotSpotFragment
import hik.business.os.convergence.feature.device.config.ui.register.RegisterEzPlatformFragment
import hik.business.os.convergence.feature.site.detail.model.DetectInfosViewModel
import hik.business.os.convergence.feature.site.detail.model.LanDeviceUpgradePackageUrlOfUnsafeViewModel
import hik.business.os.convergence.model.bean.AddDeviceSuccessResponse
import hik.business.os.convergence.model.bean.LanDeviceUpgradePackAddressBean
import hik.business.os.convergence.model.repository.RepositoryManager
import hik.pm.business.hppfoundation.error.ErrorInfo
import hik.pm.business.sadp.sdk.SadpServer
import hik.pm.business.sadp.sdk.model.SADPDeviceModel

/**
 * Loading state is delegated to the host activity rather than shown in this fragment's own layout.
 */
class APConfigStep2Fragment : BaseMvpFragment<DeviceConfigPresenter>(), AddDeviceCallback,
    CredentialCallback, PasswordCallback {

    lateinit var enterPhoneSettingButton: Button
    lateinit var networkNameText: TextView
    lateinit var networkPasswordText: TextView
    /**
     * Read and cleared in onResume. When it is true at resume, one delayed runnable is posted.
     */
    var pendingHotConnect: Boolean = false
    /**
     * Holds the same SSID that networkNameText shows.
     */
    var apWifiName = ""

    override fun initView(view: View) {
        val titleBar = view.findViewById<RelativeLayout>(R.id.title_bar)
        val titleText = titleBar.findViewById<TextView>(R.id.hi_portal_title_text)
        titleText.text = getString(R.string.kOSCVGConfigDeviceWifiStep2)
        titleBar.findViewById<ImageView>(R.id.hi_portal_title_left_image)
            .setOnClickListener(
                ApConfig2BackListener(
                    this
                )
            )

        DeviceConfigPresenter().also { presenter = it }.attachView(this)
        enterPhoneSettingButton = view.findViewById(R.id.enter_phone_setting_button)
        enterPhoneSettingButton.setOnClickListener(
            ApConfig2WifiSettingsListener(
                this
            )
        )
        networkNameText = view.findViewById(R.id.network_name)
        networkPasswordText = view.findViewById(R.id.network_password)
        // Example: serial AB12 gives HAP_AB12, or AP_AB12 in access-AP mode.
        var apConfigSsid = "HAP_" + deviceModel!!.serial
        if (deviceModel!!.isAccessApConfig) {
            apConfigSsid = "AP_" + deviceModel!!.serial
        }
        apWifiName = apConfigSsid
        networkNameText.text = apConfigSsid
        val defaultNeworkPwd = getString(R.string.kOSCVGDeviceHotPasswordTips)
        // In access-AP mode the serial is shown as the password, and deviceLoginPwd is not
        // consulted. Otherwise a fixed hint string is shown, not an actual password.
        networkPasswordText.text =
            if (deviceModel!!.isAccessApConfig) deviceModel!!.serial else defaultNeworkPwd
    }

    /**
     * Unlike the automatic step there is no hideLoading call here, because loading is owned by the
     * host activity.
     */
    override fun onDestroyView() {
        presenter?.apply {
            stopApConfig()
            detachView()
        }
        super.onDestroyView()
    }

    override fun getLayoutId(): Int {
        return R.layout.wifi_config_step2_fragment
    }

    override fun onStarted() {
        if (activity is AddDeviceCallback) {
            (activity as AddDeviceCallback).onStarted()
        }
    }

    /**
     * An HTTP401 error opens the admin password dialog with DispatchFunction tag 12 and
     * DismissListener tag 3, and is ignored without an activity. Other errors are shown and
     * followed by a back press.
     */
    override fun onError(error: ErrorInfo) {
        if (error.errorCodeString == "HTTP401") {
            val hostActivity = activity
            if (hostActivity != null) {
                val supportFragmentManager: FragmentManager = hostActivity.supportFragmentManager
                val onClick = DispatchFunction(
                    this, 12
                )
                val onDismiss = DismissListener(
                    this, 3
                )
                val dialog = InputAdminPwdDialog()
                dialog.confirmCallback = onClick
                dialog.onDismissListener = onDismiss
                dialog.showDialog(supportFragmentManager)
            }
        } else {
            showError(error)
            activity?.onBackPressed()
        }
    }

    override fun onFinished() {
        if (activity is AddDeviceCallback) {
            (activity as AddDeviceCallback).onFinished()
        }
    }

    override fun onErrorDismissed(error: ErrorInfo?) {
    }

    /**
     * The 500 ms delay is applied on enterPhoneSettingButton. The flag is cleared on every resume,
     * so a single true value produces at most one post.
     */
    override fun onResume() {
        super.onResume()
        if (pendingHotConnect) {
            enterPhoneSettingButton.postDelayed(
                SwitchRunnable(
                    this, 18
                ), 500
            )
        }
        pendingHotConnect = false
    }

    /**
     * Both methods do nothing when the host does not implement AddDeviceCallback.
     */
    override fun showLoading() {
        if (activity is AddDeviceCallback) {
            (activity as AddDeviceCallback).showLoading()
        }
    }

    override fun hideLoading() {
        if (activity is AddDeviceCallback) {
            (activity as AddDeviceCallback).hideLoading()
        }
    }

    /**
     * Routing matches the automatic step: CloseHotFragment for WIRELESS_ALARM_HOST, the hotspot
     * switch screen for AX_HYBRID_PRO, and otherwise a return to the user's Wi-Fi.
     */
    override fun onSerialNumber(serialNumber: String?) {
        val currentDeviceModel = deviceModel ?: return
        val type = currentDeviceModel.deviceType
        if (type === HCCDeviceType.WIRELESS_ALARM_HOST) {
            // The static model is set before the fragment is added, because its initView
            // dereferences it immediately.
            CloseHotFragment.deviceModel = deviceModel
            addChildFragment(
                R.id.device_config_fragment_container,
                CloseHotFragment(),
                CloseHotFragment::class.java.simpleName
            )
        } else if (type === HCCDeviceType.AX_HYBRID_PRO) {
            addChildFragment(
                R.id.device_config_fragment_container,
                AxHybridSwitchHotSpotFragment.newInstance(deviceModel!!, false),
                AxHybridSwitchHotSpotFragment::class.java.simpleName
            )
        } else {
            val ssid = currentDeviceModel.wifiName
            val pwd = currentDeviceModel.wifiPwd

            // Return the phone to the user's Wi-Fi network
            val context = App.instance
            val sdkVersion = Build.VERSION.SDK_INT
            Helpers.logLong(sdkVersion.toLong(), "connectBack sdk version: ", "WifiConnectManager")
            // API 29 and above only calls unbindNetworkProcess. Older versions reconnect
            // explicitly using wifiName and wifiPwd.
            if (sdkVersion >= 29) {
                unbindNetworkProcess(context)
            } else {
                WiFiConnecter(context).connect(ssid, pwd, WifiConnectListener(20))
            }
            // A reconfiguration ends the flow by finishing the host activity, and the return skips
            // registration.
            if (currentDeviceModel.isReConfigNetwork) {
                if (currentDeviceModel.deviceType === HCCDeviceType.AX_HYBRID_PRO) {
                    showOSCVGToast(getString(R.string.kOSCVGOpenStationModeHint))
                } else {
                    showOSCVGToast(getString(R.string.kAPConfigSuccess))
                }
                requireActivity().finish()
                return
            }
            addChildFragment(
                R.id.device_config_fragment_container,
                RegisterEzPlatformFragment.newInstance(deviceModel),
                RegisterEzPlatformFragment::class.java.simpleName
            )
        }
    }

    override fun onAddSuccess(addDeviceResponse: AddDeviceSuccessResponse?) {
    }

    override fun onDetectInfos(detectInfosViewModel: DetectInfosViewModel?) {
    }

    /**
     * The dialog appears only under an AppCompatActivity host. Its positive action is
     * TaggedCallback tag 4 and its cancel listener uses mode 1.
     */
    override fun onSadpDeviceFound(device: SADPDeviceModel?) {
        val activity = activity as? AppCompatActivity ?: return
        DialogBuilder().apply {
            title = getString(R.string.kOSCVGDeviceUnOpenHikConnectTip)
            button = getString(R.string.kOSCVGGotoOpen)
            positiveListener = TaggedCallback(this@APConfigStep2Fragment, 4)
            cancelListener = ApConfig2CancelListener(
                this@APConfigStep2Fragment, activity, 1
            )
        }.buildPrompt().show(activity.supportFragmentManager, "")
    }

    /**
     * The SADP device is carried into the positive callback with tag 11. The cancel listener uses
     * mode 0.
     */
    override fun onSadpDeviceUpdated(device: SADPDeviceModel) {
        val activity = activity as? AppCompatActivity ?: return
        DialogBuilder().apply {
            title = getString(R.string.kOSCVGDeviceInActivateTip)
            button = getString(R.string.kOSCVGGotoActivateDevice)
            positiveListener = ezpm.scan2.TaggedCallback(11, this@APConfigStep2Fragment, device)
            cancelListener = ApConfig2CancelListener(
                this@APConfigStep2Fragment, activity, 0
            )
        }.buildPrompt().show(activity.supportFragmentManager, "")
    }

    override fun onUpgradePackage(
        detectInfosViewModel: DetectInfosViewModel?,
        addressListBean: LanDeviceUpgradePackAddressBean.AddressListBean?,
        urlBean: LanDeviceUpgradePackageUrlOfUnsafeViewModel.UrlBean?,
        isOriginalData: Boolean
    ) {
    }

    /**
     * Unlike the automatic step, the password is saved only to the repository, keyed by
     * deviceModel.serial, and is not set on deviceModel.
     */
    override fun onCredentials(serialNumber: String?, pwd: String?) {
        RepositoryManager.getInstance()
            .setPwdBySerial(deviceModel!!.serial, pwd)
        val device =
            SadpServer.getInstance().findDevice(serialNumber)
        if (device != null) {
            // Devices reporting isSupportHikConnect without isHikConnectOpen get the enable prompt
            // instead of configureDevice.
            if (device.isSupportHikConnect && !device.isHikConnectOpen) {
                onSadpDeviceFound(device)
            } else {
                presenter!!.configureDevice(device, deviceModel!!, adminUserName, adminPassword)
            }
        } else {
            // Because this code is not HTTP401, onError shows it and navigates back, and discovery
            // is stopped afterwards.
            onError(
                ErrorInfo("OSCVG000011")
            )
            DeviceConfigPresenter.stopSadpDiscovery()
        }
    }

    /**
     * This performs only the SADP lookup and configuration, with no password storage and no
     * prompt.
     */
    override fun onPassword(serialNumber: String?) {
        val device =
            SadpServer.getInstance().findDevice(serialNumber)
        if (device != null) {
            presenter!!.configureDevice(device, deviceModel!!, adminUserName, adminPassword)
        } else {
            onError(
                ErrorInfo("OSCVG000011")
            )
            DeviceConfigPresenter.stopSadpDiscovery()
        }
    }

    /**
     * These are static and outlive any single fragment instance, so values from an earlier flow
     * remain until they are overwritten.
     */
    companion object {
        @JvmField
        var deviceModel: AddDeviceModel? = null
        @JvmField
        var adminUserName: String? = null
        @JvmField
        var adminPassword: String? = null
    }
}
