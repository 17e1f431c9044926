/*
 * Simplified failure screen for AP configuration. Apart from the wired option, it hands the user's
 * choice back to the caller as a result code instead of navigating itself. Retry and reconfigure
 * finish with their own codes. The title bar quit button asks for confirmation, then finishes with
 * RESULT_CODE_CLOSE. The wired entry shows only when the shared data lists LINE_CONNECT as a
 * current option; tapping it switches the shared type and opens wired setup. The back key is
 * ignored, so the user can leave only through these buttons.
 */
package hik.common.os.deviceaccess.netconnect.result

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View

import com.alibaba.android.arouter.facade.annotation.Route

import hik.common.os.deviceaccess.R
import hik.common.os.deviceaccess.base.navigation.DeviceAccessRouter
import hik.common.os.deviceaccess.base.unionlib.utils.setDefaultOrientation
import hik.common.os.deviceaccess.core.AddDeviceDataInstance
import hik.common.os.deviceaccess.databinding.ActivityApNetConfigFailSimpleBinding
import hik.common.os.deviceaccess.entry.device.add.NetConfigType

/**
 * 设备配网失败
 */
@Route(path = "/addModule/netconnect/result/simple-ap-fail")
class SimpleApNetConfigFailActivity : NetConfigFailedActivity() {

    /**
     * Result codes passed back through setResult for the caller to tell the user's choices apart.
     */
    companion object {
        const val RESULT_CODE_CLOSE = 1001
        const val RESULT_CODE_RETRY = 1002
        const val RESULT_CODE_RECONFIG = 1003
        const val RESULT_CODE_USE_LINE = 1004

        /**
         * Opens the screen with plain startActivity, not for a result.
         */
        fun start(context: Context) {
            context.startActivity(Intent(context, SimpleApNetConfigFailActivity::class.java))
        }
    }

    private lateinit var binding: ActivityApNetConfigFailSimpleBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        setDefaultOrientation()
        super.onCreate(savedInstanceState)
        binding = ActivityApNetConfigFailSimpleBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initView()
    }

    private fun initView() {
        // Right-hand text button in the title bar. Tapping it opens the quit confirmation instead
        // of leaving at once.
        binding.titleBar.addRightTextButton(
            getString(R.string.ax_alarm_disable),
            Color.parseColor("#2196F3")
        ) { quitAdd() }
        binding.retryBtn.setOnClickListener {
            // Each choice finishes with the same fade for both transitions, so the screen closes
            // without the default animation.
            setResult(RESULT_CODE_RETRY)
            finish()
            overridePendingTransition(R.anim.alpha_fake_fade, R.anim.alpha_fake_fade)
        }
        binding.reconfigBtn.setOnClickListener {
            setResult(RESULT_CODE_RECONFIG)
            finish()
            overridePendingTransition(R.anim.alpha_fake_fade, R.anim.alpha_fake_fade)
        }
        // Shown only when LINE_CONNECT is among the current net config types in the shared data.
        // Otherwise it is gone and cannot be tapped.
        binding.llWirelessEntrance.apply {
            visibility =
                if (AddDeviceDataInstance.instance.hasCurrentNetConfigType(NetConfigType.LINE_CONNECT)) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
        }
        binding.llWirelessEntrance.setOnClickListener {
            AddDeviceDataInstance.instance.netConfigType = NetConfigType.LINE_CONNECT
            // Same steps as the inherited changeToLineMode: set the shared type first, then open
            // wired setup with CLEAR_TOP.
            DeviceAccessRouter.startWiredConnectConfirm(this, flags = Intent.FLAG_ACTIVITY_CLEAR_TOP)
        }
    }


    /**
     * Leaving this empty ignores the back key.
     */
    @Suppress("DEPRECATION")
    override fun onBackPressed() {
        // 屏蔽返回键
    }

    private fun quitAdd() {
        // The positive button only dismisses. The negative button confirms the quit.
        val alertDialog = AlertDialog.Builder(this)
            .setMessage(R.string.kOSCVGConfirmLogout)
            .setPositiveButton(R.string.hc_public_cancel) { dialog, _ -> dialog.dismiss() }
            .setNegativeButton(R.string.hc_public_confirm) { dialog, _ ->
                dialog.dismiss()
                // Only a confirmed quit gives the caller RESULT_CODE_CLOSE.
                setResult(RESULT_CODE_CLOSE)
                finish()
                overridePendingTransition(R.anim.alpha_fake_fade, R.anim.alpha_fake_fade)
            }
            .create()
        alertDialog.show()
    }
}
