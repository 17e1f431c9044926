/*
 * Lets the user type a static IPv4 address, subnet mask and gateway for a device and hands the
 * trimmed values to ManualSetIpViewModel for checking and applying. onCreate copies the device
 * info and admin password from the intent into the ViewModel, and closes at once if either is
 * missing. Otherwise it starts collecting the ViewModel's ManualSetIpEvent stream and then builds
 * the view. initView relies on that earlier null check because it dereferences sadpDeviceInfo with
 * !!. The stream drives the waiting dialog and toasts, and IpSetSuccess closes the page.
 */
package hik.common.os.deviceaccess.netconnect.dhcpconfig

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope

import com.alibaba.android.arouter.facade.annotation.Route

import hik.common.os.deviceaccess.R
import hik.common.os.deviceaccess.base.common.sadp.SadpDeviceInfo
import hik.common.os.deviceaccess.base.common.utils.safelyGetStringExtra
import hik.common.os.deviceaccess.base.unionlib.page.BaseActivity
import hik.common.os.deviceaccess.base.unionlib.utils.setDefaultOrientation
import hik.common.os.deviceaccess.databinding.ActivityManualSetIpLayoutBinding

import kotlinx.coroutines.launch

@Route(path = "/addModule/netconnect/dhcp/manual-ip")
/**
 * 手动设置ip
 */
class ManualSetIpActivity : BaseActivity() {
    companion object {
        /**
         * Intent extra carrying a Serializable SadpDeviceInfo; its address, mask and gateway
         * prefill the three fields.
         */
        const val KEY_DATA: String = "KEY_SADP_DATA"
        /**
         * Intent extra for the admin password; a null or blank value makes onCreate finish without
         * showing the form.
         */
        const val KEY_ADMIN_PASSWORD = "KEY_ADMIN_PASSWORD"
    }

    private lateinit var binding: ActivityManualSetIpLayoutBinding
    /**
     * Created lazily on first access, which happens in onCreate before either property is
     * assigned.
     */
    private val viewModel: ManualSetIpViewModel by lazy {
        ViewModelProvider(this).get(ManualSetIpViewModel::class.java)
    }

    /**
     * 初始化视图
     */
    private fun initView() {
        binding.titleBar.addBackButtonFinish() //设置返回按钮
        binding.titleBar.setTitle(R.string.hc_add_manual_config_ip)
        binding.btnNext.setOnClickListener {
            // Values are trimmed here, while checkNextCanClick treats whitespace-only input as
            // empty, so Next is never enabled for an all-space field.
            val ip = binding.ipAddressTv.text.toString().trim()
            val mask = binding.ipMaskTv.text.toString().trim()
            val gateWay = binding.ipGatewayTv.text.toString().trim()
            viewModel.validateAndSetIpInfo(ip, mask, gateWay)
        }

        //设置输入监听
        binding.ipAddressTv.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // The clear button is both hidden and disabled while the address is blank, so it
                // can't be tapped on an empty field.
                if ((s == null || s.isBlank())) {
                    binding.ipAddressClear.isEnabled = false
                    binding.ipAddressClear.visibility = View.GONE
                } else {
                    binding.ipAddressClear.isEnabled = true
                    binding.ipAddressClear.visibility = View.VISIBLE
                }
                checkNextCanClick()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })

        binding.ipGatewayTv.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                if ((s == null || s.isBlank())) {
                    binding.ipGatewayClear.isEnabled = false
                    binding.ipGatewayClear.visibility = View.GONE
                } else {
                    binding.ipGatewayClear.isEnabled = true
                    binding.ipGatewayClear.visibility = View.VISIBLE
                }
                checkNextCanClick()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })
        // The mask has no clear button, so its watcher only refreshes the Next state.
        binding.ipMaskTv.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                checkNextCanClick()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })
        binding.ipAddressClear.setOnClickListener {
            // Clearing the text fires the address watcher, which hides this button again and
            // disables Next.
            binding.ipAddressTv.setText("")
        }
        binding.ipGatewayClear.setOnClickListener {
            binding.ipGatewayTv.setText("")
        }
        //viewModel.sadpDeviceInfo一定不为空，不为空才会调用该页
        viewModel.sadpDeviceInfo!!.let {
            // The watchers are already registered, so each setText here updates the clear buttons
            // and the Next state.
            binding.ipAddressTv.setText(it.ipV4Address)
            binding.ipMaskTv.setText(it.mIPV4SubnetMask)
            binding.ipGatewayTv.setText(it.mIPV4GateWay)
        }
        // After prefilling, the Next state is computed here once more so that it reflects all
        // three fields, including the mask.
        checkNextCanClick()
    }

    private fun observeViewModel() {
        lifecycleScope.launch {
            // The collection is tied to lifecycleScope, so it is cancelled when the activity is
            // destroyed.
            viewModel.events.collect { event ->
                when (event) {
                    is ManualSetIpEvent.ShowWaiting -> showWaitingDialog()
                    is ManualSetIpEvent.DismissWaiting -> dismissWaitingDialog()
                    is ManualSetIpEvent.ShowToast -> showToast(event.resId)
                    is ManualSetIpEvent.IpSetSuccess -> onIpSetSuccess()
                }
            }
        }
    }

    private fun onIpSetSuccess() {
        finish()
    }

    /**
     * 检查输入框状态，设置next按钮是否可以点击
     */
    fun checkNextCanClick() {
        val canClick = !(binding.ipAddressTv.text.isNullOrBlank() ||
                binding.ipMaskTv.text.isNullOrBlank() ||
                binding.ipGatewayTv.text.isNullOrBlank())
        binding.btnNext.isEnabled = canClick
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Called before super.onCreate so the orientation is set before the base class runs its
        // own setup.
        setDefaultOrientation()
        super.onCreate(savedInstanceState)
        binding = ActivityManualSetIpLayoutBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The cast is to a nullable type, so a missing extra gives null rather than an exception
        // and falls into the finish branch below.
        viewModel.sadpDeviceInfo = intent.getSerializableExtra(KEY_DATA) as SadpDeviceInfo?
        viewModel.adminPassword = intent.safelyGetStringExtra(KEY_ADMIN_PASSWORD)
        if (viewModel.sadpDeviceInfo == null || viewModel.adminPassword.isNullOrBlank()) {
            finish()
        } else {
            // Collection starts before initView, so events are handled from the moment the form is
            // filled in.
            observeViewModel()
            initView()
        }
    }
}
