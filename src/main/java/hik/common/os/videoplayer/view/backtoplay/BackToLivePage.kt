/*
 * Renders a single bottom button that leaves the current event playback, shown only when the
 * current play resource reports ability 0. The button's label and handler depend on whether the
 * play parameters carry the "samrt_event_detail" extra. Either handler switches the component's
 * playMode, resets the window's playback state and logs the same analytics event.
 */
package hik.common.os.videoplayer.view.backtoplay

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import hik.common.os.videoplayer.R
import hik.common.os.videoplayer.analytics.VideoAnalytics
import hik.common.os.videoplayer.databinding.OsvpBackToLiveLayoutBinding
import hik.common.os.videoplayer.view.base.BaseCompFragment

class BackToLivePage : BaseCompFragment() {

    /**
     * Nullable and assigned in onCreateNewView. The !! uses below rely on initView running only
     * after that assignment.
     */
    private var binding: OsvpBackToLiveLayoutBinding? = null

    /******************************Method******************************/

    private fun initView() {
        if (component?.curPlayResource?.getAbility(0) == true) {
            binding!!.backButtonLayout.visibility = View.VISIBLE
            // With the extra present, the label reads back-to-playback and a click sets playMode
            // 4096. Otherwise it reads back-to-preview and a click sets 256.
            if (playParam?.extra?.get("samrt_event_detail") != null) {
                binding!!.backToLiveBtn.setText(R.string.osvp_back_playback_name)
                binding!!.backToLiveBtn.setOnClickListener { previewClick(it) }
            } else {
                binding!!.backToLiveBtn.setText(R.string.osvp_back_preview_name)
                binding!!.backToLiveBtn.setOnClickListener { playbackClick(it) }
            }
        } else {
            // When the ability is false or any link in the call chain is null, the comparison with
            // true fails and the whole button area is hidden.
            binding!!.backButtonLayout.visibility = View.GONE
        }
    }

    private fun playbackClick(v: View) {
        component?.playMode = 256
        // The reset runs after the mode change. If any link in this chain is null, the reset is
        // skipped without error.
        component?.curCompControl?.playControl?.windowState?.playbackState?.reset()
        VideoAnalytics.previewAlarmLogFunctionClick("exit_event_playBack")
    }

    private fun previewClick(v: View) {
        component?.playMode = 4096
        component?.curCompControl?.playControl?.windowState?.playbackState?.reset()
        VideoAnalytics.previewAlarmLogFunctionClick("exit_event_playBack")
    }

    /******************************SystemOverride******************************/

    override fun onCreateNewView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = OsvpBackToLiveLayoutBinding.inflate(layoutInflater)
        return binding!!.root
    }

    override fun onNewViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onNewViewCreated(view, savedInstanceState)
        initView()
    }
}
