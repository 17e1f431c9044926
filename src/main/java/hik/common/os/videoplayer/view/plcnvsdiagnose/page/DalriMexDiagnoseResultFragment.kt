/*
 * Shows the result screen of a network and device diagnosis. initView starts the diagnosis through
 * a view model taken from the parent fragment, so this fragment must be hosted as a child
 * fragment. It then observes a map of string results and updates one row per check: signal,
 * bandwidth, device and camera access. A "process" value of "100" marks the run as finished.
 */
package hik.common.os.videoplayer.view.plcnvsdiagnose.page

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope

import hik.common.os.videoplayer.R
import hik.common.os.videoplayer.databinding.FragmentPlcDiagnoseResultBinding
import hik.common.os.videoplayer.view.plcnvsdiagnose.DalriMexDiagnoseViewModel

import kotlinx.coroutines.launch

class DalriMexDiagnoseResultFragment : Fragment() {

    /**
     * Assigned in onCreateView; any access before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: FragmentPlcDiagnoseResultBinding

    // Shares the view model of the parent fragment
    private val viewModule: DalriMexDiagnoseViewModel by viewModels({ requireParentFragment() })

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentPlcDiagnoseResultBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    /**
     * Runs from onViewCreated, so the binding and viewLifecycleOwner already exist for the
     * listeners and the observer.
     */
    private fun initView() {
        binding.ivClose.setOnClickListener { viewModule.closeDialog() }
        binding.sureBtn.setOnClickListener { viewModule.closeDialog() }
        // The bandwidth row starts hidden. The observer below sets its image and text but only
        // ever makes bandwidthErrorTv visible again.
        binding.bandwidthErrorTv.visibility = View.GONE
        binding.bandwidthResultTv.visibility = View.GONE
        binding.bandwidthIv.visibility = View.GONE
        binding.bandwidthTv.visibility = View.GONE
        // Runs in the fragment's lifecycleScope, so the call is cancelled when the fragment is
        // destroyed. A null deviceId is passed on as an empty string.
        lifecycleScope.launch {
            viewModule.getPlcDiagnoseProcess(viewModule.deviceId ?: "")
        }
        binding.updateTv.setOnClickListener {
            viewModule.gotoDeviceSetting(requireContext())
        }
        binding.updateTv2.setOnClickListener {
            viewModule.gotoDeviceSetting(requireContext())
        }
        binding.enhancementTv.setOnClickListener {
            viewModule.gotoNetworkSetting(requireContext())
        }
        // Each emission is a key-to-string map. A missing or empty key leaves its row untouched,
        // and so does any value other than "normal" or "abnormal".
        viewModule.diagnoseResult.observe(viewLifecycleOwner) {
            if (!it["networkSignal"].isNullOrEmpty()) {
                if (it["networkSignal"] == "normal") {
                    binding.signalResultTv.text = getString(R.string.osapac_normal)
                    binding.signalIv.setImageResource(R.drawable.optim_success)
                } else if (it["networkSignal"] == "abnormal") {
                    // Only the exact string "true" shows the enhancement link and the weak-signal
                    // message. Any other value keeps the layout's default error text.
                    if (it["enhancementOff"] == "true") {
                        binding.enhancementTv.visibility = View.VISIBLE
                        binding.signalErrorTv.setText(R.string.hc_diagnosis_weak_network_signal_errror_msg)
                    }
                    binding.signalIv.setImageResource(R.drawable.optim_fail)
                    binding.signalErrorLayout.visibility = View.VISIBLE
                }
            }

            if (!it["networkBandwidth"].isNullOrEmpty()) {
                if (it["networkBandwidth"] == "normal") {
                    binding.bandwidthIv.setImageResource(R.drawable.optim_success)
                    binding.bandwidthResultTv.text = getString(R.string.osapac_normal)
                } else if (it["networkBandwidth"] == "abnormal") {
                    binding.bandwidthIv.setImageResource(R.drawable.optim_fail)
                    binding.bandwidthErrorTv.visibility = View.VISIBLE
                }
            }
            // For example, {"device": "abnormal"} with no "newVersion" key shows the fail icon and
            // error text but hides the update link and the error detail text.
            if (!it["device"].isNullOrEmpty()) {
                if (it["device"] == "normal") {
                    binding.deviceIv.setImageResource(R.drawable.optim_success)
                    binding.deviceResultTv.text = getString(R.string.osapac_normal)
                } else if (it["device"] == "abnormal") {
                    if (it["newVersion"].isNullOrEmpty()) {
                        binding.deviceErrorDetailTv.visibility = View.GONE
                        binding.updateTv.visibility = View.GONE
                    }
                    binding.deviceIv.setImageResource(R.drawable.optim_fail)
                    binding.deviceErrorTv.visibility = View.VISIBLE
                }
            }
            // The camera-access result is drawn into the version row's views.
            if (!it["accessCamera"].isNullOrEmpty()) {
                if (it["accessCamera"] == "normal") {
                    binding.versionIv.setImageResource(R.drawable.optim_success)
                    binding.versionResultTv.text = getString(R.string.osapac_normal)
                } else if (it["accessCamera"] == "abnormal") {
                    binding.versionIv.setImageResource(R.drawable.optim_fail)
                    binding.versionErrorTv.visibility = View.VISIBLE
                }
            }
            if (!it["process"].isNullOrEmpty()) {
                // Only the exact string "100" counts as done. A value such as "99" leaves the
                // title and the confirm button as they were.
                if (it["process"] == "100") {
                    binding.sureBtn.visibility = View.VISIBLE
                    binding.tvTitle.text =
                        getString(R.string.kOSCVGDiagnoseDone)
                }
            }
        }
    }
}
