/*
 * Screen where the user enters the device password to verify a BLE device. start passes the device
 * address and serial as intent extras. onCreate reads them in initView and then creates the
 * presenter. The verify button hands the typed text to the presenter, which reports back through
 * onVerifySuccess or onVerifyFailed. On success the screen sets RESULT_OK and closes.
 */
package hik.common.os.deviceaccess.base.blelogin

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import hik.common.os.deviceaccess.base.R
import hik.common.os.deviceaccess.base.blelogin.BleLoginConstants.EXTRA_BLE_DEVICE_ADDRESS
import hik.common.os.deviceaccess.base.blelogin.BleLoginConstants.EXTRA_BLE_DEVICE_SERIAL
import hik.common.os.deviceaccess.base.databinding.HcAddActivityBleDeviceVerifyBinding
import hik.common.os.deviceaccess.base.union.LogUtil
import hik.common.os.deviceaccess.base.union.UnionBaseActivity

class BleDeviceVerifyActivity :
    UnionBaseActivity<BleDeviceVerifyContract.View, BleDeviceVerifyPresenter>(),
    BleDeviceVerifyContract.View {
    companion object {
        private const val TAG = "BleDeviceVerifyActivity"

        fun start(context: Context, deviceAddress: String, deviceSerial: String) {
            LogUtil.d(
                TAG,
                "start deviceAddress=$deviceAddress deviceSerial=$deviceSerial"
            )
            context.startActivity(
                Intent(context, BleDeviceVerifyActivity::class.java)
                    .putExtra(EXTRA_BLE_DEVICE_ADDRESS, deviceAddress)
                    .putExtra(EXTRA_BLE_DEVICE_SERIAL, deviceSerial)
            )
        }
    }

    private lateinit var binding: HcAddActivityBleDeviceVerifyBinding
    private var deviceAddress: String = ""
    private var deviceSerial: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        // Set before super.onCreate; SCREEN_ORIENTATION_BEHIND makes the screen take the
        // orientation of the activity below it.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_BEHIND)
        super.onCreate(savedInstanceState)
        binding = HcAddActivityBleDeviceVerifyBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // initView runs before the presenter is created, so the extras are already read when
        // onCreate logs them.
        initView()
        initializePresenter()
        LogUtil.d(
            TAG,
            "onCreate deviceAddress=$deviceAddress deviceSerial=$deviceSerial"
        )
    }

    override fun initView() {
        // Missing extras become empty strings; here both values are used only in log lines.
        deviceAddress = intent.getStringExtra(EXTRA_BLE_DEVICE_ADDRESS).orEmpty()
        deviceSerial = intent.getStringExtra(EXTRA_BLE_DEVICE_SERIAL).orEmpty()
        binding.titleBar.addBackButtonFinish()
        binding.titleBar.setTitle(resources.getString(R.string.hc_device_verify_name))
        binding.verifyBtn.setOnClickListener {
            onVerifyClick()
        }
        binding.passwordETV.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // The button is disabled whenever the text is empty or only whitespace.
                binding.verifyBtn.isEnabled = s?.isBlank() == false
            }
        })
    }

    override fun initializePresenter() {
        unionPresenter = BleDeviceVerifyPresenter(this)
    }

    override fun onVerifySuccess() {
        LogUtil.d(
            TAG,
            "onVerifySuccess deviceAddress=$deviceAddress deviceSerial=$deviceSerial"
        )
        showToast(resources.getString(R.string.hc_decode_success_msg))
        setResult(Activity.RESULT_OK)
        finish()
    }

    /**
     * The screen stays open on failure, so the user can edit the password and try again.
     */
    override fun onVerifyFailed(messageResId: Int) {
        LogUtil.e(
            TAG,
            "onVerifyFailed deviceAddress=$deviceAddress deviceSerial=$deviceSerial messageResId=$messageResId"
        )
        showToast(messageResId)
    }

    private fun onVerifyClick() {
        LogUtil.d(
            TAG,
            "verify button click deviceAddress=$deviceAddress deviceSerial=$deviceSerial"
        )
        // The text is passed untrimmed, and nothing is sent if the presenter has not been created.
        unionPresenter?.verify(binding.passwordETV.text.toString())
    }
}
