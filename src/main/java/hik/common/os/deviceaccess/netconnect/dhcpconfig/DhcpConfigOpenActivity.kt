/*
 * Reads the device info and admin password from the intent, hands them to the view model, and
 * closes at once if either is missing. Switch taps ask the view model to flip DHCP based on the
 * device's current flag. Its events then drive the waiting dialog, toasts and switch animation.
 * The finish paths written here all report RESULT_OK.
 */
package hik.common.os.deviceaccess.netconnect.dhcpconfig

import android.app.Activity
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.facade.annotation.Route
import hik.common.os.deviceaccess.R
import hik.common.os.deviceaccess.base.common.sadp.SadpDeviceInfo
import hik.common.os.deviceaccess.base.common.utils.safelyGetStringExtra
import hik.common.os.deviceaccess.base.navigation.DeviceAccessRouter
import hik.common.os.deviceaccess.base.union.getFormatStringSafely
import hik.common.os.deviceaccess.base.unionlib.page.BaseActivity
import hik.common.os.deviceaccess.base.unionlib.utils.setDefaultOrientation
import hik.common.os.deviceaccess.databinding.ActivityDhcpConfigOpenLayoutBinding
import kotlinx.coroutines.launch

/**
 * Lets the user switch DHCP on a device found by SADP, or go on to manual IP setup
 */
@Route(path = "/addModule/netconnect/dhcp/open")
class DhcpConfigOpenActivity : BaseActivity() {

    private lateinit var binding: ActivityDhcpConfigOpenLayoutBinding

    private val viewModel: DhcpConfigOpenViewModel by lazy {
        ViewModelProvider(this)[DhcpConfigOpenViewModel::class.java]
    }

    private fun initView() {
        binding.titleBar.setTitle(R.string.hc_add_net_config)
        binding.titleBar.addBackButton {
            onBackPressed()
        }
        val companyName = getString(R.string.hc_component_name)
        binding.dhcpSetTips.text = this.getFormatStringSafely(
            R.string.device_access_add_open_dhcp_tips,
            companyName
        )
        binding.manualSetIpLink.setOnClickListener {
            // This screen closes with RESULT_OK before the manual IP page is started.
            finish()
            DeviceAccessRouter.startManualSetIp(
                this,
                sadpDeviceInfo = viewModel.sadpDeviceInfo,
                adminPassword = viewModel.adminPassword
            )
        }
        binding.switchBtn.setOnClickListener {
            val info = viewModel.sadpDeviceInfo
            // A flag of 1 asks to turn DHCP off, and any other value asks to turn it on. If info
            // is null, the view model call returns without doing anything.
            if (info?.mDHCPEnable == 1) {
                viewModel.switchDhcp(false)
            } else {
                viewModel.switchDhcp(true)
            }
        }
        binding.btnNext.setOnClickListener {
            finish()
        }
    }

    private fun observeViewModel() {
        lifecycleScope.launch {
            // The events flow keeps no replay, so anything emitted before this collector
            // subscribes is lost. That is why this runs before initView sets up the click
            // listeners.
            viewModel.events.collect { event ->
                when (event) {
                    is DhcpConfigOpenEvent.ShowWaiting -> showWaitingDialog()
                    is DhcpConfigOpenEvent.DismissWaiting -> dismissWaitingDialog()
                    is DhcpConfigOpenEvent.ShowToast -> showToast(event.resId)
                    is DhcpConfigOpenEvent.SwitchChanged -> onSwitchBtn(event.isOpen)
                }
            }
        }
    }

    private fun onSwitchBtn(isOpen: Boolean) {
        binding.switchBtn.switchToWithAnim(isOpen)
        // The manual IP link is only shown while DHCP is off.
        val visibility = if (isOpen) View.GONE else View.VISIBLE
        binding.manualSetIpLink.visibility = visibility
    }

    override fun finish() {
        // The early exit in onCreate and the manual-IP and next buttons all come through here, so
        // each of them reports success.
        setResult(Activity.RESULT_OK)
        super.finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        setDefaultOrientation()
        super.onCreate(savedInstanceState)
        binding = ActivityDhcpConfigOpenLayoutBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The nullable cast turns a missing extra into null instead of throwing, but a value of
        // another type would still throw.
        viewModel.sadpDeviceInfo = intent.getSerializableExtra(KEY_DATA) as SadpDeviceInfo?
        viewModel.adminPassword = intent.safelyGetStringExtra(KEY_ADMIN_PASSWORD)
        // This quits before any observer or listener is set up, so switchDhcp is never reached
        // without a device and password.
        if (viewModel.sadpDeviceInfo == null || viewModel.adminPassword.isNullOrBlank()) {
            finish()
            return
        }
        observeViewModel()
        initView()
    }

    companion object {
        const val KEY_DATA = "KEY_SADP_DATA"
        const val KEY_ADMIN_PASSWORD = "KEY_ADMIN_PASSWORD"
    }
}
