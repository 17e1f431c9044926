/*
 * Puts the device into register mode when the screen opens and takes it out again on request.
 * onCreate reads optional receiver and keypad addresses, receiver type and id, and external device
 * type from the intent, then sends an enter request. submitRegisterMode builds one
 * RegisterModeReq, copying only fields that hold a supplied value. It sends the request on an I/O
 * thread and handles the result on the main thread with an ApiSubscriber built from this activity
 * and the mode. isModified decides whether leaving needs confirmation.
 */
package com.hikvision.hikconnect.axiom2.setting.system

import android.app.AlertDialog
import android.os.Bundle
import com.hikvision.hikconnect.axiom2.R
import com.hikvision.hikconnect.axiom2.base.BaseActivity
import com.hikvision.hikconnect.axiom2.constant.ExtDevType
import app.enums.RegisterModeDevTypeLookup
import com.hikvision.hikconnect.axiom2.databinding.ActivityRegisterModAxiom2ComponentBinding
import com.hikvision.hikconnect.axiom2.http.Axiom2HttpUtil
import com.hikvision.hikconnect.axiom2.http.bean.RegisterModeReq
import com.hikvision.hikconnect.axiom2.http.bean.constant.RegisterModeEnum
import ezpm.callbacks8.DialogClickListener
import app.axiom2.setting.options.ApiSubscriber
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers
import app.util4.DeviceConfigCache

class RegisterModActivity : BaseActivity() {

    internal lateinit var binding: ActivityRegisterModAxiom2ComponentBinding

    private var exitDialog: AlertDialog? = null
    /**
     * When false, showExitDialog finishes at once without sending any request; when true, it asks
     * first and sends exit only on OK.
     */
    internal var isModified: Boolean = false
    private val deviceId = DeviceConfigCache.getInstance().currentKeyOrEmpty
    /**
     * The value -1 means not supplied; submitRegisterMode leaves the matching request field unset
     * for -1.
     */
    private var wirelessRecvAddress: Int = -1
    private var keypadAddress: Int = -1
    /**
     * This is a nullable Int starting at -1; only the "device_receiver_module_id" extra changes
     * it, and that read yields 0 when the key holds no int.
     */
    private var recvId: Int? = -1
    private var recvType: String? = null
    private var devType: String? = null

    private fun showExitDialog() {
        if (isModified) {
            // The dialog is built once and reused, so repeated back presses show the same
            // instance.
            if (exitDialog == null) {
                exitDialog = AlertDialog.Builder(this)
                    .setMessage(R.string.axiom_exit_RegisterMode)
                    .setPositiveButton(
                        R.string.hc_public_ok
                    ) { _, _ -> submitRegisterMode(RegisterModeEnum.exit) }
                    .setNegativeButton(
                        R.string.hc_public_cancel,
                        DialogClickListener(7)
                    )
                    .create()
            }
            exitDialog?.show()
        } else {
            finish()
        }
    }

    private fun submitRegisterMode(rme: RegisterModeEnum) {
        var registerModeReq = RegisterModeReq()
        registerModeReq.registerMode = RegisterModeReq.RegisterMode()
        // The enum constant's name is sent as the mode string, e.g. enter or exit.
        registerModeReq.registerMode?.mode = rme.name
        if (wirelessRecvAddress != -1) {
            registerModeReq.registerMode?.wirelessRecvAddress = wirelessRecvAddress
        }
        if (keypadAddress != -1) {
            registerModeReq.registerMode?.keypadAddress = keypadAddress
        }
        if (!recvType.isNullOrEmpty()) {
            registerModeReq.registerMode?.recvType = recvType
        }
        if (recvId != -1) {
            registerModeReq.registerMode?.recvID = recvId
        }
        // devType must match an ExtDevType constant name, or valueOf throws
        // IllegalArgumentException; the mapped lookup type is what gets sent.
        if (devType != null) {
            registerModeReq.registerMode?.exDevType =
                RegisterModeDevTypeLookup.fromDevType(ExtDevType.valueOf(devType!!)).type
        }

        // Shown before the request is subscribed, so progress is visible while the call runs on
        // the I/O thread.
        showWaitingDialog()
        Axiom2HttpUtil.setRegisterMode(deviceId, registerModeReq)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(ApiSubscriber(this, rme, 16))
    }

    override fun onBackPressed() {
        showExitDialog()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityRegisterModAxiom2ComponentBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // A missing extra yields -1, the same value that submitRegisterMode treats as absent.
        wirelessRecvAddress = intent.getIntExtra("intent_wireless_recv_address", -1)
        if (intent.hasExtra("intent_ex_dev_type")) {
            devType = intent.getStringExtra("intent_ex_dev_type")
        }
        keypadAddress = intent.getIntExtra("intent_keypad_address", -1)
        if (intent.hasExtra("device_receiver_module_type"))
            recvType = intent.getStringExtra("device_receiver_module_type")
        if (intent.hasExtra("device_receiver_module_id"))
            recvId = intent.getIntExtra("device_receiver_module_id",0)
        // Back asks before leaving while register mode is on; the exit button leaves it (the
        // screen closes once the exit request ends).
        binding.titleBar.addBackButton { onBackPressed() }
        binding.btnExit.setOnClickListener { submitRegisterMode(RegisterModeEnum.exit) }
        // The enter request goes out as soon as the screen is created, carrying the fields read
        // above.
        submitRegisterMode(RegisterModeEnum.enter)
    }

}
