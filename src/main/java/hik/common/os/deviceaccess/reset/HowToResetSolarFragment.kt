/*
 * Shows the reset instructions for the solar device type and turns a tap on the reset button into
 * a call to onCompleteReset, which this class gets from its parent rather than defining. The
 * factory sets the device type and YS flag on a new instance. onCreateView inflates the binding
 * first, so onViewCreated can then wire the button and build a tip whose wired-network phrase is a
 * link into the wired IPC add flow.
 */
package hik.common.os.deviceaccess.reset

import android.content.res.Resources
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import hik.common.os.deviceaccess.R
import hik.common.os.deviceaccess.base.unionlib.page.BaseActivity
import hik.common.os.deviceaccess.choose.DeviceTypeChooseHelper
import hik.common.os.deviceaccess.databinding.FragmentResetSolarIntroduceBinding
import hik.common.os.deviceaccess.entry.device.add.AddDeviceType

class HowToResetSolarFragment : HowToResetFragment(), View.OnClickListener {

    companion object {
        fun getInstance(
                deviceType: AddDeviceType?,
                isYSDev: Boolean
        ): HowToResetSolarFragment {
            return HowToResetSolarFragment().apply {
                this.deviceType = deviceType
                this.isYSDev = isYSDev
            }
        }
    }

    private lateinit var binding: FragmentResetSolarIntroduceBinding

    private fun initView() {
        binding.resetTv.setOnClickListener(this)
    }

    private fun initQuasaRiaLayout() {
        val quasaRiaStr = getString(R.string.hc_wired_network)
        val content: String = resources.getFormatString(R.string.blue_light_not_flash_tips4, quasaRiaStr)
        val wiredSpanStr = SpannableString(content)
        // indexOf returns -1 when the formatted tip lacks the phrase, and the tip is then shown as
        // plain text with no link.
        val clickStartIndex = content.indexOf(quasaRiaStr)
        if (clickStartIndex >= 0) {
            wiredSpanStr.setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    // After the fragment is detached its context is null, so the type check fails
                    // and a tap does nothing, just as it does when the host is not a BaseActivity.
                    val context = context
                    if (context is BaseActivity) {
                        DeviceTypeChooseHelper.handleDeviceType(AddDeviceType.LINE_IPC, context)
                    }
                }

                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    ds.color = resources.getColor(R.color.c20)
                    ds.isUnderlineText = true
                }
            }, clickStartIndex, clickStartIndex + quasaRiaStr.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        // Without LinkMovementMethod the TextView would not pass taps on to the ClickableSpan.
        binding.quasaRiaTv.movementMethod = LinkMovementMethod.getInstance()
        binding.quasaRiaTv.text = wiredSpanStr
    }

    // Replaces the placeholders {1}, {2}, ... with the given arguments in order
    fun Resources.getFormatString(id: Int, vararg args: Any): String {
        var format = getString(id)
        // Example: "Connect via {1}" with the single argument "wired" becomes "Connect via wired";
        // a placeholder with no matching argument stays as written, and extra arguments are
        // ignored.
        for ((index, arg) in args.withIndex()) {
            format = format.replace("{${index + 1}}", arg.toString())
        }
        return format
    }

    override fun onClick(view: View) {
        when (view.id) {
            R.id.reset_tv -> {
                onCompleteReset()
            }
        }
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        // attachToParent is false because the fragment system adds the returned root to the
        // container itself.
        binding = FragmentResetSolarIntroduceBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        initQuasaRiaLayout()
    }

}
