/*
 * Shows the Wi-Fi check result inside a parent fragment. It picks the poor-signal or no-signal
 * text and view group from the signal held in a view model shared with that parent, and both
 * buttons close the dialog through it. initView reads the lateinit binding, so it must run after
 * onCreateView.
 */
package hik.common.os.videoplayer.view.nvsoptim.page

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import hik.common.os.videoplayer.R
import hik.common.os.videoplayer.databinding.FragmentWifiCheckBinding

/**
 * Wi-Fi 信号检测结果页面
 *
 */
class WifiCheckFragment : Fragment() {

    /**
     * The view model is scoped to the parent fragment, so this page sees the parent's signal.
     * requireParentFragment throws if no parent exists at first use.
     */
    private val viewModule by viewModels<NvsOptimViewModel>(ownerProducer = {
        requireParentFragment()
    })

    private fun initView() {

        binding.textView.run {
            // Any value but No_SIGNAL counts as poor signal.
            text = if (viewModule.signal != ChannelCheckFragment.No_SIGNAL) {
                getString(R.string.hc_wifi_signal_poor)
            } else {
                getString(R.string.hc_wifi_no_signal)
            }
        }
        binding.sureBtn.setOnClickListener {
            viewModule.closeDialog()
        }
        binding.ivClose.setOnClickListener {
            viewModule.closeDialog()
        }

        // This uses the same test as the text above, so the visible group always matches the
        // message.
        if (viewModule.signal != ChannelCheckFragment.No_SIGNAL) {
            binding.groupWifiPoorSignal.visibility = View.VISIBLE
            binding.groupWifiNoSignal.visibility = View.GONE
        } else {
            binding.groupWifiPoorSignal.visibility = View.GONE
            binding.groupWifiNoSignal.visibility = View.VISIBLE
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToParent is false because the fragment manager adds the returned root itself.
        binding = FragmentWifiCheckBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    /**
     * 视图的绑定
     */
    lateinit var binding: FragmentWifiCheckBinding
}
