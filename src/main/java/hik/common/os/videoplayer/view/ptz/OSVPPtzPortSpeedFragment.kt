/*
 * Shows the portrait PTZ settings panel with a speed slider and an auto-tracking switch. The speed
 * is loaded from the persisted OSVPSettingConfig when the view is created and shown on the slider.
 * Each slider change is applied to ptzControl and saved back to that config. Whether the tracking
 * row shows is first decided by PTZ ability 4, then updated by the getTrackingState callbacks.
 * Every ptzControl use is null-safe, so without a control the panel still shows but sends and
 * queries nothing.
 */
package hik.common.os.videoplayer.view.ptz

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup

import hik.common.hi.framework.manager.HiFrameworkApplication
import hik.common.os.commonwidget.slider.Slider
import hik.common.os.commonwidget.toast.ToastEx
import hik.common.os.videoplayer.R
import hik.common.os.videoplayer.databinding.OsvpPtzPortraitSpeedLayoutBinding
import hik.common.os.videoplayer.state.OSVPSettingConfig

/**
 *@desc: ptz控制- 竖屏ptz控制参数设置
 *
 */
class OSVPPtzPortSpeedFragment : PtzControlFragment() {

    private var binding: OsvpPtzPortraitSpeedLayoutBinding? = null


    // ptz 速度
    private var ptzSpeed: Int = OSVPSettingConfig[HiFrameworkApplication.getInstance().currentActivity].ptzSpeed

    override fun onCreateNewView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = OsvpPtzPortraitSpeedLayoutBinding.inflate(inflater)
        return binding!!.root
    }

    override fun onNewViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onNewViewCreated(view, savedInstanceState)
        // initData must run before initView so the slider shows the loaded speed and not only the
        // construction-time value.
        initData()
        initView()
        initListener()
    }

    /**
     * If context is null, this returns early and keeps the value read at construction.
     */
    private fun initData() {
        // 获取默认速度
        ptzSpeed = OSVPSettingConfig[context ?: return].ptzSpeed
    }

    private fun initView() {
        // ptz 速度
        binding!!.ptzSpeedBar.setProgress(ptzSpeed)
        // 设备支持跟踪能力时才显示跟踪设置
        binding!!.ptzTrackingLayout.visibility = if (ptzControl?.playControl?.playResource?.getPTZAbility(
                4
            )
                ?: false
        ) VISIBLE else GONE

        // Shows the cached tracking state at once; getTrackingState below may correct it
        // asynchronously.
        binding!!.trackingSw.isChecked = ptzControl?.isTracking() ?: false

        ptzControl?.let { control ->
            control.getTrackingState(control.playControl.playResource.channelNo,
                {
                    // The success callback takes no state, so the switch re-reads isTracking from
                    // the control.
                    binding!!.trackingSw.isChecked = control.isTracking()
                },
                {
                    // 查询失败时不做处理
                },
                { showTracking ->
                    binding?.ptzTrackingLayout?.visibility = if (showTracking) VISIBLE else GONE
                },
                { humanTracking ->
                    // 根据跟踪类型切换标题和描述
                    if (humanTracking) {
                        binding?.autoTraceTitle?.setText(R.string.hc_human_tracking_name)
                        binding?.autoTraceContent?.setText(R.string.hc_human_tracking_describe_msg)
                    } else {
                        binding?.autoTraceTitle?.setText(R.string.hc_auto_tracking_name)
                        binding?.autoTraceContent?.setText(R.string.hc_auto_tracking_describe_msg)
                    }
                })
        }
    }

    private fun initListener() {
        // ptz 速度调节
        binding!!.ptzSpeedBar.setOnProgressListener(
            object : Slider.OnProgressListener {
                override fun onProgress(slider: Slider, progress: Int) {
                    super.onProgress(slider, progress)
                    // Sends the speed to the device and persists it, so the next panel opens with
                    // the same value.
                    ptzControl?.setPtzSpeed(progress)
                    // 配置ptz速度
                    OSVPSettingConfig[requireContext()].ptzSpeed = progress
                }

            })
        binding!!.trackingSw.setOnClickListener {
            // The requested state is the inverse of the control's state, not of the switch as
            // displayed.
            val setTracking = !(ptzControl?.isTracking() ?: false)
            if (setTracking) {
                ToastEx.show(requireContext(), getString(R.string.osvp_autotrack_open_tip))
            }
            ptzControl?.let { control ->
                control.setTracking(control.playControl.playResource.channelNo,
                    setTracking,
                    {
                        binding!!.trackingSw.isChecked = setTracking
                    },
                    { error ->
                        // 回退状态
                        binding!!.trackingSw.isChecked = !setTracking

                        // An error without a message shows an empty toast.
                        context?.let { ToastEx.show(it, error.message ?: "") }
                    })
            }
        }

    }

}
