package hik.common.os.deviceaccess.base.ap.activity.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import hik.common.os.deviceaccess.base.ap.activity.ApHotspotConnectViewModel
import hik.common.os.deviceaccess.base.databinding.FragmentHotspotFailedBinding
import kotlinx.coroutines.launch

/**
 * The device-hotspot connection dialog of the AP screens (ApHotspotConnectViewModel shows it
 * while the phone joins the device hotspot): connecting, then, when the join fails, the failed
 * page with the hotspot's name and password and the ways on (retry, join it by hand in the Wi-Fi
 * settings, reset the device), which go to the screen's ConnectListener.
 *
 * Written from its callers: ApHotspotConnectViewModel (getInstance with the "hotPermanent"
 * argument, updateView, show, isVisible, dismiss, connectState, connectFailEvent, hotspotInfo,
 * copy, listener), the fragment_hotspot_failed binding, and the R8 click listener
 * (ezpm.lifecycle.ClickDispatcher kind 2) that hands the failed page's clicks to
 * onFailedPageClick.
 */
class HotspotConnectFailedDialog : DialogFragment() {

    private var binding: FragmentHotspotFailedBinding? = null

    private val viewModel: ApHotspotConnectViewModel by lazy {
        ViewModelProvider(requireActivity())[ApHotspotConnectViewModel::class.java]
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentHotspotFailedBinding.inflate(inflater, container, false)
        this.binding = binding
        val click = View.OnClickListener { view -> onFailedPageClick(this, binding, view) }
        binding.ivClose.setOnClickListener(click)
        binding.sureBtn.setOnClickListener(click)
        binding.copy.setOnClickListener(click)
        binding.tvStepTwo.setOnClickListener(click)
        binding.tvStepThree.setOnClickListener(click)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        showConnecting()
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.connectState.collect { state ->
                if (state == HotspotType.CONNECTING) {
                    showConnecting()
                }
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.connectFailEvent.collect { showFailed() }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    /**
     * Keeps the hotspot-permanent flag of the current join (the value of a later join replaces
     * the one given at creation) and shows the hotspot's name and password again.
     */
    fun updateView(hotPermanent: Boolean?) {
        (arguments ?: Bundle().also { arguments = it }).putBoolean(KEY_HOT_PERMANENT, hotPermanent ?: false)
        showHotspotInfo()
    }

    private fun showConnecting() {
        binding?.groupFailedInfo?.visibility = View.GONE
    }

    private fun showFailed() {
        val binding = binding ?: return
        showHotspotInfo()
        binding.groupFailedInfo.visibility = View.VISIBLE
    }

    private fun showHotspotInfo() {
        val binding = binding ?: return
        val info = viewModel.hotspotInfo
        binding.tvWifiName.text = info?.wifiName.orEmpty()
        binding.tvPsw.text = info?.password.orEmpty()
        binding.llPsw.visibility = if (info?.password.isNullOrEmpty()) View.GONE else View.VISIBLE
    }

    companion object {

        private const val KEY_HOT_PERMANENT = "hotPermanent"

        @JvmStatic
        fun getInstance(args: Bundle): HotspotConnectFailedDialog =
            HotspotConnectFailedDialog().apply { arguments = args }

        // A click on the failed page (ClickDispatcher kind 2): close, retry, copy the hotspot
        // password, join it by hand, or reset the device.
        @JvmStatic
        fun onFailedPageClick(dialog: HotspotConnectFailedDialog, binding: FragmentHotspotFailedBinding, view: View?) {
            val viewModel = dialog.viewModel
            when (view) {
                binding.ivClose -> dialog.dismiss()
                binding.sureBtn -> viewModel.listener?.onRetry()
                binding.copy -> viewModel.copy(dialog.requireContext(), binding.tvPsw.text.toString())
                binding.tvStepTwo -> {
                    dialog.dismiss()
                    viewModel.listener?.onManualSettings()
                }
                binding.tvStepThree -> {
                    dialog.dismiss()
                    viewModel.listener?.onReset()
                }
            }
        }
    }
}
