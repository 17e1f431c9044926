/*
 * First screen of the reset-hint flow. It reads the type extra, swaps title, text and step images
 * for the PLC variant, and ties the confirm button's enabled state to the checkbox. Confirming
 * finishes this screen and then either fires NvsResetHelper.completedCallBack right away for
 * PLC_NVS or passes the same type to the second step. So the PLC flow is one screen and every
 * other type takes two. Back presses also notify NvsResetHelper.onBack.
 */
package hik.common.os.deviceaccess.reset.nvs

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.alibaba.android.arouter.facade.annotation.Route
import hik.common.os.deviceaccess.R
import hik.common.os.deviceaccess.base.union.getFormatStringSafely
import hik.common.os.deviceaccess.base.unionlib.page.BaseActivity
import hik.common.os.deviceaccess.databinding.ActivityNvsConnectConfirmStepFirstBinding

@Route(path = "/addModule/device/reset/nvs/step-first")
class NvsResetHintStepFirstActivity : BaseActivity() {

    private lateinit var binding: ActivityNvsConnectConfirmStepFirstBinding

    /**
     * Holds an empty string when the extra is absent, which selects the non-PLC branch everywhere.
     */
    private lateinit var nvsType:String
    companion object{
        const val NVS_TYPE = "NVS_TYPE"

        const val PLC_NVS = "PLC_NVS"

        /**
         * A null type, the default, is read back as an empty string, so start(ctx) leads to the
         * two-screen flow.
         */
        fun start(context: Context,nvsType:String? = null) {
            context.startActivity(Intent(context, NvsResetHintStepFirstActivity::class.java).apply {
                putExtra(NVS_TYPE,nvsType)
            })
        }
    }

    private fun initView() {
        // Plain string comparison, so callers must pass exactly PLC_NVS. Only this branch makes
        // the quick link to the blue-flash hint visible.
        if (nvsType == PLC_NVS) {
            binding.titleBar.setTitle(R.string.hc_plc_nvs_prepare_work)
            binding.stepText.visibility = View.GONE
            binding.tvNotBluelightQuick.text = getString(R.string.hc_not_bluelight_status)
            binding.tvNotBluelightQuick.visibility = View.VISIBLE
            binding.nvsStoreTv.setText(R.string.hc_nvs_plc_network_link_tip1)
            binding.linkNvsIv.setMediaKey("plc_nvs_step_1.png")
            binding.checkNvsLightIv.setMediaKey("plc_nvs_step2.png")
            binding.step1TitleTv.setText(R.string.hc_plc_nvs_prepare_work)
        } else {
            binding.linkNvsIv.setMediaKey("nvs_connect_step1.png")
            binding.checkNvsLightIv.setMediaKey("nvs_connect_step2.png")
        }
    }

    /**
     * Lets the default back handling close the screen before the shared back callback runs. The
     * title-bar back button routes here too.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        NvsResetHelper.onBack?.invoke()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        nvsType = intent.getStringExtra(NVS_TYPE) ?: ""
        binding = ActivityNvsConnectConfirmStepFirstBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initView()
        binding.titleBar.addBackButton {
            onBackPressed()
        }
        binding.tvNvsConfirmIndicator.text = this@NvsResetHintStepFirstActivity.getFormatStringSafely(
                R.string.hc_nvs_network_link_tip2,
                40
        )
        binding.cbNvsConfirm.setOnCheckedChangeListener { _, isChecked ->
            binding.btnNvsConfirm.isEnabled = isChecked
        }
        binding.tvNotBluelightQuick.setOnClickListener {
            DalriMexBlueFlashHintDialog().show(supportFragmentManager,"DalriMexBlueFlashHintDialog")
        }
        // Finishes first in both branches, so this step is gone from the back stack once the
        // callback runs or the second step opens.
        binding.btnNvsConfirm.setOnClickListener {
            finish()
            if (nvsType == PLC_NVS) {
                NvsResetHelper.completedCallBack?.invoke()
            } else {
                NvsResetHintStepSecondActivity.start(this@NvsResetHintStepFirstActivity, nvsType)
            }
        }
    }

}
