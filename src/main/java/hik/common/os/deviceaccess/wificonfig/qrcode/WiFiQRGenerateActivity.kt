/*
 * Builds a Wi-Fi QR code screen: it reads the current network's SSID, password and encryption type
 * through WiFiQRGenerateViewModel, lets the user edit them and shows the generated QR bitmap in
 * place of the input form. onCreate inflates the binding, reads the mode from the intent, wires
 * the views, subscribes to the view model's events and requests fine location. That permission and
 * an enabled location provider gate the Wi-Fi info fetch. onResume repeats the Wi-Fi, permission
 * and location checks each time the screen returns. The fields wifiSSID, wifiPassword and
 * encryptionType are shared by the text watchers, the view model callbacks and the generate
 * button's enable rule.
 */
package hik.common.os.deviceaccess.wificonfig.qrcode

import android.Manifest
import android.annotation.SuppressLint
import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.os.Handler
import android.provider.Settings
import android.text.Editable
import android.text.TextWatcher
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.PermissionUtils
import hik.common.os.deviceaccess.R
import hik.common.os.deviceaccess.base.common.OpenLocationEnableDialog
import hik.common.os.deviceaccess.base.common.utils.WiFiUtils
import hik.common.os.deviceaccess.base.navigation.DeviceAccessRouter
import hik.common.os.deviceaccess.base.network.DeviceAccessNetworkUtils
import hik.common.os.deviceaccess.base.unionlib.page.BaseActivity
import hik.common.os.deviceaccess.core.AddDeviceDataInstance
import hik.common.os.deviceaccess.databinding.WifiQrConfigLayoutBinding
import hik.common.os.deviceaccess.entry.device.add.AddDeviceType
import hik.common.os.deviceaccess.entry.device.add.NetConfigType
import hik.common.os.deviceaccess.wificonfig.constants.WiFiEncyptType.PASSWORD_ENCRYPTION_TYPE
import hik.common.os.deviceaccess.wificonfig.constants.WiFiEncyptType.PASSWORD_ENCRYPTION_TYPE_INDEX
import kotlinx.coroutines.launch

/**
 * 二维码生息界面
 *
 */
@Route(path = "/addModule/wificonfig/qrcode/generate")
class WiFiQRGenerateActivity : BaseActivity(), View.OnClickListener {

    private lateinit var binding: WifiQrConfigLayoutBinding

    /**
     * Set from the KEY_MODE intent extra in initData; it picks the doorbell hint, the link tips
     * visibility and what the scanned button does.
     */
    var mode = SETTING_MODE //0表示加设备流程使用， 1表示修改二维码流程使用
    var wifiSSID: String? = ""
    var wifiPassword: String? = ""
    var encryptionType: PASSWORD_ENCRYPTION_TYPE_INDEX? = PASSWORD_ENCRYPTION_TYPE_INDEX.NONE

    private val viewModel: WiFiQRGenerateViewModel by lazy {
        ViewModelProvider(this).get(WiFiQRGenerateViewModel::class.java)
    }

    private fun hideInputMethod(view: View) {
        val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        // The keyboard is only hidden while the input method manager reports it active.
        if (imm.isActive) {
            imm.hideSoftInputFromWindow(view.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
        }
    }

    private fun initData() {
        // Defaults to SETTING_MODE when the caller passes no extra.
        mode = intent.getIntExtra(KEY_MODE, SETTING_MODE)
    }

    private fun observeViewModel() {
        lifecycleScope.launch {
            // Each event from the view model goes to the matching on* handler below; collection is
            // tied to lifecycleScope and stops when the activity is destroyed.
            viewModel.events.collect { event ->
                when (event) {
                    is WiFiQRGenerateEvent.GetWifiInfoSuccess -> {
                        onGetWifiInfoSuccess(
                            event.ssid,
                            event.password,
                            event.encryptionType
                        )
                    }
                    WiFiQRGenerateEvent.GetWifiInfoFailed -> onGetWifiInfoFailed()
                    is WiFiQRGenerateEvent.RefreshWifiSSID -> onRefreshWifiSSID(event.ssid)
                    is WiFiQRGenerateEvent.CreateQrCodeBitmapSuccess -> onCreateQrCodeBitmapSuccess(
                        event.bitmap
                    )
                }
            }
        }
    }

    private fun initDoorBellHintView() {
        when (mode) {
            ADD_DEVICE_MODE -> {
                // The hint is shown only for this device type; for other types in add mode it
                // keeps its layout visibility.
                if (AddDeviceType.DOORBELL_FIRST_GENERAL_WIRELESS
                        .equals(AddDeviceDataInstance.instance.addDeviceType)
                ) {
                    binding.doorbellHint.visibility = View.VISIBLE
                }
            }
            SETTING_MODE -> {
                binding.doorbellHint.visibility = View.GONE
            }
            else -> {
            }
        }
    }

    private fun initView() {
        binding.titleBar.addBackButton { onBackPressed() }
        binding.titleBar.setTitle(R.string.kWiFiConfigTool)
        // The initial mask follows the checkbox: checked masks the password, unchecked shows it as
        // plain text.
        binding.wifiPasswordEdittext.setTransformationMethod(
            if (binding.passwordStatusIv.isChecked())
                PasswordTransformationMethod.getInstance()
            else
                HideReturnsTransformationMethod.getInstance()
        )
        initDoorBellHintView()
        binding.linkWifiTips.visibility =
            if (ADD_DEVICE_MODE === mode) View.VISIBLE else View.GONE
        binding.wifiNameEdittext.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
            }

            override fun beforeTextChanged(
                s: CharSequence?, start: Int,
                count: Int, after: Int
            ) {
            }

            override fun onTextChanged(
                s: CharSequence?, start: Int,
                before: Int, count: Int
            ) {
                // The stored SSID is trimmed, so programmatic setText calls also pass through here
                // and leave a trimmed value.
                wifiSSID = s?.toString()?.trim()
                updateSaveAndGenerateButtonStatus()
            }
        })
        binding.wifiPasswordEdittext.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
            }

            override fun beforeTextChanged(
                s: CharSequence?, start: Int,
                count: Int, after: Int
            ) {
            }

            override fun onTextChanged(
                s: CharSequence?, start: Int,
                before: Int, count: Int
            ) {
                wifiPassword = s?.toString()?.trim()
                updateSaveAndGenerateButtonStatus()
            }
        })
        binding.passwordStatusIv.setOnCheckedChangeListener { _, isChecked ->
            binding.wifiPasswordEdittext.setTransformationMethod(
                if (isChecked)
                    PasswordTransformationMethod.getInstance()
                else
                    HideReturnsTransformationMethod.getInstance()
            )
        }
        binding.encryptionTypeTablerow.setOnClickListener(this)
        binding.wifiGenerateTextview.setOnClickListener(this)
        binding.scanedBtn.setOnClickListener(this)
        binding.changeWifiBtn.setOnClickListener(this)
    }

    /**
     * 通过加密类型来更改edittext和textview的状态
     */
    private fun updateTextStatusByEncryptionType() {
        if (encryptionType != null) {
            // The label is looked up by the enum's ordinal, so PASSWORD_ENCRYPTION_TYPE must list
            // its labels in the same order as PASSWORD_ENCRYPTION_TYPE_INDEX.
            binding.encryptionTypeTextview.text = PASSWORD_ENCRYPTION_TYPE[encryptionType!!.ordinal]
        }
        if (encryptionType !== PASSWORD_ENCRYPTION_TYPE_INDEX.NONE) {
            binding.wifiPasswordEdittext.isEnabled = true
        } else {
            // Clearing the field fires the password watcher, which resets wifiPassword to an empty
            // string and re-evaluates the generate button.
            binding.wifiPasswordEdittext.setText("")
            binding.wifiPasswordEdittext.isEnabled = false
        }
    }

    private fun updateSaveAndGenerateButtonStatus() {
        // With any type other than NONE, both SSID and password must be non-empty. For example,
        // SSID "Home" with an empty password leaves the button disabled. With NONE, SSID "Home"
        // alone enables it.
        if (encryptionType !== PASSWORD_ENCRYPTION_TYPE_INDEX.NONE) {
            binding.wifiGenerateTextview.isEnabled =
                !(wifiSSID.isNullOrEmpty() || wifiPassword == null || wifiPassword.isNullOrEmpty())
        } else {
            binding.wifiGenerateTextview.isEnabled = !wifiSSID.isNullOrEmpty()
        }
    }

    override fun onBackPressed() {
        // if on qrcode page, pressing back will back to input info page
        if (binding.qrImageLayout.visibility == View.VISIBLE) {
            binding.qrImageLayout.visibility = View.GONE
            binding.inputLayout.visibility = View.VISIBLE
            return
        }
        finish()
    }

    public override fun onClick(view: View) {
        val viewId = view.id
        if (viewId == R.id.encryption_type_tablerow) {
            val passwordEncryType: PASSWORD_ENCRYPTION_TYPE_INDEX? = encryptionType
            // The dialog opens on the current type, and the chosen type is stored before the label
            // and password field are refreshed.
            EncyptionTypeChooseFragmentDialog.getInstance(
                passwordEncryType,
                object : EncyptionTypeChooseFragmentDialog.OnChoosedListener {
                    override fun onChoosed(type: PASSWORD_ENCRYPTION_TYPE_INDEX?) {
                        encryptionType = type
                        updateTextStatusByEncryptionType()
                    }
                }).show(supportFragmentManager, "select encryption type")
        } else if (viewId == R.id.wifi_generate_textview) {
            // Null password is stored on the view model as an empty string.
            viewModel.password = wifiPassword?:""
            // Any view attached to this window supplies a valid token for hiding the keyboard.
            hideInputMethod(binding.encryptionTypeTextview)
            viewModel.createQrCodeBitmap(this, wifiSSID, wifiPassword, encryptionType)
        } else if (viewId == R.id.scaned_btn) {
            if (ADD_DEVICE_MODE === mode) {
                // The form is restored after 400 ms, so the input layout shows again when the user
                // comes back from the add flow.
                handler.postDelayed({
                    binding.inputLayout.visibility = View.VISIBLE
                    binding.qrImageLayout.visibility = View.GONE
                }, 400)
                // The config type is set before the add-camera route starts.
                AddDeviceDataInstance.instance.netConfigType =NetConfigType.QRCODE_BITMAP
                DeviceAccessRouter.startSmartAddCamera(this, null, null)
            } else if (SETTING_MODE === mode) {
                finish()
            }
        } else if (viewId == R.id.change_wifi_btn) {
            startActivity(Intent(Settings.ACTION_WIFI_SETTINGS))
        }
    }


    internal fun onGetWifiInfoSuccess(
        ssid: String?, password: String?,
        type: PASSWORD_ENCRYPTION_TYPE_INDEX?
    ) {
        // encryptionType is assigned before the setText calls so that the watchers' button update
        // already sees the new type. The watchers then overwrite wifiSSID and wifiPassword with
        // trimmed text.
        wifiSSID = ssid
        wifiPassword = password
        encryptionType = type
        binding.wifiNameEdittext.setText(wifiSSID)
        binding.wifiPasswordEdittext.setText(password)
        // Runs after the password is set, so a NONE type clears and disables the password just
        // filled in.
        updateTextStatusByEncryptionType()
        updateSaveAndGenerateButtonStatus()
    }

    internal fun onGetWifiInfoFailed() {
        // Without fetched info, the field states and button are brought in line with the default
        // type and whatever the user typed.
        updateTextStatusByEncryptionType()
        updateSaveAndGenerateButtonStatus()
    }

    internal fun onRefreshWifiSSID(wifiSSID: String?) {
        this.wifiSSID = wifiSSID
        // The SSID watcher trims this value and updates the button.
        binding.wifiNameEdittext.setText(wifiSSID)
    }

    /**
     * 位置未开启时弹出开启提示，否则获取当前WiFi信息
     */
    private fun showLocationEnableOrFetchWiFiInfo() {
        if (WiFiUtils.isLocationEnable(this)) {
            val fragment = supportFragmentManager
                .findFragmentByTag(LOCATION_PROVIDE_ENABLE_DIALOG) as? DialogFragment
            fragment?.dismissAllowingStateLoss()
            viewModel.getWifiInfos(this)
        } else {
            // The tag lets a later call find and dismiss this dialog.
            OpenLocationEnableDialog.showDialog(
                supportFragmentManager,
                LOCATION_PROVIDE_ENABLE_DIALOG
            )
        }
    }

    private fun showWifiRequiredDialog() {
        AlertDialog.Builder(this)
            .setTitle(R.string.hc_add_auto_wifi_dialog_title_wifi_required)
            .setMessage(R.string.hc_add_please_open_wifi_network)
            .setPositiveButton(R.string.hc_add_auto_wifi_dialog_btn_wifi) { _, _ ->
                startActivity(Intent(Settings.ACTION_WIFI_SETTINGS))
            }
            .setNegativeButton(R.string.hc_public_cancel)
            { dialogInterface: DialogInterface, _: Int ->
                dialogInterface.dismiss()
                hideInputMethod()
                finish()
            }
            .setCancelable(false)
            .create()
            .show()
    }

    internal fun onCreateQrCodeBitmapSuccess(bitmap: Bitmap?) {
        // A null bitmap leaves the form visible and shows no hint.
        bitmap ?: return
        ScanQRCodeHintDialogFragment.getInstance(mode)
            .show(supportFragmentManager, "scan hint")
        binding.inputLayout.visibility = View.GONE
        binding.qrImageLayout.visibility = View.VISIBLE
        binding.qrImage.setImageBitmap(bitmap)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding must exist before initData and initView run, and initView reads mode, so
        // initData comes first.
        binding = WifiQrConfigLayoutBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initData()
        initView()
        // Subscribing before the permission request means fetch results triggered by the grant
        // callback have a collector.
        observeViewModel()
        requestPermission()
    }

    override fun onResume() {
        super.onResume()
        if (!DeviceAccessNetworkUtils.isNetworkConnected()) {
            showToast(R.string.offline_warn_text)
        }
        // Without Wi-Fi the info fetch is skipped. With Wi-Fi it runs only when location
        // permission is already granted; otherwise the requestPermission callback starts it.
        if (!DeviceAccessNetworkUtils.isWifi()) {
            showWifiRequiredDialog()
        } else {
            if (PermissionUtils.isGranted(Manifest.permission.ACCESS_FINE_LOCATION)) {
                showLocationEnableOrFetchWiFiInfo()
            }
        }
    }

    fun requestPermission() {
        PermissionUtils.permission(Manifest.permission.ACCESS_FINE_LOCATION)
            .rationale { _, shouldRequest ->
                shouldRequest.again(true)
            }
            .callback(object : PermissionUtils.FullCallback {
                @SuppressLint("MissingPermission")
                override fun onGranted(granted: List<String?>) {
                    showLocationEnableOrFetchWiFiInfo()
                }

                override fun onDenied(deniedForever: List<String?>, denied: List<String?>) {
                    // A permanent denial closes the screen, since Wi-Fi info cannot be fetched
                    // without this permission.
                    if (deniedForever.contains(Manifest.permission.ACCESS_FINE_LOCATION)) {
                        finish()
                        return
                    }
                    if (denied.contains(Manifest.permission.ACCESS_FINE_LOCATION)) {
                        // An ordinary denial asks again, so the prompt repeats until it is granted
                        // or permanently denied.
                        requestPermission()
                    }
                }
            }).request()
    }

    companion object {
        /**
         * Intent extra key read by initData; its value should be ADD_DEVICE_MODE or SETTING_MODE.
         */
        const val KEY_MODE = "key_mode"

        //0表示加设备流程使用
        const val ADD_DEVICE_MODE = 0

        //1表示修改二维码流程使用
        const val SETTING_MODE = 1

        /**
         * Fragment tag shared by the dialog show and the later lookup-and-dismiss in
         * showLocationEnableOrFetchWiFiInfo.
         */
        const val LOCATION_PROVIDE_ENABLE_DIALOG = "location_provide_enable_dialog"
    }

    /**
     * Created with the activity on the thread that constructs it, and used only for the delayed
     * layout reset after the scanned button.
     */
    val handler = Handler()
}
