/*
 * Second screen of the reset-hint flow, reached from the first step with the same type extra. It
 * picks the camera-link images by type, ties the confirm button to the checkbox and offers the
 * blue-flash hint dialog. Confirming closes the screen and runs NvsResetHelper.completedCallBack,
 * while back runs onBack.
 */
package hik.common.os.deviceaccess.reset.nvs

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.alibaba.android.arouter.facade.annotation.Route
import hik.common.os.deviceaccess.R
import hik.common.os.deviceaccess.base.union.getFormatStringSafely
import hik.common.os.deviceaccess.base.unionlib.page.BaseActivity
import hik.common.os.deviceaccess.databinding.ActivityNvsConnectConfirmStepSecondBinding

@Route(path = "/addModule/device/reset/nvs/step-second")
class NvsResetHintStepSecondActivity : BaseActivity() {

    private lateinit var binding: ActivityNvsConnectConfirmStepSecondBinding

    private lateinit var nvsType:String
    companion object{
        const val NVS_TYPE = "NVS_TYPE"

        const val PLC_NVS = "PLC_NVS"

        /**
         * Mirrors the first step's launcher. The PLC_NVS value here must equal the first step's,
         * or the branch in intiView will not match.
         */
        fun start(context: Context,nvsType:String? = null) {
            context.startActivity(Intent(context, NvsResetHintStepSecondActivity::class.java).apply {
                putExtra(NVS_TYPE,nvsType)
            })
        }
    }

    private fun intiView() {
        // Set for every type before the branch, which only chooses the other two images.
        binding.checkCameraLightIv.setMediaKey("plc_nvs_step_4.png")
        if (nvsType == PLC_NVS) {
            binding.checkCameraLightIv2.setMediaKey("hc_ipc_prepare_3.gif")
            binding.linkCameraIv.setMediaKey("plc_nvs_step_3.png")
        } else {
            binding.checkCameraLightIv2.setMediaKey("hc_ipc_prepare_2.gif")
            binding.linkCameraIv.setMediaKey("nvs_camera_connect_step1.webp")
        }
    }

    /**
     * Finishes directly instead of calling super, then notifies the shared back callback. The
     * title-bar back button also ends up here.
     */
    override fun onBackPressed() {
        finish()
        NvsResetHelper.onBack?.invoke()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityNvsConnectConfirmStepSecondBinding.inflate(layoutInflater)
        setContentView(binding.root)
        nvsType = intent.getStringExtra(NVS_TYPE) ?: ""
        intiView()
        binding.titleBar.addBackButton {
            onBackPressed()
        }
        binding.tvNvsConfirmIndicator.text = this@NvsResetHintStepSecondActivity.getFormatStringSafely(
                R.string.hc_nvs_network_link_ipc2,
                40
        )
        binding.cbNvsConfirm.setOnCheckedChangeListener { _, isChecked ->
            binding.btnNvsConfirm.isEnabled = isChecked
        }
        binding.tvNotBluelightQuick.setOnClickListener {
            NvsBlueFlashHintDialog().show(supportFragmentManager,"NvsBlueFlashHintDialog")
        }
        // Finishes before calling the callback, so whatever the callback opens starts while this
        // screen is already finishing.
        binding.btnNvsConfirm.setOnClickListener {
            finish()
            NvsResetHelper.completedCallBack?.invoke()
        }
    }

}
