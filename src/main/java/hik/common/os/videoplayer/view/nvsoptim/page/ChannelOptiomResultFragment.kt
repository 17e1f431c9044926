/*
 * Shows the result of a channel optimisation inside a dialog whose host is a parent fragment. It
 * shares NvsOptimViewModel with that parent, so closing the dialog and changing state both go
 * through the shared model. initView reads optimResult once, when the view is created, and sets
 * the image, texts and buttons for success or failure. onRetryState locks the retry button behind
 * a COUNT-second countdown and unlocks it when the countdown ends.
 */
package hik.common.os.videoplayer.view.nvsoptim.page

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.core.ThreadUtils
import hik.common.os.videoplayer.R
import hik.common.os.videoplayer.analytics.VideoAnalytics
import hik.common.os.videoplayer.databinding.FragmentOptimResultBinding
import hik.common.os.videoplayer.view.nvsoptim.State
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.takeWhile
import kotlinx.coroutines.launch

class ChannelOptiomResultFragment : Fragment() {

    lateinit var binding: FragmentOptimResultBinding
    /**
     * Scoped to the parent fragment so this page sees the same optimResult and dialog state as its
     * siblings; it must be hosted as a child fragment, because requireParentFragment throws
     * otherwise.
     */
    private val viewModule: NvsOptimViewModel by viewModels({ requireParentFragment() })
    /**
     * Length of the retry countdown in seconds, since each emitted value is followed by a
     * one-second delay.
     */
    val COUNT = 60

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        binding = FragmentOptimResultBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    private fun initView() {
        binding.ivClose.setOnClickListener {
            viewModule.closeDialog()
        }

        binding.cancelBtn.setOnClickListener {
            viewModule.closeDialog()
        }
        // One button acts as done on success and as retry on failure, matching the label set
        // below.
        binding.sureBtn.setOnClickListener {
            if (viewModule.optimResult){
                viewModule.closeDialog()
            }else{
                viewModule.changeState(State.OPTIM_CHECK)
            }
        }
        binding.tvDes.visibility = View.VISIBLE
        if (viewModule.optimResult) {
            VideoAnalytics.logEvent("110604", mapOf("info" to "5"))
            binding.ivScan.setImageResource(R.drawable.optim_success)
            binding.tvDes.text = context?.getString(R.string.osacap_opt_success_msg)
            binding.tvTips.text = context?.getString(R.string.hc_channel_status_normal)
            binding.cancelBtn.visibility = View.GONE
            binding.sureBtn.text = context?.getString(R.string.osacap_done_name)
        }else{
            VideoAnalytics.logEvent("110604", mapOf("info" to "4"))
            binding.ivScan.setImageResource(R.drawable.optim_fail)
            binding.tvDes.text = context?.getString(R.string.hc_opt_fail)
            // If submitting to the pool throws, the page switches to the same offline-retry layout
            // that onRetryState(false) sets.
            try {
                ThreadUtils.getPool(-2).execute(Runnable {
                })
            }catch (e:Exception){
                binding.tvDes.visibility = View.GONE
                binding.tvTips.text = context?.getString(R.string.kOSCVGProxyOfflineTip2)
                binding.sureBtn.isEnabled = true
                binding.sureBtn.text = context?.getString(R.string.osacap_retry_button)
            }
            binding.cancelBtn.visibility = View.VISIBLE
        }
    }

    private fun onRetryState(canRetry:Boolean){
        // When retry is not possible, the button is still left enabled with a plain retry label.
        if (!canRetry){
            binding.tvDes.visibility = View.GONE
            binding.tvTips.text = context?.getString(R.string.kOSCVGProxyOfflineTip2)
            binding.sureBtn.isEnabled = true
            binding.sureBtn.text = context?.getString(R.string.osacap_retry_button)
            return
        }
        binding.tvTips.text = context?.getString(R.string.hc_wait_retry)
        binding.sureBtn.text = "${context?.getString(R.string.osacap_retry_button)}(${COUNT})"
        binding.sureBtn.isEnabled = false
        lifecycleScope.launch {
            // Emits COUNT down to 0, which is COUNT + 1 values. With COUNT = 60, the label first
            // reads (60), then (59) after one second, and so on down to (0) twice, about 61
            // seconds in all.
            flow {
                for (i in COUNT downTo 0) {
                    emit(i)
                }
            }.onEach {
                delay(1000)
            }.takeWhile {
                it >= 0
            }.onCompletion {
                binding.sureBtn.text = context?.getString(R.string.osacap_retry_button)
                binding.sureBtn.isEnabled = true
            }.catch {
                binding.sureBtn.text = context?.getString(R.string.osacap_retry_button)
                binding.sureBtn.isEnabled = true
                binding.sureBtn.setTextColor(Color.parseColor("#FFFFFF"))
            }.collect {
                binding.sureBtn.isEnabled = false
                binding.sureBtn.text =
                    "${context?.getString(R.string.osacap_retry_button)}(${Math.max(it - 1, 0)})"
                // The semi-transparent text colour marks the button as locked while the countdown
                // runs.
                binding.sureBtn.setTextColor(Color.parseColor("#80FFFFFF"))
            }
        }
    }
}
