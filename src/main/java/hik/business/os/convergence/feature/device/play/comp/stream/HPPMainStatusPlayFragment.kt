/*
 * Shows an on-screen panel of stream details (format, bit rate, frame rate, resolution and codec)
 * over the main play window. Callers hand in a ChannelStreamInfoBean through displayPage or
 * updateChannelStreamInfo. The bean and a show flag are kept in fields so that onNewViewCreated
 * can apply them once the view exists, and later updates redraw the panel directly while it is
 * visible. The panel is sized to the play window height from HPPAdapterFactory, and the traffic
 * and status layouts are kept hidden.
 */
package hik.business.os.convergence.feature.device.play.comp.stream

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import hik.business.os.convergence.R
import hik.business.os.convergence.app.App
import hik.business.os.convergence.databinding.OscvgMainStatusPlayViewBinding
import hik.business.os.convergence.feature.device.play.custom.HPPAdapterFactory
import hik.business.os.convergence.model.bean.isapi.response.ChannelStreamInfoBean
import hik.common.os.videoplayer.view.status.page.OSVPMainStatusPlayFragment
import hik.common.os.videoplayer.widget.windowgroup.WindowSplitMode

class HPPMainStatusPlayFragment :
    OSVPMainStatusPlayFragment() {

    private var binding: OscvgMainStatusPlayViewBinding? = null
    private var channelStreamInfoBean: ChannelStreamInfoBean? = null

    private var needShowStreamInfoView = false


    companion object {
        /**
         * create assigns isLandscapeWhenCreated after construction, so this is the value that
         * onNewViewCreated and the layout helpers read.
         */
        fun create(isLandscapeWhenCreated: Boolean): HPPMainStatusPlayFragment {
            val fragment = HPPMainStatusPlayFragment()
            fragment.isLandscapeWhenCreated = isLandscapeWhenCreated
            return fragment;
        }
    }


    /**
     * This block runs inside the constructor, before create assigns isLandscapeWhenCreated, so it
     * copies whatever value that property holds at construction time.
     */
    init {
        isLandscape = isLandscapeWhenCreated
        this.isLandscapeWhenCreated = isLandscapeWhenCreated
    }

    /**
     * The panel is allowed only when all three checks hold: a single window, that window playing,
     * and the real-play mode. A null component makes the result false.
     */
    private fun canShowOSD(): Boolean {
        val isOneSplitMode = component?.windowMode == WindowSplitMode.ONE
        val isPlaying = component?.curCompControl?.isPlaying() == true
        // play mode 256 is the only mode that shows the stream info
        val isRealPlay = component?.playMode == 256
        return isOneSplitMode && isPlaying && isRealPlay
    }


    override fun onCreateNewView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.oscvg_main_status_play_view, container, false)
    }

    override fun onNewViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onNewViewCreated(view, savedInstanceState)

        val binding = OscvgMainStatusPlayViewBinding.bind(view)
        this.binding = binding
        // The flag set earlier by displayPage decides visibility here. Visibility must be set
        // before updateOSDInfo runs, because that method does nothing unless the panel is visible.
        if (needShowStreamInfoView) {
            binding.streamInfoView.visibility = View.VISIBLE
            updateOSDInfo(channelStreamInfoBean)
        } else {
            binding.streamInfoView.visibility = View.GONE
        }
        modifyStreamInfoViewHeight()

        updateTrafficLayout()
    }

    private fun modifyStreamInfoViewHeight() {
        // The height comes from the play window corners. For example, leftUpY 200 and leftDownY
        // 800 give 600 px, and with no playWindowInfo the panel height becomes 0.
        var playWindowHeight = 0.0
        HPPAdapterFactory.playWindowInfo?.apply {
            playWindowHeight = (leftDownY - leftUpY).toDouble()
        }
        val layoutParams = binding?.streamInfoView?.layoutParams
        layoutParams?.height = playWindowHeight.toInt()
        binding?.streamInfoView?.layoutParams = layoutParams
        if (isLandscapeWhenCreated) {
            binding?.landSpaceBottomSpace?.visibility = View.VISIBLE
        } else {
            binding?.landSpaceBottomSpace?.visibility = View.GONE
        }
    }

    private fun updateOSDInfo(result: ChannelStreamInfoBean?) {

        if (binding == null) return

        if (binding?.streamInfoView?.visibility != View.VISIBLE) return


        if (result != null) {
            binding?.streamFormat?.text = if (result.audio?.enabled == true) {
                App.instance.getString(R.string.hpp_video_audio_stream_name)
            } else {
                App.instance.getString(R.string.hpp_video_stream_name)
            }

            // Constant bit rate is used when present, then the variable-rate upper cap, then 0.
            // For example, constantBitRate null and vbrUpperCap 4096 show "4096 Kbps".
            val bitRate = if ((result.video?.constantBitRate != null)) (result.video?.constantBitRate
                ?: 0) else (result.video?.vbrUpperCap ?: 0)
            binding?.streamCodeRate?.text = "$bitRate Kbps"

            if (result.video?.maxFrameRate == null) {
                binding?.streamFrameRate?.visibility = View.GONE
            } else {
                binding!!.streamFrameRate.visibility = View.VISIBLE
                val frameRate = result.video?.maxFrameRate ?: 0
                // maxFrameRate is divided by 100 to get fps, so 2500 shows "25 fps". A value of 0
                // shows the full-frame-rate label instead.
                if (frameRate == 0) {
                    binding!!.streamFrameRate.text = "${App.instance.getString(R.string.hpp_full_frame_rate_name)} fps"
                } else {
                    var frameString = (frameRate / 100).toString()
                    // Values under 100 become a fraction. For example, 50 divides to 0, so it is
                    // shown as "1/2 fps".
                    if (frameRate / 100 <= 0) {
                        frameString = "1/${100 / frameRate}"
                    }
                    binding!!.streamFrameRate.text = "$frameString fps"
                }
            }
            binding!!.streamResolutionRadio.text = "${
                result.video.videoResolutionWidth.toString()
            }*${result.video?.videoResolutionHeight.toString()}"
            binding!!.streamType.text = result.video.videoCodecType
        } else {
            // Without a bean, every field is cleared so that earlier values are not left on
            // screen.
            binding!!.streamFormat.text = ""
            binding!!.streamCodeRate.text = ""
            binding!!.streamFrameRate.text = ""
            binding!!.streamResolutionRadio.text = ""
            binding!!.streamType.text = ""
        }
    }


    private fun updateTrafficLayout() {
        if (isLandscapeWhenCreated) {
            binding?.statusViewLayout?.visibility = View.GONE
            binding?.trafficLayout?.visibility = View.GONE
        } else {
            binding?.statusViewLayout?.visibility = View.GONE
            binding?.trafficLayout?.visibility = View.GONE
        }
    }

    /**
     * Only the stored bean and the flag change here. Visibility is applied when the view is next
     * created, so an already built view keeps its current visibility.
     */
    fun displayPage(bean: ChannelStreamInfoBean?) {
        this.channelStreamInfoBean = bean
        needShowStreamInfoView = canShowOSD()
        updateTrafficLayout()
    }

    /**
     * This clears the flag only, so a panel already on screen stays visible until the view is
     * rebuilt.
     */
    fun hidePage() {
        needShowStreamInfoView = false
    }


    /**
     * The bean is stored even when the panel cannot draw it, so a view created later still shows
     * the latest data.
     */
    fun updateChannelStreamInfo(bean: ChannelStreamInfoBean?) {
        channelStreamInfoBean = bean
        updateOSDInfo(bean)
    }
}
