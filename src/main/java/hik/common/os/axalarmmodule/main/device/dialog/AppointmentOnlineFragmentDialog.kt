/*
 * Shows a bottom-sheet dialog, titled with the host-online string, that plays a media clip in a
 * container sized from the screen width. The binding is assigned in getChildView, so that must run
 * before initView, or the lateinit binding throws. onCreate pins the dialog to full width and
 * 560dp height at the bottom. initView sizes the container and hands the media view a URL that
 * ExtDeviceModelInfo.getFullUrl builds from the relative path below.
 */
package hik.common.os.axalarmmodule.main.device.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import hik.common.os.axalarmmodule.R
import hik.common.os.axalarmmodule.common.base.BaseBottomFragmentDialog
import hik.common.os.axalarmmodule.common.utils.Util
import hik.common.os.axalarmmodule.databinding.LayoutApponintmentOnlineDialogAxalarmmoduleBinding
import hik.common.os.axalarmmodule.model.ExtDeviceModelInfo

class AppointmentOnlineFragmentDialog : BaseBottomFragmentDialog(){
    companion object{
        /**
         * Relative resource path; it is only usable after getFullUrl prefixes it in initView.
         */
        const val loginUrl = "appresource/dynamicmedia/video/axhome_lowpower_button_login.mp4"
        fun newInstance():AppointmentOnlineFragmentDialog {
            val dialog = AppointmentOnlineFragmentDialog()
            return dialog
        }

    }


    override val title: String? get() = getString(R.string.ax_alarm_host_online)

    override val containerBackgroundColor get() = R.color.alarm_color_white_a100

    private lateinit var binding: LayoutApponintmentOnlineDialogAxalarmmoduleBinding

    override fun getChildView(inflater: LayoutInflater): View {
        binding = LayoutApponintmentOnlineDialogAxalarmmoduleBinding.inflate(inflater)
        return binding.getRoot()
    }

    override fun initView() {
        super.initView()
        // With no context (fragment detached) the resize is skipped and the container keeps its
        // layout size, but the media URL is still set.
        context?.let {
            // video area keeps a 0.56 height/width ratio across the screen minus margins
            val videoWidth = Util.getScreenWidth(it) - Util.dip2px(it, 32f)
            // For example, a 1080px screen at density 3 loses 96px, so the width is 984 and the
            // height is (984 * 0.56).toInt() = 551.
            val layoutParams = FrameLayout.LayoutParams(videoWidth,(videoWidth * 0.56).toInt())
            binding.rlVideoContainer?.layoutParams = layoutParams

        }
        binding.onlineMediaView?.setMediaUrl(ExtDeviceModelInfo.getFullUrl(loginUrl))

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The 560dp height is converted to pixels for the current density before it is passed to
        // setSize.
        setSize(ViewGroup.LayoutParams.MATCH_PARENT, Util.dip2px(context, 560f), Gravity.BOTTOM)

    }
}
