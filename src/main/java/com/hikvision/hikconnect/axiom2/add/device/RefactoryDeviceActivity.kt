/*
 * Shows a picture and a tip for one extension-device model, then passes the add-device parameters
 * from its intent to ActionHelper.startAddDevice and closes. onCreate copies the extras into
 * fields. Every user exit (system back, title-bar back and the button) goes through submitResult.
 */
package com.hikvision.hikconnect.axiom2.add.device

import android.os.Bundle
import ezpm.hub.ActionHelper
import com.hikvision.hikconnect.axiom2.R
import com.hikvision.hikconnect.axiom2.base.BaseActivity
import com.hikvision.hikconnect.axiom2.constant.ExtDevType
import com.hikvision.hikconnect.axiom2.constant.ExtDeviceModelEnum
import com.hikvision.hikconnect.axiom2.databinding.ActivityRefactoryDeviceAxiom2ComponentBinding

class RefactoryDeviceActivity : BaseActivity() {

    companion object {
        internal const val DEFAULT_INDEX = 0
    }

    lateinit var binding: ActivityRefactoryDeviceAxiom2ComponentBinding
    private var model: String? = null
    private lateinit var mSeq: String
    private lateinit var mType: String
    /**
     * These stay null when their extra is absent, and startAddDevice then receives null instead of
     * a default.
     */
    private var receiverId: Int? = null
    private var keypadId: Int? = null
    private var receiverModuleId: Int? = null
    private var receiverModuleType: String? = null
    private var userId: Int? = null
    private var fromSingleAlarm: Boolean? = null

    fun submitResult() {
        ActionHelper.startAddDevice(
            this,
            mSeq,
            model,
            mType,
            receiverId,
            keypadId,
            receiverModuleType,
            receiverModuleId,
            userId,
            fromSingleAlarm
        )
        finish()
    }

    @Suppress("DEPRECATION")
    override fun onBackPressed() {
        submitResult()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityRefactoryDeviceAxiom2ComponentBinding.inflate(layoutInflater)
        setContentView(binding.root)
        model = intent.getStringExtra("model_key")
        mSeq = intent.getStringExtra("seq_key") ?: ""
        mType = intent.getStringExtra("type_key") ?: ""
        if (intent.hasExtra("receiver_id_key")) {
            receiverId = intent.getIntExtra("receiver_id_key", DEFAULT_INDEX)
        }
        if (intent.hasExtra("keypad_id_key")) {
            keypadId = intent.getIntExtra("keypad_id_key", DEFAULT_INDEX)
        }
        if (intent.hasExtra("device_receiver_module_id")) {
            receiverModuleId =
                intent.getIntExtra("device_receiver_module_id", 1)
        }
        if (intent.hasExtra("device_receiver_module_type")) {
            receiverModuleType = intent.getStringExtra("device_receiver_module_type")
        }
        if (intent.hasExtra("user_id_key")) {
            userId = intent.getIntExtra("user_id_key", -1)
        }
        fromSingleAlarm = intent.getBooleanExtra("INTENT_FROM_SINGLE_ALARM", false)

        binding.titleBar.setTitleRes(R.string.add_device)
        binding.titleBar.addBackButton { submitResult() }
        binding.btn.setOnClickListener { submitResult() }
        // valueOf needs type_key to be an exact ExtDevType constant name; any other value makes it
        // throw IllegalArgumentException.
        val deviceType = ExtDevType.valueOf(mType)
        // An exact model match comes first. Otherwise the first entry of the same type is used, so
        // an unknown model of a known type still shows that type's picture.
        val factoryEntity =
            ExtDeviceModelEnum.findByModel(model)
                ?: ExtDeviceModelEnum.values().firstOrNull { it.type == deviceType }
        if (factoryEntity == null) {
            // With no match, the screen closes without submitResult, so startAddDevice is not
            // called.
            finish()
            return
        }
        binding.ivDevice.setImageResource(factoryEntity.refactoryImg)

        // The tip is read unformatted first to see which placeholders it holds. With both %1$s and
        // %2$s it gets factoryTime and factoryNum. With only %1$s it gets factoryTime alone.
        // Otherwise it is shown as is.
        val tipContent = getString(factoryEntity.factoryTip)
        when {
            (tipContent.contains("%1\$s") && tipContent.contains("%2\$s")) -> {
                binding.tvTip.text =
                    getString(factoryEntity.factoryTip, factoryEntity.factoryTime, factoryEntity.factoryNum)
            }

            tipContent.contains("%1\$s") -> {
                binding.tvTip.text = getString(factoryEntity.factoryTip, factoryEntity.factoryTime)
            }

            else -> binding.tvTip.text = tipContent
        }
    }
}
