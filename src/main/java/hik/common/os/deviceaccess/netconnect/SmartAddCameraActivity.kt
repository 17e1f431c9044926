package hik.common.os.deviceaccess.netconnect

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.facade.annotation.Route
import ezpm.netconnect.SmartAddCameraDialogClick
import ezpm.netconnect.SmartAddCameraInputDialogClick
import ezpm.netconnect.SmartAddCameraResultCallback
import ezpm.service.ServiceLocator
import hik.common.os.deviceaccess.R
import hik.common.os.deviceaccess.base.activate.ActivateActivity
import hik.common.os.deviceaccess.base.common.ap.NetConfigPurpose
import hik.common.os.deviceaccess.base.common.sadp.SadpDeviceInfo
import hik.common.os.deviceaccess.base.common.utils.ApplicationUtils
import hik.common.os.deviceaccess.base.navigation.DeviceAccessRouter
import hik.common.os.deviceaccess.base.service.IDeviceAccessAddService
import hik.common.os.deviceaccess.base.service.IDeviceAccessNormalService
import hik.common.os.deviceaccess.base.unionlib.page.BaseActivity
import hik.common.os.deviceaccess.base.unionlib.utils.setDefaultOrientation
import hik.common.os.deviceaccess.core.AddDeviceDataInstance
import hik.common.os.deviceaccess.databinding.SmartAddCameraLayoutBinding
import hik.common.os.deviceaccess.entry.device.add.NetConfigType
import hik.common.os.deviceaccess.entry.device.search.SearchDeviceInfo
import hik.common.os.deviceaccess.netconnect.result.ApNetConfigFailActivity
import hik.common.os.deviceaccess.netconnect.result.LineConnectFailActivity
import hik.common.os.deviceaccess.netconnect.result.NormalWifiConnectFailActivity
import kotlinx.coroutines.launch

/**
 * The network configuration waiting page (route of DeviceAccessRouter.startSmartAddCamera): it
 * sends the Wi-Fi settings to the camera (when the starter passed them), searches for it on the
 * LAN (SADP) and on the platform while a countdown runs, activates it when it is found inactive,
 * and adds it once the platform finds it.
 *
 * Written from its callers: the starters' extras, the layout binding, SmartAddCameraViewModel and
 * the R8 pieces that name its handlers (ezpm.netconnect SmartAddCameraDialogClick,
 * SmartAddCameraInputDialogClick, SmartAddCameraResultCallback, StartupTask kinds 0 and 1,
 * ClickDispatcher kind 16, TaggedFactory tag 23, ComposeBridgeFunction kind 27). Each handler does
 * what its name and the sibling pages show (ReconfigNetworkMainFragment's activation result,
 * SerialNumSearchActivity's add-failure codes, the failure pages' result codes).
 */
@Route(path = "/addModule/device/add/smart")
class SmartAddCameraActivity : BaseActivity() {

    private lateinit var binding: SmartAddCameraLayoutBinding

    private val viewModel: SmartAddCameraViewModel by lazy { provideLazyValue(this) }

    // The two animations of the device display: sending the settings, and the device found.
    private val transmitStatusRes: Int by lazy { access_getActivityResstep_transmit_status() }
    private val transmitResultRes: Int by lazy { access_getActivityResstep_transmit_result() }

    private var wifiSSID: String? = null
    private var wifiPassword: String? = null
    private var isFromDeviceSetting = false

    private val activateLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), resultCallback(0))
    private val dhcpLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), resultCallback(1))
    private val apModeFailedLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), resultCallback(2))
    private val lineFailedLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), resultCallback(3))

    // The R8 result callback is a raw Java ActivityResultCallback; each type hands an ActivityResult on.
    @Suppress("UNCHECKED_CAST")
    private fun resultCallback(type: Int): ActivityResultCallback<ActivityResult> =
        SmartAddCameraResultCallback(this, type) as ActivityResultCallback<ActivityResult>

    override fun onCreate(savedInstanceState: Bundle?) {
        setDefaultOrientation()
        super.onCreate(savedInstanceState)
        binding = SmartAddCameraLayoutBinding.inflate(layoutInflater)
        setContentView(binding.root)
        wifiSSID = intent.getStringExtra(KEY_WIFI_SSID)
        wifiPassword = intent.getStringExtra(KEY_WIFI_PASSWORD)
        isFromDeviceSetting = intent.getBooleanExtra(KEY_IS_FROM_DEVICE_SETTING, false)
        binding.titleBar.addBackButton(View.OnClickListener { view -> onBackButtonClick(this, view) })
        observeViewModel()
        startConfig()
    }

    @Suppress("DEPRECATION")
    override fun onBackPressed() {
        showExitConfirmDialog()
    }

    /** Sends the Wi-Fi settings (when given) and starts the LAN search with its countdown. */
    private fun startConfig() {
        showAnimation(transmitStatusRes)
        viewModel.setDeviceSN(AddDeviceDataInstance.instance.deviceId)
        viewModel.startWifiConfig(wifiSSID, wifiPassword)
        viewModel.startSadp(this)
    }

    private fun showAnimation(rawRes: Int) {
        // The animation files are not bundled when their resource is 0.
        if (rawRes != 0) {
            binding.deviceModeDisplay.setAnimation(rawRes)
            binding.deviceModeDisplay.playAnimation()
        }
    }

    private fun observeViewModel() {
        lifecycleScope.launch {
            viewModel.uiState.collect { state ->
                binding.countTimeTv.text = state.countDownTime.toString()
            }
        }
        lifecycleScope.launch {
            viewModel.events.collect { event ->
                when (event) {
                    SmartAddCameraEvent.DeviceSearchTimeOut -> onSearchTimeOut()
                    SmartAddCameraEvent.OtapVerifyCodeTimeOut -> showVerifyCodeDialog()
                    is SmartAddCameraEvent.OtapVerifyCodeReady -> onVerifyCodeReady(event.verifyCode)
                    is SmartAddCameraEvent.SadpDeviceFound -> onSadpDeviceFound(event.sadpDeviceInfo)
                    is SmartAddCameraEvent.DeviceInfoSearchSuccess -> onDeviceInfoFound(event.searchDeviceInfo)
                }
            }
        }
    }

    /** The device answered on the LAN: an inactive one is activated first. */
    private fun onSadpDeviceFound(sadpDeviceInfo: SadpDeviceInfo) {
        showAnimation(transmitResultRes)
        if (sadpDeviceInfo.status == SadpDeviceInfo.STATUS_NOT_ACTIVED) {
            activateLauncher.launch(DeviceAccessRouter.createActivateIntent(this, sadpDeviceInfo))
            return
        }
        fetchVerifyCodeIfMissing(sadpDeviceInfo)
        continueRemoteSearch()
    }

    /**
     * Without a verify code, the device's own (OTAP) code is read with the admin password; the
     * password is asked for when none is known.
     */
    private fun fetchVerifyCodeIfMissing(sadpDeviceInfo: SadpDeviceInfo) {
        if (AddDeviceDataInstance.instance.veriCode.isNotEmpty()) {
            return
        }
        val adminPwd = AddDeviceDataInstance.instance.adminPwd
        if (adminPwd.isBlank()) {
            showPasswordDialog()
        } else {
            viewModel.handleGetOtapVerifyCodeTask(sadpDeviceInfo.ipV4Address, sadpDeviceInfo.httpPort, adminPwd)
        }
    }

    private fun requestOtapVerifyCode() {
        val sadpDeviceInfo = viewModel.sadpDeviceInfo ?: return
        val adminPwd = AddDeviceDataInstance.instance.adminPwd
        if (adminPwd.isNotBlank()) {
            viewModel.handleGetOtapVerifyCodeTask(sadpDeviceInfo.ipV4Address, sadpDeviceInfo.httpPort, adminPwd)
        }
    }

    /** The LAN search has ended (SADP stops on a find): the platform search goes on with the time left. */
    private fun continueRemoteSearch() {
        val leftSeconds = viewModel.uiState.value.countDownTime
        if (leftSeconds > 0) {
            viewModel.startConfigDownTime(this, leftSeconds * 1000L)
        }
        viewModel.remoteSearchDevice(this)
    }

    private fun onVerifyCodeReady(verifyCode: String) {
        AddDeviceDataInstance.instance.veriCode = verifyCode
    }

    /** The platform knows the device: it is added, or, for a network change only, the page is done. */
    private fun onDeviceInfoFound(searchDeviceInfo: SearchDeviceInfo) {
        showAnimation(transmitResultRes)
        if (isFromDeviceSetting || AddDeviceDataInstance.instance.netConfigPurpose != NetConfigPurpose.DEVICE_ADD) {
            showToast(R.string.param_success)
            setResult(Activity.RESULT_OK)
            finish()
            return
        }
        addDevice(searchDeviceInfo)
    }

    private var lastSearchDeviceInfo: SearchDeviceInfo? = null

    private fun addDevice(searchDeviceInfo: SearchDeviceInfo) {
        lastSearchDeviceInfo = searchDeviceInfo
        val data = AddDeviceDataInstance.instance
        ServiceLocator.getService<IDeviceAccessAddService>(IDeviceAccessAddService::class.java)
            ?.addDeviceInfoToPlatform(
                searchDeviceInfo,
                data.deviceId,
                data.veriCode,
                data.deviceType,
                this,
                { showWaitingDialog() },
                { dismissWaitingDialog() },
                true,
                { onAddCameraSuccess() },
                { errCode, errorInfo, customCondition -> onAddCameraError(this, errCode, errorInfo, customCondition) }
            )
    }

    private fun retryAddDevice() {
        lastSearchDeviceInfo?.let { addDevice(it) }
    }

    private fun onAddCameraSuccess() {
        dismissWaitingDialog()
        val data = AddDeviceDataInstance.instance
        if (data.veriCode.isNotEmpty()) {
            ServiceLocator.getService<IDeviceAccessNormalService>(IDeviceAccessNormalService::class.java)
                ?.saveDeviceVerifyCode(data.deviceId, data.veriCode)
        }
        val map = HashMap<String, Any>()
        map["deviceSerial"] = data.deviceId
        map["siteID"] = data.siteID ?: ""
        data.successFromHppConfigAndAdd?.let { it(map) }
        finish()
    }

    /** The countdown ran out: the failure page of the configuration type in use. */
    private fun onSearchTimeOut() {
        val data = AddDeviceDataInstance.instance
        when {
            data.netConfigType == NetConfigType.LINE_CONNECT -> {
                lineFailedLauncher.launch(
                    Intent(this, LineConnectFailActivity::class.java)
                        .putExtra(LineConnectFailActivity.DEVICE_SUB_CATEGORY, data.deviceSubCategory)
                )
            }
            data.isApMode -> {
                apModeFailedLauncher.launch(Intent(this, ApNetConfigFailActivity::class.java))
            }
            else -> {
                // Its retry returns to the Wi-Fi settings page, which this page was started from.
                startActivity(Intent(this, NormalWifiConnectFailActivity::class.java))
                finish()
            }
        }
    }

    private fun showExitConfirmDialog() {
        AlertDialog.Builder(this)
            .setMessage(R.string.kOSCVGConfirmLogout)
            .setPositiveButton(R.string.hc_public_cancel, SmartAddCameraDialogClick(this, 0))
            .setNegativeButton(R.string.hc_public_confirm, SmartAddCameraDialogClick(this, 1))
            .create()
            .show()
    }

    private fun showErrorDialog(errorInfo: String?, canRetry: Boolean) {
        val builder = AlertDialog.Builder(this)
            .setMessage(errorInfo ?: "")
            .setNegativeButton(R.string.hc_public_cancel) { dialog, _ -> dialog.dismiss() }
        if (canRetry) {
            builder.setPositiveButton(R.string.hc_public_retry, SmartAddCameraDialogClick(this, 2))
        }
        builder.create().show()
    }

    private fun showVerifyCodeDialog() {
        AddDeviceDataInstance.instance.isHasShowInputPswDialog = true
        showInputDialog(R.string.hc_input_verify_code, 0, 1)
    }

    private fun showPasswordDialog() {
        AddDeviceDataInstance.instance.isHasShowInputPswDialog = true
        showInputDialog(R.string.hc_input_password_msg, 2, 3)
    }

    private fun showInputDialog(titleRes: Int, cancelType: Int, confirmType: Int) {
        val editText = EditText(this)
        val inputMethodManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        AlertDialog.Builder(this)
            .setTitle(titleRes)
            .setView(editText)
            .setNegativeButton(R.string.hc_public_cancel, SmartAddCameraInputDialogClick(inputMethodManager, editText, this, cancelType))
            .setPositiveButton(R.string.hc_public_ok, SmartAddCameraInputDialogClick(inputMethodManager, editText, this, confirmType))
            .setCancelable(false)
            .create()
            .show()
    }

    companion object {

        private const val KEY_WIFI_SSID = "key_wifi_ssid"
        private const val KEY_WIFI_PASSWORD = "key_wifi_password"
        private const val KEY_IS_FROM_DEVICE_SETTING = "key_is_from_device_settting"

        /** Opens the page with no Wi-Fi settings to send (wired, cellular, NVS after reset). */
        @JvmStatic
        fun start(context: Context) {
            DeviceAccessRouter.startSmartAddCamera(context, null, null)
        }

        // The view model of the page (TaggedFactory tag 23: the page's `by lazy`).
        @JvmStatic
        fun provideLazyValue(activity: SmartAddCameraActivity): SmartAddCameraViewModel =
            ViewModelProvider(activity)[SmartAddCameraViewModel::class.java]

        // The two device display animations (StartupTask kinds 0 and 1: the page's `by lazy`s):
        // raw resources looked up by name, 0 when they are not bundled.
        @JvmStatic
        fun access_getActivityResstep_transmit_status(): Int = getActivityRes("step_transmit_status")

        @JvmStatic
        fun access_getActivityResstep_transmit_result(): Int = getActivityRes("step_transmit_result")

        private fun getActivityRes(name: String): Int {
            val context = ApplicationUtils.getApplication() ?: return 0
            return context.resources.getIdentifier(name, "raw", context.packageName)
        }

        // Title bar back (ClickDispatcher kind 16): asks before leaving the configuration.
        @JvmStatic
        fun onBackButtonClick(activity: SmartAddCameraActivity, view: View?) {
            activity.showExitConfirmDialog()
        }

        // Exit dialog, keep waiting.
        @JvmStatic
        fun onConfirmWaitClick(activity: SmartAddCameraActivity, dialog: DialogInterface, which: Int) {
            dialog.dismiss()
        }

        // Exit dialog, leave: the view model stops the search and the configuration when cleared.
        @JvmStatic
        fun onConfirmExitClick(activity: SmartAddCameraActivity, dialog: DialogInterface, which: Int) {
            dialog.dismiss()
            activity.finish()
        }

        // Add-failure dialog, retry the add.
        @JvmStatic
        fun onErrorDialogRetry(activity: SmartAddCameraActivity, dialog: DialogInterface, which: Int) {
            dialog.dismiss()
            activity.retryAddDevice()
        }

        private fun hideInput(inputMethodManager: InputMethodManager, editText: EditText) {
            inputMethodManager.hideSoftInputFromWindow(editText.windowToken, 0)
        }

        // Verify-code dialog, cancel: without the code the device cannot be added.
        @JvmStatic
        fun onVerifyCodeDialogCancel(
            inputMethodManager: InputMethodManager, editText: EditText,
            activity: SmartAddCameraActivity, dialog: DialogInterface, which: Int
        ) {
            hideInput(inputMethodManager, editText)
            dialog.dismiss()
            activity.finish()
        }

        // Verify-code dialog, confirm: the code is kept and the add is tried again.
        @JvmStatic
        fun onVerifyCodeDialogConfirm(
            inputMethodManager: InputMethodManager, editText: EditText,
            activity: SmartAddCameraActivity, dialog: DialogInterface, which: Int
        ) {
            hideInput(inputMethodManager, editText)
            dialog.dismiss()
            AddDeviceDataInstance.instance.veriCode = editText.text.toString().trim()
            activity.retryAddDevice()
        }

        // Password dialog, cancel: the verify code is asked for instead.
        @JvmStatic
        fun onPswDialogCancel(
            inputMethodManager: InputMethodManager, editText: EditText,
            activity: SmartAddCameraActivity, dialog: DialogInterface, which: Int
        ) {
            hideInput(inputMethodManager, editText)
            dialog.dismiss()
            activity.showVerifyCodeDialog()
        }

        // Password dialog, confirm: the admin password is kept and the device's code is read with it.
        @JvmStatic
        fun onPswDialogConfirm(
            inputMethodManager: InputMethodManager, editText: EditText,
            activity: SmartAddCameraActivity, dialog: DialogInterface, which: Int
        ) {
            hideInput(inputMethodManager, editText)
            dialog.dismiss()
            AddDeviceDataInstance.instance.adminPwd = editText.text.toString()
            activity.requestOtapVerifyCode()
        }

        // Activation page result (as ReconfigNetworkMainFragment reads it): the admin password
        // is kept; success goes on to the DHCP page when DHCP is off, else to the platform search;
        // a retry searches the LAN again; cancel and failure close the page.
        @JvmStatic
        fun onActivateResult(activity: SmartAddCameraActivity, result: ActivityResult) {
            val adminPwd = result.data?.getStringExtra("adminPassword").orEmpty()
            if (adminPwd.isNotBlank()) {
                AddDeviceDataInstance.instance.adminPwd = adminPwd
            }
            when (result.resultCode) {
                ActivateActivity.RESULT_CODE_ACTIVATE_SUCCEED -> {
                    val sadpDeviceInfo = activity.viewModel.sadpDeviceInfo
                    if (sadpDeviceInfo != null && sadpDeviceInfo.mDHCPEnable != 1
                        && AddDeviceDataInstance.instance.adminPwd.isNotBlank()
                    ) {
                        activity.dhcpLauncher.launch(
                            Intent(activity, hik.common.os.deviceaccess.netconnect.dhcpconfig.DhcpConfigOpenActivity::class.java)
                                .putExtra("KEY_SADP_DATA", sadpDeviceInfo)
                                .putExtra("KEY_ADMIN_PASSWORD", AddDeviceDataInstance.instance.adminPwd)
                        )
                    } else {
                        sadpDeviceInfo?.let { activity.fetchVerifyCodeIfMissing(it) }
                        activity.continueRemoteSearch()
                    }
                }
                ActivateActivity.RESULT_CODE_ACTIVATE_FAILED_RETRY -> activity.viewModel.startSadp(activity)
                else -> activity.finish()
            }
        }

        // DHCP page result (it always reports RESULT_OK): on to the platform search.
        @JvmStatic
        fun onDhcpResult(activity: SmartAddCameraActivity, result: ActivityResult) {
            activity.viewModel.sadpDeviceInfo?.let { activity.fetchVerifyCodeIfMissing(it) }
            activity.continueRemoteSearch()
        }

        // AP failure page result: RESULT_OK asks to refresh the network, so the configuration
        // starts again; otherwise the page closes.
        @JvmStatic
        fun onApModeFailedResult(activity: SmartAddCameraActivity, result: ActivityResult) {
            if (result.resultCode == Activity.RESULT_OK) {
                activity.startConfig()
            } else {
                activity.finish()
            }
        }

        // Wired failure page result: retry goes back to the configuration page this page was
        // started from, and close ends here too.
        @JvmStatic
        fun onLineFailedResult(activity: SmartAddCameraActivity, result: ActivityResult) {
            activity.finish()
        }

        // Add failure (the add service's codes, as SerialNumSearchActivity handles them): a wrong
        // verify code asks for it again, a common error offers a retry when customCondition says
        // so, an added device ends the page, not online is the timeout path.
        @JvmStatic
        fun onAddCameraError(activity: SmartAddCameraActivity, errCode: Int, errorInfo: String?, customCondition: Boolean) {
            activity.dismissWaitingDialog()
            when (errCode) {
                IDeviceAccessAddService.CONSTANT_ADD_RESULT_NOT_ONLINE -> activity.onSearchTimeOut()
                IDeviceAccessAddService.CONSTANT_ADD_RESULT_VERCODE_ERROR -> activity.showVerifyCodeDialog()
                IDeviceAccessAddService.CONSTANT_ADD_RESULT_COMMON_ERROR -> activity.showErrorDialog(errorInfo, customCondition)
                IDeviceAccessAddService.CONSTANT_ADD_RESULT_IS_ADDED -> {
                    if (!errorInfo.isNullOrEmpty()) {
                        activity.showToast(errorInfo)
                    }
                    activity.finish()
                }
                else -> {
                    if (!errorInfo.isNullOrEmpty()) {
                        activity.showToast(errorInfo)
                    }
                }
            }
        }
    }
}
