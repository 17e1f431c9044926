/*
 * Runs the automatic hotspot step of device Wi-Fi setup. It derives the device hotspot's SSID and
 * password from the static deviceModel, joins that hotspot, and then handles results from a
 * DeviceConfigPresenter. The companion fields must be set before the fragment's view is built,
 * because initView dereferences deviceModel with !!. When the presenter reports a serial number,
 * the next child fragment is chosen by device type, or, for other devices, the phone is sent back
 * to the user's Wi-Fi. Credential and password callbacks find the device through SADP and then
 * either prompt the user or pass it to configureDevice.
 */
package hik.business.os.convergence.feature.device.config.ui.wireless

import android.graphics.drawable.AnimationDrawable
import android.os.Build
import android.os.Looper
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentManager

import app.common.AppHelpers
import app.core.MessageDispatchHandler
import app.device.add.AddDeviceCallback
import app.device.add.CredentialCallback
import app.device.add.PasswordCallback
import ezpm.dialog10.DialogBuilder
import app.strings.appendAndLog
import app.login2.TaggedCallback
import ezpm.packages.unbindNetworkProcess
import app.bias.CallbackRouter
import app.text2.Helpers
import ezpm.util6.CommonUtils2
import ezpm.wifi.WifiConnectListener
import app.wifi.ui.ApConfig2AutoBackListener
import app.wifi.ui.ApConfig2AutoCancelListener
import app.wifi.ui.ApConfig2AutoDismissListener
import app.wifi.ui.ApConfig2AutoInputCallback
import app.wifi.ui.ApConfig2AutoNextListener

import hik.business.os.convergence.R
import hik.business.os.convergence.app.App
import hik.business.os.convergence.component.mvp.BaseMvpFragment
import hik.business.os.convergence.component.utils.wifi.WiFiConnecter
import hik.business.os.convergence.component.widget.LoadingButton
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
 * All three callback interfaces read the static companion fields rather than instance state, so
 * one set of device model and admin credentials is shared by every instance of this fragment.
 */
class APConfigStep2AutoFragment : BaseMvpFragment<DeviceConfigPresenter>(), AddDeviceCallback,
    CredentialCallback, PasswordCallback {

    lateinit var autoConnectHotLayout: LinearLayout
    lateinit var autoConnectHotTips: TextView
    lateinit var autoConnectHotButton: LoadingButton
    lateinit var apConfigLoadingLayout: LinearLayout
    /**
     * Stays null until initView assigns it; the cast there throws if the view's background is not
     * an AnimationDrawable.
     */
    var apConfigLoadingAnimation: AnimationDrawable? = null

    /**
     * Both credentials stay empty until prepareApWifiConfig fills them, so connectToApHotspot has
     * nothing to join if it runs first.
     */
    var apWifiName = ""
    var apWifiPassword = ""
    var maxRetryCount = 4
    /**
     * Copied from deviceModel in initView. When it is empty for a non-access-AP device, initView
     * shows the verify-code dialog instead of calling prepareApWifiConfig.
     */
    var verifyCode = ""
    /**
     * Bound to the main looper, so messages such as the one connectToApHotspot sends are handled
     * on the UI thread.
     */
    val handler = MessageDispatchHandler(
        this,
        Looper.getMainLooper(),
        12
    )

    override fun initView(view: View) {
        val titleBar = view.findViewById<RelativeLayout>(R.id.title_bar)
        val titleText = titleBar.findViewById<TextView>(R.id.hi_portal_title_text)
        titleText.text = getString(R.string.kOSCVGConfigDeviceWifiStep2)
        titleBar.findViewById<ImageView>(R.id.hi_portal_title_left_image)
            .setOnClickListener(
                ApConfig2AutoBackListener(
                    this
                )
            )

        // Attached here and detached in onDestroyView. The presenter!! calls in onCredentials and
        // onPassword depend on this line having run.
        DeviceConfigPresenter().also { presenter = it }.attachView(this)
        autoConnectHotLayout = view.findViewById(R.id.auto_connect_hot_layout)
        autoConnectHotTips = view.findViewById(R.id.auto_connect_hot_tips)
        autoConnectHotButton = view.findViewById(R.id.auto_connect_hot_button)
        autoConnectHotButton.setOnClickListener(
            ApConfig2AutoNextListener(
                this
            )
        )
        apConfigLoadingLayout = view.findViewById(R.id.ap_config_loading_layout)
        apConfigLoadingAnimation =
            view.findViewById<ImageView>(R.id.ap_config_loading_animation).background as AnimationDrawable

        // Throws if the companion deviceModel was not set before the view was created.
        verifyCode = deviceModel!!.verifyCode
        if (TextUtils.isEmpty(verifyCode) && !deviceModel!!.isAccessApConfig) {
            // The input callback is cast to a function taking a String, and that cast fails at
            // runtime if its type does not implement that function type. Tag 1 separates these
            // listeners from the tag-0 ones used in onError.
            AppHelpers.showVerifyCodeDialog(
                requireActivity().supportFragmentManager, ApConfig2AutoInputCallback(
                    this, 1
                ) as (String) -> Unit,
                ApConfig2AutoDismissListener(
                    this, 1
                )
            )
        } else {
            prepareApWifiConfig()
        }
    }

    /**
     * Example: for serial AB12 on a plain device with verify code XYZ, the SSID is HAP_AB12 and
     * the password is APXYZ. In access-AP mode the SSID is AP_AB12 and the password is the stored
     * login password.
     */
    fun prepareApWifiConfig() {
        if (deviceModel!!.isAccessApConfig) {
            apWifiName = "AP_" + deviceModel!!.serial
            val pwd = deviceModel!!.deviceLoginPwd
            // An empty or null login password falls back to the serial, e.g. AB12.
            apWifiPassword = if (TextUtils.isEmpty(pwd)) deviceModel!!.serial else pwd
        } else {
            apWifiName = "HAP_" + deviceModel!!.serial
            apWifiPassword = "AP$verifyCode"
        }
        connectToApHotspot()
    }

    fun connectToApHotspot() {
        val currentSsid = CommonUtils2.getCurrentSsid(
            hostContext
        )
        // Matching ignores case, so a current SSID of hap_ab12 matches HAP_AB12 and skips the
        // connect call. An empty or null SSID never matches.
        if (!TextUtils.isEmpty(currentSsid) && currentSsid.equals(
                other = apWifiName, ignoreCase = true
            )
        ) {
            // Already joined to the device hotspot
            handler.sendEmptyMessage(3)
            return
        }
        // A fixed mask is passed where apWifiPassword would go, so the password value itself is
        // not part of this log message.
        StringBuilder("doOnConnectHotAction mAPDeviceWifiName: ").append(apWifiName)
            .append(",mAPDeviceWifiPwd: ").appendAndLog("******", "APConfigStep2AutoFragment")
        // The connection outcome comes back to this fragment through CallbackRouter with tag 8.
        CommonUtils2.connectWifi(
            apWifiName, apWifiPassword, CallbackRouter(this, 8)
        )
    }

    /**
     * The presenter is stopped and detached before super tears down the view. hideLoading runs
     * while the lateinit views still exist.
     */
    override fun onDestroyView() {
        presenter?.apply {
            stopApConfig()
            detachView()
        }
        hideLoading()
        super.onDestroyView()
    }

    override fun getLayoutId(): Int {
        return R.layout.wifi_config_step2_auto_fragment
    }

    override fun onStarted() {
        if (activity is AddDeviceCallback) {
            (activity as AddDeviceCallback).onStarted()
        }
    }

    /**
     * An HTTP401 error opens the admin password dialog with tag-0 listeners, and nothing happens
     * if the fragment has no activity. Any other error is shown and then the host activity handles
     * a back press.
     */
    override fun onError(error: ErrorInfo) {
        if (error.errorCodeString == "HTTP401") {
            val hostActivity = activity
            if (hostActivity != null) {
                val supportFragmentManager: FragmentManager = hostActivity.supportFragmentManager
                val onClick = ApConfig2AutoInputCallback(this, 0)
                val onDismiss = ApConfig2AutoDismissListener(this, 0)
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
     * The getContext check skips the view changes when the fragment is not attached.
     */
    override fun showLoading() {
        if (getContext() != null) {
            autoConnectHotLayout.visibility = View.GONE
            apConfigLoadingLayout.visibility = View.VISIBLE
            apConfigLoadingAnimation?.start()
        }
    }

    /**
     * Besides hiding the spinner, this replaces the tip and button text with the retry strings.
     * After any load finishes, including the call from onDestroyView, the button reads as a retry.
     */
    override fun hideLoading() {
        if (getContext() != null) {
            autoConnectHotLayout.visibility = View.VISIBLE
            autoConnectHotTips.text = getString(R.string.kOSCVGRetrySwitchWifi)
            autoConnectHotButton.setText(getString(R.string.kOSCVGLoginRetry))
            apConfigLoadingLayout.visibility = View.GONE
            apConfigLoadingAnimation?.stop()
        }
    }

    /**
     * If deviceModel is null the callback does nothing. Device types are compared by reference to
     * pick one of three routes.
     */
    override fun onSerialNumber(serialNumber: String?) {
        val currentDeviceModel = deviceModel ?: return
        val type = currentDeviceModel.deviceType
        if (type === HCCDeviceType.WIRELESS_ALARM_HOST) {
            // CloseHotFragment reads its own static model in initView, so the model is assigned
            // before the fragment is added.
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
            // On API 29 and above only unbindNetworkProcess is called. Older versions reconnect
            // explicitly with the model's wifiName and wifiPwd, with listener tag 20.
            if (sdkVersion >= 29) {
                unbindNetworkProcess(context)
            } else {
                WiFiConnecter(context).connect(ssid, pwd, WifiConnectListener(20))
            }

            // In a network reconfiguration, a toast is shown and the host activity finishes. The
            // return keeps RegisterEzPlatformFragment from being added.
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
     * No dialog appears unless the host is an AppCompatActivity. The positive action uses
     * TaggedCallback tag 3, and the cancel listener is created with mode 1.
     */
    override fun onSadpDeviceFound(device: SADPDeviceModel?) {
        val activity = activity as? AppCompatActivity ?: return
        DialogBuilder().apply {
            title = getString(R.string.kOSCVGDeviceUnOpenHikConnectTip)
            button = getString(R.string.kOSCVGGotoOpen)
            positiveListener = TaggedCallback(this@APConfigStep2AutoFragment, 3)
            cancelListener = ApConfig2AutoCancelListener(
                this@APConfigStep2AutoFragment, activity, 1
            )
        }.buildPrompt().show(activity.supportFragmentManager, "")
    }

    /**
     * This mirrors onSadpDeviceFound but passes the SADP device into the positive callback (tag
     * 10), and the cancel listener uses mode 0.
     */
    override fun onSadpDeviceUpdated(device: SADPDeviceModel) {
        val activity = activity as? AppCompatActivity ?: return
        DialogBuilder().apply {
            title = getString(R.string.kOSCVGDeviceInActivateTip)
            button = getString(R.string.kOSCVGGotoActivateDevice)
            positiveListener = ezpm.scan2.TaggedCallback(10, this@APConfigStep2AutoFragment, device)
            cancelListener = ApConfig2AutoCancelListener(
                this@APConfigStep2AutoFragment, activity, 0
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
     * The password is written both to the shared deviceModel and to the repository under
     * deviceModel.serial. The SADP lookup then uses the serialNumber argument, which is a separate
     * value.
     */
    override fun onCredentials(serialNumber: String?, pwd: String?) {
        deviceModel!!.setDeviceLoginPwd(pwd)
        RepositoryManager.getInstance()
            .setPwdBySerial(deviceModel!!.serial, pwd)
        val device =
            SadpServer.getInstance().findDevice(serialNumber)
        if (device != null) {
            // A device whose SADP record reports isSupportHikConnect but not isHikConnectOpen gets
            // the prompt instead of being configured.
            if (device.isSupportHikConnect && !device.isHikConnectOpen) {
                onSadpDeviceFound(device)
            } else {
                presenter!!.configureDevice(
                    device, deviceModel!!, adminUserName, adminPassword
                )
            }
        } else {
            // Because this code is not HTTP401, onError shows the error and goes back. SADP
            // discovery is stopped only after that.
            onError(
                ErrorInfo("OSCVG000011")
            )
            DeviceConfigPresenter.stopSadpDiscovery()
        }
    }

    /**
     * This is the same lookup as onCredentials, but it stores no password and never shows the
     * enable prompt.
     */
    override fun onPassword(serialNumber: String?) {
        val device =
            SadpServer.getInstance().findDevice(serialNumber)
        if (device != null) {
            presenter!!.configureDevice(
                device, deviceModel!!, adminUserName, adminPassword
            )
        } else {
            onError(
                ErrorInfo("OSCVG000011")
            )
            DeviceConfigPresenter.stopSadpDiscovery()
        }
    }

    /**
     * These are static and shared across instances. Callers must assign them before showing the
     * fragment, and they keep their values after it is destroyed.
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
