/*
 * Shows the failure page for device AP network reconfiguration. It inflates its view binding in
 * onCreateView and wires the controls in onViewCreated. The retry button routes back to the AP
 * open-device-Wi-Fi step, and the reset tip text ends with a tappable link that opens the reset
 * guide.
 */
package hik.common.os.deviceaccess.netconnect.reconfig.fragment

import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import hik.common.os.deviceaccess.R
import hik.common.os.deviceaccess.base.navigation.DeviceAccessRouter
import hik.common.os.deviceaccess.base.unionlib.page.BaseFragment
import hik.common.os.deviceaccess.databinding.FragmentYsReconfigFailedBinding

/**
 * 设备AP配网，详细步骤失败页
 */
class YsApReconfigFailedFragment : BaseFragment() {
    private lateinit var binding: FragmentYsReconfigFailedBinding

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // The binding must exist before onViewCreated runs, because initView reads its views;
        // attachToParent is false because the fragment manager adds the root itself.
        binding = FragmentYsReconfigFailedBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    private fun initView() {
        binding.retryBtn.setOnClickListener {
            // activity?.run skips navigation when the fragment is no longer attached to an
            // activity.
            activity?.run {
                DeviceAccessRouter.startApOpenDeviceWifi(this)
            }
        }

        val resetDescText = getString(R.string.try_to_reset_device)
        val resetClickText = getString(R.string.how_to_reset)
        // Only the trailing how-to-reset part becomes clickable: with a 20-character description
        // and 8-character link text, the span covers indices 20 to 28.
        val spanText = resetDescText + resetClickText
        val spanString =  SpannableString(spanText)
        spanString.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                activity?.run {
                    DeviceAccessRouter.startResetGuideDetail(this)
                }
            }

            // The link is drawn underlined, and in the c3 colour only while a context is attached.
            override fun updateDrawState(ds: TextPaint) {
                ds.isUnderlineText = true
                context?.run {
                    ds.color = ContextCompat.getColor(this, R.color.c3)
                }
            }
        }, resetDescText.length, spanString.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        // Without LinkMovementMethod the ClickableSpan would not receive taps on the text.
        binding.resetTips.movementMethod = LinkMovementMethod.getInstance()
        binding.resetTips.text = spanString
    }
}
