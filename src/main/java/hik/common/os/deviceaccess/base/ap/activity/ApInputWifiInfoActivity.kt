/*
 * Shows the phone's current Wi-Fi network name with an editable password, then passes both on to
 * the next device network-setup screen. onCreate takes the shared ApConfigInfo from ApBootBlock,
 * builds the view, registers for connectivity broadcasts and asks for fine location, because the
 * SSID is read only with location permission and location turned on. onResume and the receiver
 * both call refreshWifiInfo, which fills the fields through assignWifiInfo. The confirm button
 * runs doNext, which rejects the device's own AP network or a non-Wi-Fi connection, may test the
 * password by a real connection on Android 10 and later, and ends in onChangeToDeviceWifiComplete
 * to save the values and route by AP type. Passwords that passed the test are kept as SHA-256
 * digests per SSID in SPUtils so they are not tested again.
 */
package hik.common.os.deviceaccess.base.ap.activity

import android.Manifest
import android.app.AlertDialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ActivityInfo
import android.net.ConnectivityManager
import android.net.wifi.WifiInfo
import android.net.wifi.WifiManager
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.text.method.HideReturnsTransformationMethod
import android.view.View
import androidx.activity.viewModels
import androidx.fragment.app.DialogFragment
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.PermissionUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.UtilsTransActivity
import hik.common.os.commonwidget.fragment.PromptDialog
import hik.common.os.commonwidget.type.DialogType
import hik.common.os.deviceaccess.base.DeviceAccessConfig
import hik.common.os.deviceaccess.base.R
import hik.common.os.deviceaccess.base.ap.ApBootBlock
import hik.common.os.deviceaccess.base.ap.ApConfigInfo
import hik.common.os.deviceaccess.base.ap.utils.DialogUtils
import hik.common.os.deviceaccess.base.common.OpenLocationEnableDialog
import hik.common.os.deviceaccess.base.common.ap.AP_TYPE
import hik.common.os.deviceaccess.base.common.ap.NetConfigPurpose
import hik.common.os.deviceaccess.base.common.utils.ApplicationUtils
import hik.common.os.deviceaccess.base.common.utils.WiFiUtils
import hik.common.os.deviceaccess.base.common.wifi.WifiConnectManager
import hik.common.os.deviceaccess.base.common.wifi.WifiConnectorBizListener
import hik.common.os.deviceaccess.base.databinding.HcAddActivityApConfigWifiInfoBinding
import hik.common.os.deviceaccess.base.navigation.DeviceAccessRouter
import hik.common.os.deviceaccess.base.network.DeviceAccessNetworkManager
import hik.common.os.deviceaccess.base.union.DeviceAddEventExtraInfo
import hik.common.os.deviceaccess.base.union.EventLog
import hik.common.os.deviceaccess.base.union.LogUtil
import hik.common.os.deviceaccess.base.unionlib.page.BaseActivity
import pub.devrel.easypermissions.EasyPermissions
import java.security.MessageDigest

@Route(path = "/addModuleBase/apconfig/input-wifi")
class ApInputWifiInfoActivity : BaseActivity() {

    /**
     * Holds the SSID and password between visits; assignWifiInfo reads them back to decide whether
     * the password field is refilled or cleared.
     */
    private val flowViewModel: ApInputWifiInfoViewModel by viewModels()
    private lateinit var binding: HcAddActivityApConfigWifiInfoBinding

    /**
     * Both dialogs are built on first use by their getters and then reused, so repeated taps show
     * the same instance.
     */
    private var connectRouteWifiDialog: AlertDialog? = null
    private var notSupport5GWifiDialog: AlertDialog? = null
    /**
     * Shared object read from ApBootBlock; saveWifiInfo writes wifiBSSID into it and the router
     * receives it, so changes here are visible to the following screens.
     */
    private var apConfigInfo: ApConfigInfo? = null

    // 网络状态改变广播
    private lateinit var connectivityReceiver: BroadcastReceiver
    /**
     * Set only between onResume and onPause, so broadcasts arriving while the screen is in the
     * background do not touch the views.
     */
    private var isOnResumed: Boolean = false

    companion object {
        const val TAG = "ApInputWifiInfoActivity"
        /**
         * Key prefix for the stored password digests; the SSID is appended, so an SSID "Home" uses
         * the key "AP_WIFI_INFO_SP_PRE_Home".
         */
        private const val AP_WIFI_INFO_SP_PRE = "AP_WIFI_INFO_SP_PRE_"
        /**
         * Fragment tag used both to show the location dialog and to find and dismiss it once
         * location is enabled.
         */
        const val LOCATION_PROVIDE_ENABLE_DIALOG = "location_provide_enable_dialog"

        @JvmStatic
        fun handleTransActivity(
            activity: UtilsTransActivity,
            shouldRequest: PermissionUtils.OnRationaleListener.ShouldRequest
        ) {
            // Continues the pending request every time a rationale would be shown, with no prompt
            // of its own.
            shouldRequest.again(true)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Orientation and apConfigInfo are set before super.onCreate, and apConfigInfo must be set
        // before initView, which reads its 5G flag and purpose.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_BEHIND)
        apConfigInfo = ApBootBlock.apConfigInfo
        super.onCreate(savedInstanceState)
        binding = HcAddActivityApConfigWifiInfoBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initView()
        if (apConfigInfo == null) {
            // finish does not stop onCreate, so the receiver is still registered; this keeps the
            // lateinit receiver assigned for the unregister in onDestroy.
            finish()
            LogUtil.e(TAG, "AP Config Info CAN'T Be Null!!!")
        }
        registerConnectivityReceiver()
        requestPermission()
        if (apConfigInfo?.netConfigPurpose == NetConfigPurpose.DEVICE_ADD) {
            EventLog.event(
                190052,
                DeviceAddEventExtraInfo(
                    apConfigInfo?.deviceSN,
                    apConfigInfo?.deviceType
                ).toMapWithInfo()
            )
        }
        // Network manager setup runs last, after the permission request has been started.
        DeviceAccessNetworkManager.init()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the registration in onCreate; leaving it out would leak the receiver past the
        // activity.
        unregisterReceiver(connectivityReceiver)
    }

    override fun onResume() {
        super.onResume()
        isOnResumed = true
        // Refreshes on every return to the foreground, which covers coming back from the system
        // Wi-Fi settings opened by changeWifiBtn.
        refreshWifiInfo()
    }

    override fun onPause() {
        super.onPause()
        isOnResumed = false
    }

    private fun registerConnectivityReceiver() {
        //注册连接状态广播
        connectivityReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                // Skips refreshes while the view model reports a network change, so fields are not
                // overwritten mid-switch.
                if (!flowViewModel.isChangingNet() && isOnResumed) {
                    //刷新显示的WiFi名称
                    refreshWifiInfo()
                }
            }
        }

        //添加连接状态广播
        val intentFilter = IntentFilter()
        intentFilter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION)
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION)

        // Both actions lead to the same refresh; either may be the one that fires on a Wi-Fi
        // change.
        registerReceiver(connectivityReceiver, intentFilter)
    }

    private fun initView() {
        binding.titleBar.addBackButton(View.OnClickListener { onBackPressed() })
        binding.changeWifiBtn.setOnClickListener {
            // Only opens system settings; the new network shows up through onResume or the
            // broadcast receiver.
            startActivity(Intent(Settings.ACTION_WIFI_SETTINGS))
            if (apConfigInfo?.netConfigPurpose == NetConfigPurpose.DEVICE_ADD) {
                EventLog.event(
                    190054,
                    DeviceAddEventExtraInfo(
                        apConfigInfo?.deviceSN,
                        apConfigInfo?.deviceType
                    ).toMapWithInfo()
                )
            }
        }
        binding.ensureBtn.setOnClickListener { doNext() }
        refreshEditPassword()
        //5G提示
        val show5GTips = apConfigInfo?.isSupport5G
        // A null config or a null flag counts as no 5G support, so the tip stays visible unless
        // isSupport5G is exactly true.
        binding.notSupport5GTips.visibility = if (show5GTips == true) View.GONE else View.VISIBLE

        binding.editWifiPassword.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                val length: Int? = s?.toString()?.length
                // Empty or at least 8 characters enables the button; a 3-character entry such as
                // "abc" disables it until 5 more are typed.
                binding.ensureBtn?.isEnabled = length == null || length == 0 || length >= 8
            }
        })
    }

    private fun doNext() {

        // Logs the button tap first, before any check can return early.
        tagBtnEvent(170043)

        if (apConfigInfo?.netConfigPurpose == NetConfigPurpose.DEVICE_ADD) {
            EventLog.event(
                190053,
                DeviceAddEventExtraInfo(
                    apConfigInfo?.deviceSN,
                    apConfigInfo?.deviceType
                ).toMapWithInfo()
            )
        }

        val wifiSSID = binding.wifiName.text.toString().trim()

        val serial = apConfigInfo?.deviceSN
        // Only the first part of the prefix pair is used; it is joined to the serial number, so
        // prefix P and serial S give the AP name "PS".
        val (wifiPrefix, _) = ApBootBlock.deviceInfoProvider!!.getWifiPrefixInfo()
        val apWifiSSID = wifiPrefix + serial

        // 检查是否连上了设备 Ap 的Wifi
        if (TextUtils.equals(wifiSSID, apWifiSSID)) {
            // Still being on the device's own AP network means the phone has not joined the
            // router, so a dialog asks for that instead of going on.
            getConnectRouteWifiDialog()?.show()
            return
        }
        // 如果当前连接类型不是 Wi-Fi，或 无线或无无线网络或 Wi-Fi 名称为空，则无法继续下一步
        if (!ApplicationUtils.isWiFiConnectType(this) || wifiSSID.lowercase() == "<unknown ssid>" || wifiSSID.isEmpty()) {
            // Returns with the warning shown; the tip is hidden again by the next refreshWifiInfo
            // that finds a Wi-Fi connection.
            binding.notConnectedWifiTips.visibility = View.VISIBLE
            return
        }
        if (wifiSSID.isBlank()) {
            return
        }

        val wifiPwd = binding.editWifiPassword.text.toString()

        // A true result means the password is checked by really joining the network; a false one
        // skips the test and goes straight on.
        if (verifyWifiPwdByAndroidAPI(wifiSSID, wifiPwd)) { // 通过Android API连接到目标Wifi
            WifiConnectManager.connectTargetAp(
                this,
                wifiSSID,
                wifiPwd,
                object : WifiConnectorBizListener {

                    override fun onStarted(targetSSID: String?) {
                    }

                    override fun onSuccess(info: WifiInfo?) {
                    }

                    override fun onFailure() {
                    }

                    override fun onFinished(isSuccessed: Boolean, errorCode: Int) {
                        // Runs in both outcomes, before the result is acted on, so the test
                        // connection is released either way.
                        WifiConnectManager.disConnectApWithTarget29()
                        if (isSuccessed) {
                            // Only a password that joined successfully has its digest stored,
                            // which lets verifyWifiPwdByAndroidAPI skip it next time.
                            saveWifiInfoToSP(wifiSSID, wifiPwd)
                            onChangeToDeviceWifiComplete()
                        } else {
                            // A failed test does not block the flow: the first button only closes
                            // the dialog, the second goes on with the same password.
                            PromptDialog.Builder(this@ApInputWifiInfoActivity)
                                .showDialogWithType(
                                    DialogType.WARN,
                                    "",
                                    getString(R.string.os_hcm_PasswordError),
                                    listOf(
                                        getString(R.string.i_know),
                                        getString(R.string.ap_next_step_msg)
                                    ),
                                    listOf<DialogInterface.OnClickListener>(
                                        object : DialogInterface.OnClickListener {
                                            override fun onClick(dialog: DialogInterface?, which: Int) {
                                                dialog?.dismiss()
                                            }
                                        },
                                        object : DialogInterface.OnClickListener {
                                            override fun onClick(dialog: DialogInterface?, which: Int) {
                                                dialog?.dismiss()
                                                onChangeToDeviceWifiComplete()
                                            }
                                        }
                                    )
                                )
                                .setCancelable(false, false)
                                .build()
                                .show(supportFragmentManager)
                        }
                    }
                })
        } else {
            onChangeToDeviceWifiComplete()
        }
    }

    /**
     * 检查Wifi密码是否正确
     */
    private fun verifyWifiPwdByAndroidAPI(wifiSSId: String, wifiPassword: String): Boolean {
        // 华为 特殊处理
        if (isHuaweiDevice()) {
            // Each early false means no connection test; doNext then goes straight to
            // onChangeToDeviceWifiComplete.
            return false
        }

        // HPP 屏蔽掉密码校验
        if (DeviceAccessConfig.isHPP()) {
            return false
        }

        // 密码为空不校验
        if (wifiPassword.isEmpty()) {
            return false
        }

        // 该密码已验证过，无需再次验证
        if (getWifiInfoFromSP(wifiSSId) == digestWifiPwd(wifiSSId, wifiPassword)) {
            // The stored digest is compared with one freshly computed from the same SSID and
            // password, so equal values mean this pair already passed.
            return false
        }

        // Testing needs Android 10 (API 29) or later; older versions return false and skip the
        // test.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
    }

    fun isHuaweiDevice(): Boolean {
        // True when the manufacturer or brand matches without regard to case, or the lowercased
        // model contains the name.
        return Build.MANUFACTURER.equals("Huawei", ignoreCase = true) ||
            Build.BRAND.equals("Huawei", ignoreCase = true) ||
            Build.MODEL.lowercase().contains("huawei")
    }

    /**
     * WiFi变更完成
     */
    fun onChangeToDeviceWifiComplete() {
        // Values are saved before routing, so the next screen reads the current SSID, password and
        // BSSID from the view model and apConfigInfo.
        saveWifiInfo()
        when (apConfigInfo?.apConfigType) {
            AP_TYPE.HIK_PRIVATE,
            AP_TYPE.HIK_PRIVATE_ISAPI,
            AP_TYPE.HIK_ISAPI_NO_VERIFY_CODE -> {
                // Three AP types share one connect screen; NET_SDK_TRANS has its own, and any
                // other type or a null config leaves the user here.
                DeviceAccessRouter.startNewApConnectWifi(this, apConfigInfo)
            }
            AP_TYPE.NET_SDK_TRANS -> {
                DeviceAccessRouter.startYsApConnectWifi(this, apConfigInfo)
            }
            else -> {}
        }
    }

    private fun getConnectRouteWifiDialog(): AlertDialog? {
        if (connectRouteWifiDialog == null) {
            connectRouteWifiDialog = DialogUtils.createConnectRouterWifi(this)
        }
        return connectRouteWifiDialog
    }

    private fun getNotSupport5GWifiDialog(): AlertDialog? {
        if (notSupport5GWifiDialog == null) {
            notSupport5GWifiDialog = DialogUtils.createNotSupport5GWifi(this)
        }
        return notSupport5GWifiDialog
    }

    private fun saveWifiInfo() {
        val wifiSSID = binding.wifiName.text.toString().trim()
        // A blank SSID is not saved and the previous one is kept, while the password is saved even
        // when empty.
        if (!wifiSSID.isBlank()) {
            flowViewModel.saveWifiSSID(wifiSSID)
        }
        val wifiPwd = binding.editWifiPassword.text.toString()
        flowViewModel.saveWifiPwd(wifiPwd)
        val wifiBSSID = WiFiUtils.getWifiBSSID(application)
        apConfigInfo?.wifiBSSID = wifiBSSID
        // Tells ApBootBlock that the shared config changed after wifiBSSID was written.
        ApBootBlock.notifyDataChange()
    }

    private fun refreshWifiInfo() {
        // 检查是否已获取权限
        if (!hasPermissions(this, Manifest.permission.ACCESS_COARSE_LOCATION)) {
            // Without coarse location nothing is refreshed; the permission callback calls this
            // again once access is granted.
            return
        }

        //请求打开地理位置信息
        if (!WiFiUtils.isLocationEnable(this)) {
            OpenLocationEnableDialog.showDialog(supportFragmentManager, LOCATION_PROVIDE_ENABLE_DIALOG)
        } else {
            // Once location is on, a location dialog still showing from an earlier call is closed
            // without state checks, since this may run after state was saved.
            supportFragmentManager.findFragmentByTag(LOCATION_PROVIDE_ENABLE_DIALOG)?.run {
                if (this is DialogFragment) {
                    this.dismissAllowingStateLoss()
                }
            }
            binding.notConnectedWifiTips.visibility =
                if (ApplicationUtils.isWiFiConnectType(this)) View.GONE else View.VISIBLE
            assignWifiInfo()
        }
    }

    /**
     * 赋值名称密码
     */
    private fun assignWifiInfo() {
        // 检查是否已获取权限
        if (!hasPermissions(this, Manifest.permission.ACCESS_COARSE_LOCATION)) {
            return
        }
        val curSSID = flowViewModel.getCurrentWifiSSID()?.trim()
        // 检查是否连上WiFi
        if (curSSID != null && !curSSID.isBlank() && curSSID.lowercase() != "<unknown ssid>") {
            binding.wifiName.setText(curSSID)
        } else {
            binding.wifiName.setText("")
        }

        // 检查当前Wifi是否改变，如改变需清空密码框
        if (curSSID != null && !curSSID.isBlank()) {
            // A different network than the saved one clears the stored and shown password; the
            // same network restores the saved password.
            if (curSSID != flowViewModel.getWifiSSID()) {
                flowViewModel.saveWifiPwd("")
                binding.editWifiPassword.setText("")
            } else {
                binding.editWifiPassword.setText(flowViewModel.getWifiPwd())
            }
        }
    }

    private fun hasPermissions(context: Context, vararg perms: String): Boolean {
        // Passes the vararg array on by spreading it with the star operator.
        return EasyPermissions.hasPermissions(context, *perms)
    }

    private fun refreshEditPassword() {
        // 设置密码默认展开
        binding.editWifiPassword.transformationMethod = HideReturnsTransformationMethod.getInstance()
    }

    private fun tagBtnEvent(eventKey: Int) {
        EventLog.event(eventKey)
    }

    private fun requestPermission() {
        PermissionUtils.permission(Manifest.permission.ACCESS_FINE_LOCATION)
            .rationale { _, shouldRequest ->
                shouldRequest.again(true)
            }
            .callback(object : PermissionUtils.FullCallback {
                override fun onGranted(granted: List<String>) {
                    // A grant fills the fields right away instead of waiting for the next resume
                    // or broadcast.
                    refreshWifiInfo()
                }

                override fun onDenied(deniedForever: List<String>, denied: List<String>) {
                    // A denial that is not permanent starts a new request, so the prompt repeats
                    // until the permission is granted or denied for good.
                    if (deniedForever.isEmpty()) {
                        requestPermission()
                    }
                }
            })
            .request()
    }

    private fun saveWifiInfoToSP(wifiSSID: String?, wifiPwd: String?) {
        val key = AP_WIFI_INFO_SP_PRE + wifiSSID
        // Stores only the digest, never the plain password; a later success for the same SSID
        // overwrites the earlier entry.
        SPUtils.getInstance("").put(key, digestWifiPwd(wifiSSID, wifiPwd), false)
    }

    private fun digestWifiPwd(wifiSSID: String?, wifiPwd: String?): String? {
        if (wifiPwd == null) {
            // A null password gives null, which never equals the String read back, so such a pair
            // always counts as not yet tested.
            return null
        }
        val md = MessageDigest.getInstance("SHA-256")
        md.update((wifiSSID ?: "").toByteArray(Charsets.UTF_8))
        // The zero byte between SSID and password keeps pairs apart, so "ab" with "c" and "a" with
        // "bc" hash different inputs.
        md.update(0.toByte())
        val bytes = md.digest(wifiPwd.toByteArray(Charsets.UTF_8))
        // Each of the 32 digest bytes becomes two lowercase hex digits, giving a 64-character
        // string; byte 0x0a becomes "0a".
        return bytes.joinToString("") { "%02x".format(it) }
    }

    private fun getWifiInfoFromSP(wifiSSID: String?): String {
        val key = AP_WIFI_INFO_SP_PRE + wifiSSID
        // Reads from the same SPUtils store and key scheme that saveWifiInfoToSP writes to, so an
        // SSID never tested gets no match.
        return SPUtils.getInstance("").getString(key)
    }
}
