/*
 * Lets the user confirm the phone's current Wi-Fi network, enter its password and choose smart
 * config, a wired connection or QR-code setup to add a device. onCreate builds the views, attaches
 * listeners and then asks for fine location permission. Once that permission is granted,
 * showLocationEnableOrFetchWiFiInfo either fills in the SSID or asks the user to turn on the
 * location service. Each onResume clears the SSID and checks the connection again. If the phone is
 * not on Wi-Fi, it shows a non-cancellable dialog instead. Before routing, the chosen mode is
 * stored in AddDeviceDataInstance.netConfigType.
 */
package hik.common.os.deviceaccess.wificonfig.smartconfig

import android.Manifest
import android.annotation.SuppressLint
import android.app.AlertDialog
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.View
import androidx.fragment.app.DialogFragment
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.PermissionUtils
import hik.common.os.deviceaccess.R
import hik.common.os.deviceaccess.base.common.OpenLocationEnableDialog
import hik.common.os.deviceaccess.base.common.utils.ApplicationUtils
import hik.common.os.deviceaccess.base.common.utils.WiFiUtils
import hik.common.os.deviceaccess.base.navigation.DeviceAccessRouter
import hik.common.os.deviceaccess.base.unionlib.page.BaseActivity
import hik.common.os.deviceaccess.core.AddDeviceDataInstance
import hik.common.os.deviceaccess.databinding.AutoWifiNetConfigBinding
import hik.common.os.deviceaccess.entry.device.add.AddDeviceType
import hik.common.os.deviceaccess.entry.device.add.NetConfigType

/**
 * 指引选择配网方式页
 */
@Route(path = "/addModule/wificonfig/smart")
class AutoWifiNetConfigActivity : BaseActivity(), View.OnClickListener {

    companion object {
        const val DEVICE_TYPE = "device_type"
        const val KEY_IS_FROM_DEVICE_SETTING = "key_is_from_device_setting"
        /**
         * Fragment tag used both to show the location dialog and to find it again, so it can be
         * dismissed once location is enabled.
         */
        const val LOCATION_PROVIDE_ENABLE_DIALOG = "location_provide_enable_dialog"
    }

    private lateinit var binding: AutoWifiNetConfigBinding

    /**
     * Held so that repeated onResume calls while the phone is off Wi-Fi reuse the visible dialog
     * instead of stacking new ones.
     */
    private var openWifiDialog: Dialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = AutoWifiNetConfigBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initData()
        initUI()
        setListener()
        // Runs after the views exist, because the grant callback writes into binding.tvSSID.
        requestPermission()
    }

    /**
     * 初始数据
     */
    private fun initData() {
    }

    private fun initUI() {
        binding.tvTitle.setText(R.string.auto_wifi_cer_config_title3)
        binding.tvSSID.text = WiFiUtils.getWifiSSID()
        // A checked box means the password is masked and an unchecked box shows it; setListener
        // applies the same mapping when the box changes.
        binding.edtPassword.setTransformationMethod(
            if (binding.pwdStatusCb.isChecked)
                PasswordTransformationMethod.getInstance()
            else HideReturnsTransformationMethod.getInstance()
        )

        //是否显示有线配网
        val type: AddDeviceType? = AddDeviceDataInstance.instance.addDeviceType
        // Only the first-generation wireless doorbell type hides the wired option; any other type,
        // including null, shows it.
        if (type === AddDeviceType.DOORBELL_FIRST_GENERAL_WIRELESS) {
            binding.wiredBtn.visibility = View.GONE
        } else {
            binding.wiredBtn.visibility = View.VISIBLE
        }
        if (AddDeviceDataInstance.instance.isHideQrScan()) {
            binding.qrcodeConfigwifiTv.visibility = View.GONE
        }
    }


    /**
     * 监听器
     */
    private fun setListener() {
        binding.btnNext.setOnClickListener(this)
        binding.btnBack.setOnClickListener(this)
        binding.wiredBtn.setOnClickListener(this)
        binding.qrcodeConfigwifiTv.setOnClickListener(this)
        binding.pwdStatusCb
            .setOnCheckedChangeListener { _, isChecked ->
                binding.edtPassword.setTransformationMethod(
                    if (isChecked)
                        PasswordTransformationMethod.getInstance()
                    else HideReturnsTransformationMethod.getInstance()
                )
                // keep the cursor at the end after switching visibility
                binding.edtPassword.setSelection(binding.edtPassword.text.toString().length)
            }
    }

    /**
     * 定位服务是否打开，没打开打开
     */
    private fun showLocationEnableOrFetchWiFiInfo() {
        // When location is on, a location dialog shown earlier is closed (for example after the
        // user comes back from enabling it), and then the SSID is read again.
        if (WiFiUtils.isLocationEnable(this)) {
            val dialog =
                supportFragmentManager.findFragmentByTag(LOCATION_PROVIDE_ENABLE_DIALOG)
            if (dialog is DialogFragment) {
                dialog.dismissAllowingStateLoss()
            }
            this.binding.tvSSID.text = WiFiUtils.getWifiSSID()
        } else {
            // show enable location provider dialog
            OpenLocationEnableDialog.showDialog(supportFragmentManager, LOCATION_PROVIDE_ENABLE_DIALOG)
        }
    }

    /**
     * 开启WIFI提示
     */
    private fun showWifiRequiredDialog() {
        // Returns early while the previous dialog is still visible.
        if (openWifiDialog?.isShowing == true) return
        val dialog: Dialog = AlertDialog.Builder(this)
            .setTitle(R.string.hc_add_auto_wifi_dialog_title_wifi_required)
            .setMessage(R.string.hc_add_please_open_wifi_network)
            .setPositiveButton(R.string.hc_add_auto_wifi_dialog_btn_wifi) { dialog, which ->
                dialog.dismiss()
                // No result is awaited; onResume runs when the user returns from settings and
                // checks the connection again.
                startActivity(Intent(Settings.ACTION_WIFI_SETTINGS))
            }
            .setNegativeButton(R.string.hc_public_cancel) { dialog, which ->
                dialog.dismiss()
                // Leaves the page through the back button's path, which hides the keyboard before
                // going back.
                binding.btnBack.performClick()
            }
            .setCancelable(false)
            .create()
        openWifiDialog = dialog
        dialog.show()
    }

    override fun onBackPressed() {
        hideInputMethod()
        super.onBackPressed()
    }

    override fun onClick(v: View) {
        val id = v.id
        if (id == R.id.btnNext) {
            val ssid: String = binding.tvSSID.text.toString()
            val password: String = binding.edtPassword.text.toString()
            // Records the chosen mode in the shared instance before navigating. The SSID is read
            // from the label, so it is empty if it has not been refilled since onResume cleared
            // it.
            AddDeviceDataInstance.instance.netConfigType = NetConfigType.SMART_CONFIG
            DeviceAccessRouter.startSmartAddCamera(this, ssid, password)
        } else if (id == R.id.btnBack) {
            onBackPressed()
        } else if (id == R.id.qrcode_configwifi_tv) {
            DeviceAccessRouter.startQrCodeConfig(this, mode = 0)
        } else if (id == R.id.wired_btn) {
            AddDeviceDataInstance.instance.netConfigType = NetConfigType.LINE_CONNECT
            // FLAG_ACTIVITY_CLEAR_TOP brings an existing wired-confirm activity forward and
            // removes any activities above it.
            DeviceAccessRouter.startWiredConnectConfirm(this, flags = Intent.FLAG_ACTIVITY_CLEAR_TOP)
        }
    }

    override fun onResume() {
        super.onResume()
        // Cleared first so a name from a previous visit is never shown while the connection is
        // being checked.
        binding.tvSSID.text = ""
        if (!ApplicationUtils.isWiFiConnectType(this)) {
            binding.tvSSID.text = ""
            showWifiRequiredDialog()
        } else {
            // Without coarse location permission the SSID stays blank. The permission grant
            // callback fills it in later through showLocationEnableOrFetchWiFiInfo.
            if (!PermissionUtils.isGranted(Manifest.permission.ACCESS_COARSE_LOCATION)) {
                return
            }
            showLocationEnableOrFetchWiFiInfo()
        }
    }

    fun requestPermission() {
        // The rationale step always continues with the request. Together with the re-request in
        // onDenied, the page keeps asking until access is granted or denied forever.
        PermissionUtils.permission(Manifest.permission.ACCESS_FINE_LOCATION)
            .rationale { _, shouldRequest ->
                shouldRequest.again(true)
            }
            .callback(object : PermissionUtils.FullCallback {
                override fun onDenied(deniedForever: List<String>, denied: List<String>) {
                    // A permanent denial closes the page, because the SSID cannot be read without
                    // this permission.
                    if (deniedForever.contains(Manifest.permission.ACCESS_FINE_LOCATION)) {
                        finish()
                        return
                    }
                    if (denied.contains(Manifest.permission.ACCESS_FINE_LOCATION)) {
                        requestPermission()
                    }
                }

                // Calls showLocationEnableOrFetchWiFiInfo, which reads the SSID or shows the
                // location dialog.
                @SuppressLint("MissingPermission")
                override fun onGranted(granted: List<String>) {
                    showLocationEnableOrFetchWiFiInfo()
                }
            })
            .request()
    }
}
