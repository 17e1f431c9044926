/*
 * Runs the pre-checks that decide which page the parent optimisation flow shows next, based on
 * network, signal and device results. It shares one NvsOptimViewModel with its parent fragment and
 * moves the flow on by calling changeState. Control goes through a chain of checks: network
 * availability, then no-signal or offline status, then capabilities, then signal strength, and
 * finally the optimisation. The description text follows startOptimState while the view exists.
 */
package hik.common.os.videoplayer.view.nvsoptim.page

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.blankj.utilcode.util.NetworkUtils
import hik.common.os.videoplayer.R
import hik.common.os.videoplayer.analytics.VideoAnalytics
import hik.common.os.videoplayer.databinding.FragmentScanOptimBinding
import hik.common.os.videoplayer.utils.LogUtils
import hik.common.os.videoplayer.view.nvsoptim.NvsOptimFragment
import hik.common.os.videoplayer.view.nvsoptim.State
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ChannelCheckFragment() : Fragment() {
    internal lateinit var binding: FragmentScanOptimBinding
    /**
     * The owner is the parent fragment, so this page reads and writes the same view model state as
     * the parent. requireParentFragment throws if this fragment is not nested in another fragment.
     */
    internal val viewModule by viewModels<NvsOptimViewModel>(::getParentViewModelOwner)

    companion object {
        val GOOD_WIFI_SIGNAL = 54
        val No_SIGNAL = -1
        val DEVICE_OFFLINE = "EZMIDWARE009007"
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentScanOptimBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initView()
    }

    private fun initView() {
        binding.ivClose.setOnClickListener { viewModule.closeDialog() }

        lifecycleScope.launch {
            // Collection starts when the view lifecycle reaches CREATED and is cancelled when the
            // view is destroyed, so binding is not touched after that.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
                viewModule.startOptimState.collect { state ->
                    if (state is NvsOptimState.StartOptimEvent) {
                        binding.tvDes.text = context?.getString(R.string.hc_channel_optimizing)
                    } else {
                        binding.tvDes.text = context?.getString(R.string.hc_checking_camera_network)
                    }
                }
            }
        }

        // The check runs once each time the view is created.
        checkNetworkAvailability(::onNetworkAvailabilityResult)
    }

    private fun getParentViewModelOwner(): ViewModelStoreOwner {
        return requireParentFragment()
    }

    // Checks the network off the main thread and reports the result on the main thread.
    private fun checkNetworkAvailability(callback: (Boolean) -> Unit) {
        lifecycleScope.launch(Dispatchers.IO) {
            val isAvailable = NetworkUtils.isAvailable()
            withContext(Dispatchers.Main) {
                callback(isAvailable)
            }
        }
    }

    private fun onNetworkAvailabilityResult(isAvailable: Boolean) {
        lifecycleScope.launch {
            if (!isAvailable) {
                viewModule.optimResult = false
                viewModule.changeState(State.OPTIM_RESULT)
                return@launch
            }
            // A -1 signal value is stored before the Wi-Fi page is shown, so that page gets a
            // sentinel and not a measured level.
            if (viewModule.iNvsOptimCompControl?.isNoSignal() == true || viewModule.errorCode == DEVICE_OFFLINE) {
                viewModule.signal = No_SIGNAL
                viewModule.changeState(State.OPTIM_CHECK_WIFI)
            } else {
                VideoAnalytics.logEvent("110604", mapOf("info" to "1"))
                val deviceId = viewModule.deviceId ?: ""
                viewModule.checkCapabilities(deviceId)
                    .collect { result ->
                        LogUtils.d(NvsOptimFragment.TAG, "checkCapabilities result $result")
                        // A false capability result goes straight to the Wi-Fi check page.
                        // return@collect only skips the rest of this emission and does not end the
                        // flow.
                        if (!result) {
                            VideoAnalytics.logEvent("110604", mapOf("info" to "2"))
                            viewModule.changeState(State.OPTIM_CHECK_WIFI)
                            return@collect
                        }
                        // The device list lookup runs only after a capability result is true, and
                        // it runs once for each true result the flow emits.
                        viewModule.accessDeviceList(viewModule.deviceId ?: "")
                            .collect {
                                viewModule.signal = it
                                LogUtils.d(NvsOptimFragment.TAG, "accessDeviceList result $it")
                                // For example, a signal of 40 is below 54 and leads to the Wi-Fi
                                // page, while 60 goes on to startOptim.
                                if (it < GOOD_WIFI_SIGNAL) {
                                    VideoAnalytics.logEvent("110604", mapOf("info" to "3"))
                                    viewModule.changeState(State.OPTIM_CHECK_WIFI)
                                    return@collect
                                }
                                viewModule.startOptim()
                                    .collect { result ->
                                        viewModule.optimResult = result
                                        viewModule.changeState(State.OPTIM_RESULT)

                                    }
                            }
                    }
            }

        }
    }
}
