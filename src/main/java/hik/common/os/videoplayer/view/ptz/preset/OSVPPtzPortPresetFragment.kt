/*
 * Portrait fragment that shows the PTZ preset list with an add entry and a one-click correction
 * button. onCreateNewView inflates the binding. onNewViewCreated then builds the list and adapter
 * in initView and creates OSVPPresetPresenter with that adapter to load data; onViewRestored only
 * asks the presenter for presets again. The correction button is visible only when the control's
 * cached support flag is true, the presenter has presets and the resource is not local. Clicks
 * from both buttons go through onClick by view id.
 */
package hik.common.os.videoplayer.view.ptz.preset

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager

import app.core.AppUtils2
import app.core.ToastHelper

import hik.common.os.videoplayer.R
import hik.common.os.videoplayer.analytics.VideoAnalytics
import hik.common.os.videoplayer.databinding.OsvpPtzPortraitPresetLayoutBinding
import hik.common.os.videoplayer.view.ptz.OSVPPtzControl
import hik.common.os.videoplayer.view.ptz.PtzControlFragment

import kotlinx.coroutines.launch

class OSVPPtzPortPresetFragment : PtzControlFragment(),View.OnClickListener{

    private var binding: OsvpPtzPortraitPresetLayoutBinding? = null
    internal var adapter: OSVPMiveTroPortAdapter? = null
    private var presetPresenter: OSVPPresetPresenter? = null

    private fun initListener() {
        binding!!.videoMiveTroAddLl.setOnClickListener(this)
    }

    private fun initView() {
        // The add entry shows only when the play resource returns true for PTZ ability 6; a null
        // resource hides it.
        binding!!.videoMiveTroAddLl.visibility = if (curPlayResource?.getPTZAbility(6) == true) View.VISIBLE else View.GONE
        val linearLayoutManager = LinearLayoutManager(requireContext())
        binding!!.presetListRv.layoutManager = linearLayoutManager
        adapter = OSVPMiveTroPortAdapter(requireContext())
        binding!!.presetListRv.adapter = adapter
        // The list starts empty, which the base adapter still counts as one row, until the
        // presenter supplies presets.
        adapter!!.setData(emptyList())
        val ptzControl = ptzControl
        // Support is requested only while the shared control's flag is null; once it is stored,
        // later views update at once without asking again.
        if (ptzControl != null && ptzControl.isSupportOneclickCorrection == null) {
            ptzControl.requestSupportOneclickCorrection(ptzControl.playControl.playResource.channelNo) { isSupport ->
                ptzControl.isSupportOneclickCorrection = isSupport
                updateSupportOneclickCorrectionState()
            }
        } else {
            updateSupportOneclickCorrectionState()
        }
    }

    private fun isSupportOneClickCorrection(): Boolean {
        // A null support flag or a null play resource counts as unsupported.
        return ptzControl?.isSupportOneclickCorrection ?: false &&
                (presetPresenter != null && presetPresenter?.isPresetEmpty() == false) && curPlayResource?.isLocal == false
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.video_ptz_preset_add_ll -> {
                presetPresenter?.showAddDialog()
            }

            R.id.tv_oncclick_correction -> {
                // While calibrating, only a toast is shown and no new correction starts.
                if (ptzControl?.isCalibrating == true) {
                    ToastHelper.show(0, AppUtils2.getString(R.string.osvp_calibrating))
                } else {
                    ptzControl?.let { control ->
                        control.oneClickCorrection { isSuccess ->
                            lifecycleScope.launch {
                                if (isSuccess) {
                                    control.calibrationCountdown()
                                }
                            }
                        }
                    }
                }
                // Logged on every tap, including taps rejected while calibrating.
                VideoAnalytics.previewVerticalFunctionClick("preview_calibration_click")
            }
        }
    }

    override fun onCreateNewView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
            binding = OsvpPtzPortraitPresetLayoutBinding.inflate(inflater)
        return binding!!.root
    }

    override fun onNewViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onNewViewCreated(view, savedInstanceState)
        initView()
        initListener()
        // The presenter takes the adapter built in initView, so it must be created after initView
        // or the !! would fail on null.
        presetPresenter = OSVPPresetPresenter(this, context, ptzControl, adapter!!)
        presetPresenter?.initData()
    }

    override fun onViewRestored(view: View, savedInstanceState: Bundle?) {
        presetPresenter?.getPreset()
    }

    fun updateSupportOneclickCorrectionState() {
        binding?.tvOncclickCorrection?.let {
            it.visibility = if (isSupportOneClickCorrection()) View.VISIBLE else View.GONE
            // The listener is attached on every call, even while the button is hidden.
            it.setOnClickListener(this)
        }
    }
}
