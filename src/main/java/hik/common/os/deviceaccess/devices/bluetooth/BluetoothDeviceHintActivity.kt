/*
 * Shows the Bluetooth device power-on guide, and on the next button runs a chain of checks before
 * opening the Bluetooth search page. The chain checks the hardware feature, then runtime
 * permissions (possibly through the permission launcher's async callback), then whether an adapter
 * exists and is on. Each failing step stops the button spinner and shows a failure toast. When
 * Bluetooth is off, a prompt offers the system settings. When it is on, the search page starts
 * with the current device ID and this page closes.
 */
package hik.common.os.deviceaccess.devices.bluetooth

import android.Manifest
import android.annotation.SuppressLint
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothManager
import android.content.ActivityNotFoundException
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Typeface
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.View

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat

import hik.common.os.commonwidget.fragment.PromptDialog
import hik.common.os.commonwidget.type.DialogDismissType
import hik.common.os.commonwidget.type.DialogType
import hik.common.os.deviceaccess.R
import hik.common.os.deviceaccess.base.unionlib.page.BaseActivity
import hik.common.os.deviceaccess.base.unionlib.utils.setDefaultOrientation
import hik.common.os.deviceaccess.core.AddDeviceDataInstance
import hik.common.os.deviceaccess.databinding.ActivityBluetoothDeviceHintBinding
import hik.common.os.deviceaccess.search.bluetooth.BluetoothSearchActivity

/**
 * 描述 ：蓝牙设备添加引导页
 */
class BluetoothDeviceHintActivity : BaseActivity() {

    private lateinit var binding: ActivityBluetoothDeviceHintBinding

    //蓝牙权限请求回调
    private val bluetoothPermissionLauncher: ActivityResultLauncher<Array<String>> =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { permissions ->
            val allGranted = permissions.values.all { it }
            // The launcher is registered as a field initializer so it exists before the activity
            // starts, as the activity result API requires. all() on an empty map is true, so a
            // result with no entries also continues to the switch check.
            if (allGranted) {
                checkBluetoothSwitchThenSearch()
            } else {
                binding.sureBtn.setShowLoading(false)
                showToast(R.string.hc_public_operational_fail)
            }
        }


    override fun onCreate(savedInstanceState: Bundle?) {
        // Orientation is set before super.onCreate, ahead of any view creation.
        setDefaultOrientation()
        super.onCreate(savedInstanceState)
        binding = ActivityBluetoothDeviceHintBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initView()
    }

    @SuppressLint("SetTextI18n")
    private fun initView(){
        binding.titleBar.addBackButtonFinish()
        //下一步
        binding.sureBtn.setOnClickListener {
            this@BluetoothDeviceHintActivity.onNextClick(it)
        }

        //开机指引提示信息
        val guideMsg1 = getString(R.string.hc_ble_device_guide_tip_title_msg)
        val guideContent1 = getString(R.string.hc_ble_device_guide_tip_content1_msg)
        binding.guideTextTop.text = buildGuideText(guideMsg1, guideContent1)
        val guideMsg2 = getString(R.string.hc_ble_device_guide_tip_title2_name)
        val guideContent2 = getString(R.string.hc_ble_device_guide_tip_content2_msg)
        binding.guideTextMiddle.text = buildGuideText(guideMsg2, guideContent2)
        val guideMsg3 = getString(R.string.hc_ble_device_guide_tip_title3_name)
        val guideContent3 = getString(R.string.hc_ble_device_guide_content3_tip_msg)
        binding.guideTextBottom.text = buildGuideText(guideMsg3, guideContent3)
    }

    /**
     * The first full-width colon marks where the bold part ends. With title "Power" and content
     * "x", the text is "·Power：x" and the colon sits at index 6. Characters 0 to 5 ("·Power") get
     * bold and black, and the colon and content stay plain. A colon inside the title would cut the
     * bold part short.
     */
    private fun buildGuideText(title: String, content: String): SpannableString {
        val result = StringBuilder("·").append(title).append("：").append(content).toString()
        val index = result.indexOf('：')
        if (index > 0) {
            val spannableString = SpannableString(result)
            val colorBlack = ContextCompat.getColor(this, R.color.black_a90)

            spannableString.setSpan(StyleSpan(Typeface.BOLD), 0, index, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            spannableString.setSpan(ForegroundColorSpan(colorBlack), 0, index, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            return spannableString
        }
        return SpannableString(result)
    }

    private fun onNextClick(v: View?) {
        checkBluetoothBeforeNextStep()
    }

    private fun checkBluetoothBeforeNextStep() {
        // The spinner starts here, and every later exit, success or failure, turns it off.
        binding.sureBtn.setShowLoading(true)
        // Devices without Bluetooth hardware stop here, before any permission prompt.
        if (!packageManager.hasSystemFeature(PackageManager.FEATURE_BLUETOOTH)) {
            binding.sureBtn.setShowLoading(false)
            showToast(R.string.hc_public_operational_fail)
            return
        }
        checkBluetoothPermissionThenSwitch()
    }

    private fun checkBluetoothPermissionThenSwitch() {
        val missingPermissions = getMissingBluetoothPermissions()
        // Missing permissions go through the launcher, whose callback resumes at the switch check;
        // otherwise that check runs directly.
        if (missingPermissions.isNotEmpty()) {
            bluetoothPermissionLauncher.launch(missingPermissions)
        } else {
            checkBluetoothSwitchThenSearch()
        }
    }

    private fun checkBluetoothSwitchThenSearch() {
        val bluetoothAdapter = getBluetoothAdapter()
        // If there is no BluetoothManager service or no adapter, the flow ends with the failure
        // toast.
        if (bluetoothAdapter == null) {
            binding.sureBtn.setShowLoading(false)
            showToast(R.string.hc_public_operational_fail)
            return
        }
        binding.sureBtn.setShowLoading(false)
        val isEnable = isBluetoothEnabled(bluetoothAdapter)
        onBluetoothEnableResult(isEnable)
    }

    private fun getBluetoothAdapter(): BluetoothAdapter? {
        val bluetoothManager = getSystemService(BluetoothManager::class.java)
        return bluetoothManager?.adapter
    }

    /**
     * From Android 12 (API 31), Bluetooth scanning and connecting need BLUETOOTH_SCAN and
     * BLUETOOTH_CONNECT at runtime, while older versions need fine location for BLE scans. Only
     * the permissions not yet granted are returned, so an empty array means there is nothing to
     * ask.
     */
    private fun getMissingBluetoothPermissions(): Array<String> {
        val permissionArr =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                listOf(
                    Manifest.permission.BLUETOOTH_SCAN,
                    Manifest.permission.BLUETOOTH_CONNECT,
                )
            } else {
                listOf(
                    Manifest.permission.ACCESS_FINE_LOCATION,
                )
            }
        return permissionArr.filter {
            ContextCompat.checkSelfPermission(this, it) !=
                PackageManager.PERMISSION_GRANTED
        }.toTypedArray()
    }

    private fun isBluetoothEnabled(bluetoothAdapter: BluetoothAdapter): Boolean {
        try {
            // A SecurityException from the adapter counts as off, which leads to the settings
            // prompt rather than a crash.
            return bluetoothAdapter.isEnabled == true
        } catch (e: SecurityException) {
            return false
        }
    }

    private fun onBluetoothEnableResult(isEnable: Boolean) {
        // When Bluetooth is on, the search page gets the device ID from the shared add-device
        // data, and this guide page is finished so Back skips it.
        if (isEnable) {
            //执行下一步操作
            BluetoothSearchActivity.start(
                this,
                AddDeviceDataInstance.instance.deviceId
            )
            finish()
        } else {
            showBluetoothDialog()
        }
    }

    private fun openBluetoothSettings() {
        // Falls back to the main settings screen when no activity handles the Bluetooth settings
        // action.
        try {
            val intent = Intent(Settings.ACTION_BLUETOOTH_SETTINGS)
            startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            startActivity(Intent(Settings.ACTION_SETTINGS))
        }
    }

    private fun showBluetoothDialog() {
        // Button labels and listeners are paired by position: the first opens settings, and the
        // second only dismisses.
        val promptDialog = PromptDialog.Builder(this)
            .showDialogWithType(
                DialogType.TIP,
                resources.getString(R.string.hc_ble_service_closed_tips_name),
                resources.getString(R.string.hc_ble_service_closed_tips_content_name),
                listOf(
                    resources.getString(R.string.osai_system_setting_button),
                    resources.getString(R.string.kOSCVGIKnown),
                ), listOf(
                    DialogInterface.OnClickListener { dialog, which -> this@BluetoothDeviceHintActivity.onOpenSettingsClick(dialog, which) },
                    DialogInterface.OnClickListener { dialog, which -> this@BluetoothDeviceHintActivity.onDismissClick(dialog, which) }
                )
            )
            .setDialogDismissType(DialogDismissType.NONE)
            .build()

        promptDialog.show(supportFragmentManager)
    }

    private fun onOpenSettingsClick(dialog: DialogInterface, which: Int) {
        // Nothing here re-runs the checks when the user comes back from settings, so the next
        // button has to be pressed again.
        dialog.dismiss()
        openBluetoothSettings()
    }

    private fun onDismissClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }
}
