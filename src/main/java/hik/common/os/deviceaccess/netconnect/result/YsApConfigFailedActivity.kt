/*
 * Shows the failure screen for a YS AP-mode network configuration. It inflates the view binding
 * and wires the title bar and three buttons. Each button first tags a numeric button event, then
 * opens the router's AP Wi-Fi step, calls quitDeviceAdd or calls toHowToResetDevice.
 */
package hik.common.os.deviceaccess.netconnect.result

import android.os.Bundle

import com.alibaba.android.arouter.facade.annotation.Route

import hik.common.os.deviceaccess.R
import hik.common.os.deviceaccess.base.navigation.DeviceAccessRouter
import hik.common.os.deviceaccess.base.unionlib.utils.setDefaultOrientation
import hik.common.os.deviceaccess.base.unionlib.utils.tagBtnEvent
import hik.common.os.deviceaccess.databinding.ActivityYsApConfigFailedBinding

@Route(path = "/addModule/netconnect/result/ys-ap-fail")
class YsApConfigFailedActivity : NetConfigFailedActivity() {

    private lateinit var binding: ActivityYsApConfigFailedBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        // Sets the orientation before the base class's onCreate runs, so setup in that call
        // already sees it.
        setDefaultOrientation()
        super.onCreate(savedInstanceState)
        binding = ActivityYsApConfigFailedBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initView()
    }

    private fun initView() {
        binding.titleBar.apply {
            // The back button goes through onBackPressed, so it ends the screen the same way as
            // the system back key.
            addBackButton {
                onBackPressed()
            }
            setTitle(R.string.add_device)
            // These listeners sit inside the titleBar apply block, so they name binding and the
            // activity explicitly.
            binding.retryBtn.setOnClickListener {
                this@YsApConfigFailedActivity.tagBtnEvent(170052)
                DeviceAccessRouter.startApOpenDeviceWifi(this@YsApConfigFailedActivity)
            }
            binding.quitAddBtn.setOnClickListener {
                this@YsApConfigFailedActivity.tagBtnEvent(170055)
                quitDeviceAdd()
            }
            binding.resetBtn.setOnClickListener {
                this@YsApConfigFailedActivity.tagBtnEvent(170054)
                toHowToResetDevice()
            }
        }
    }

    /**
     * Replaces the default finish with handleBackFinish for every back path on this screen.
     */
    override fun onBackPressed() {
        handleBackFinish()
    }
}
