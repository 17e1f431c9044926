/*
 * Network-settings screen for a device found via SADP. It fills the IP, mask, gateway and port
 * fields from the companion deviceModel, and keeps the DHCP and time-sync flags in step with their
 * switch images. The save button is enabled only when the fields needed by the current mode are
 * filled. The switches, save and back all go to QuasaRiaClickListener with indices 0 to 3, and
 * each text field gets a ConfigTextWatcher. A presenter is created and attached at the end of
 * initView. The state methods all touch binding, so initView must run before any of them.
 */
package hik.business.os.convergence.feature.device.config.ui.wired.network

import android.text.InputFilter
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.ScrollView
import android.widget.TextView

import androidx.viewbinding.ViewBindings

import app.device.add.AddDeviceMarker as INetworkConfigResult
import app.dispatch9.QuasaRiaClickListener
import app.dispatch9.QuasaRiaConfigPresenter
import app.dispatch9.QuasaRiaConfigView as QuasaRiaView
import ezpm.textinput.ConfigTextWatcher
import ezpm.util6.DeviceTypeUtils

import hik.business.os.convergence.R
import hik.business.os.convergence.component.mvp.BaseMvpFragment
import hik.business.os.convergence.component.widget.LoadingButton
import hik.business.os.convergence.databinding.ActivityQuasaRiaConfigLayoutBinding
import hik.business.os.convergence.databinding.OsShadeTitleBarBinding
import hik.business.os.convergence.feature.device.config.DeviceConfigActivity
import hik.pm.business.sadp.sdk.model.SADPDeviceModel

class QuasaRiaConfigFragment : BaseMvpFragment<QuasaRiaConfigPresenter>(), QuasaRiaView {
    companion object {
        @JvmField var isDeviceSearching = false
        /**
         * Read in initView to prefill the fields. When it is null the fields stay empty and the
         * DHCP flag stays false.
         */
        var deviceModel: SADPDeviceModel? = null
        /**
         * Copied into the activity's device model as countTime by sendConfigResult.
         */
        var countdownSeconds = 90
    }

    internal lateinit var binding: ActivityQuasaRiaConfigLayoutBinding

    /**
     * Decides which fields the save button requires. Change it only through setDhcpEnabled, so the
     * image, the field states and the button stay in step.
     */
    internal var dhcpEnabled = false

    internal var timeSyncEnabled = false

    /**
     * Caps text at 16 characters wherever it is attached as an input filter.
     */
    @JvmField val maxLengthFilter = InputFilter.LengthFilter(16)

    /**
     * Does nothing unless the host activity implements INetworkConfigResult. Otherwise it casts
     * that activity to DeviceConfigActivity and needs DeviceConfigActivity.deviceModel to be
     * non-null, throwing at the !! if it is not.
     */
    fun sendConfigResult() {
        if (activity is INetworkConfigResult) {
            val configResult = activity as INetworkConfigResult
            val seconds = countdownSeconds
            val configActivity = configResult as DeviceConfigActivity
            DeviceConfigActivity.deviceModel!!.countTime = seconds
            val serial = DeviceConfigActivity.deviceModel!!.serial
            configActivity.onSerialNumber(serial)
        }
    }

    /**
     * With DHCP off, all four fields must be non-empty; filled IP, mask and port with an empty
     * gateway leave save disabled. With DHCP on, only the port counts, so an empty IP is accepted.
     */
    fun updateSaveButtonState() {
        val portEmpty = binding.etDevicePort.text.isEmpty()
        if (!dhcpEnabled) {
            val isEmpty = binding.etIpAddress.text.isEmpty()
            val isEmpty2 = binding.etMask.text.isEmpty()
            val isEmpty3 = binding.etGateway.text.isEmpty()
            binding.oscvgTvSave.isEnabled = !isEmpty && !isEmpty2 && !isEmpty3 && !portEmpty
            return
        }
        binding.oscvgTvSave.isEnabled = !portEmpty
    }

    /**
     * Turning DHCP on disables the three address fields, and turning it off re-enables them. The
     * save state is then recomputed because the set of required fields has changed.
     */
    fun setDhcpEnabled(enabled: Boolean) {
        dhcpEnabled = enabled
        binding.ivSwitch.setImageResource(
            if (dhcpEnabled) R.drawable.autologin_on else R.drawable.autologin_off
        )
        if (dhcpEnabled) {
            binding.etIpAddress.isEnabled = false
            binding.etMask.isEnabled = false
            binding.etGateway.isEnabled = false
        } else {
            binding.etIpAddress.isEnabled = true
            binding.etMask.isEnabled = true
            binding.etGateway.isEnabled = true
        }
        updateSaveButtonState()
    }

    /**
     * Only the flag and its image change; the save button does not depend on it.
     */
    fun setTimeSyncEnabled(enabled: Boolean) {
        timeSyncEnabled = enabled
        binding.timeSyncSwitch.setImageResource(
            if (timeSyncEnabled) R.drawable.autologin_on else R.drawable.autologin_off
        )
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_wired_network_config_layout
    }

    override fun initView(rootView: View) {
        // Looks up a required child view; a missing one fails with its resource name
        fun <T : View> requireChild(id: Int): T =
            ViewBindings.findChildViewById<T>(rootView, id)
                ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))

        // Every required id is checked before the binding is made, so a layout missing one fails
        // here and names it.
        val dhcpRoot = requireChild<LinearLayout>(R.id.dhcp_root)
        val devicePort = requireChild<EditText>(R.id.et_device_port)
        val gateway = requireChild<EditText>(R.id.et_gateway)
        val ipAddress = requireChild<EditText>(R.id.et_ip_address)
        val mask = requireChild<EditText>(R.id.et_mask)
        requireChild<ImageView>(R.id.iv_delete_gateway)
        requireChild<ImageView>(R.id.iv_delete_ip_address)
        requireChild<ImageView>(R.id.iv_delete_mask)
        val ivSwitch = requireChild<ImageView>(R.id.iv_switch)
        val tvSave = requireChild<LoadingButton>(R.id.oscvg_tv_save)
        val timeSyncSwitch = requireChild<ImageView>(R.id.time_sync_switch)
        OsShadeTitleBarBinding.bind(requireChild<View>(R.id.title_bar))
        requireChild<ScrollView>(R.id.wired_net_scroll_view)
        requireChild<TextView>(R.id.wired_net_tv_error)
        binding = ActivityQuasaRiaConfigLayoutBinding.bind(rootView)
        val layoutTitle = rootView.findViewById<RelativeLayout>(R.id.title_bar)
        val title = layoutTitle.findViewById<TextView>(R.id.hi_portal_title_text)
        title.text = getString(R.string.kOSCVGModifyNetwork)
        val imageBack = layoutTitle.findViewById<ImageView>(R.id.hi_portal_title_left_image)
        imageBack.setOnClickListener(QuasaRiaClickListener(this, 3))

        if (DeviceTypeUtils.isFallRadar(deviceModel?.deviceType)){
            binding.dhcpRoot.visibility = View.VISIBLE
        }else{
            binding.dhcpRoot.visibility = View.VISIBLE
        }

        binding.ivSwitch.setOnClickListener(QuasaRiaClickListener(this, 0))
        binding.timeSyncSwitch.setOnClickListener(QuasaRiaClickListener(this, 1))
        // Each watcher receives this fragment and the one field it observes.
        binding.etIpAddress.addTextChangedListener(ConfigTextWatcher(this, binding.etIpAddress))
        binding.etMask.addTextChangedListener(ConfigTextWatcher(this, binding.etMask))
        binding.etGateway.addTextChangedListener(ConfigTextWatcher(this, binding.etGateway))
        binding.etDevicePort.addTextChangedListener(ConfigTextWatcher(this, binding.etDevicePort))
        binding.oscvgTvSave.setOnClickListener(QuasaRiaClickListener(this, 2))
        // A dHCPEnable of exactly 1 turns DHCP on; any other value, such as 0 or 2, leaves it off.
        // The port is shown as its decimal text.
        if (deviceModel != null) {
            deviceModel?.let {
                setDhcpEnabled(it.dHCPEnable == 1)
                binding.etIpAddress.setText(it.iPV4Address)
                binding.etMask.setText(it.iPV4SubnetMask)
                binding.etGateway.setText(it.iPV4GateWay)
                binding.etDevicePort.setText(it.port.toString())
            }
        }
        // A new presenter is created on each initView and attached to this fragment as its view.
        presenter =
            QuasaRiaConfigPresenter()
        presenter.attachView(this)

        // The flag starts false, so on first setup this negation turns time sync on and shows the
        // on image. A second initView on the same instance would flip it back off.
        setTimeSyncEnabled(!timeSyncEnabled)
    }
}
