/*
 * Shows a configuration failure page: a message chosen by the device's add type, a retry button, a
 * tappable reset guide link and an optional switch to wired setup. The binding is inflated in
 * onCreateView and initView runs in onViewCreated, so every view access comes after inflation.
 * Button handlers only navigate through DeviceAccessRouter, and the wired path first records
 * LINE_CONNECT in the shared AddDeviceDataInstance.
 */
package hik.common.os.deviceaccess.netconnect.reconfig.fragment

import android.content.Intent
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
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
import hik.common.os.deviceaccess.core.AddDeviceDataInstance
import hik.common.os.deviceaccess.databinding.FragmentReconfigFailedBinding
import hik.common.os.deviceaccess.entry.device.add.AddDeviceType
import hik.common.os.deviceaccess.entry.device.add.NetConfigType

class ReconfigFailedFragment : BaseFragment() {

    private lateinit var binding: FragmentReconfigFailedBinding

    private fun initView() {
        binding.retryBtn.setOnClickListener { onRetryClick(it) }

        val resetStrBuilder = getString(R.string.try_to_reset_device)
        val resetStrendBuilder = getString(R.string.how_to_reset)
        // The clickable span covers only the appended how_to_reset text: with a 10-character
        // prefix and a 5-character suffix it spans indexes 10 to 15.
        val resetSpannableString = SpannableString(resetStrBuilder + resetStrendBuilder)
        val clickTextColorSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                activity?.let { a -> DeviceAccessRouter.startResetGuideDetail(a) }
            }

            // The link is always underlined, but it gets the c3 colour only while the fragment has
            // a context.
            override fun updateDrawState(ds: TextPaint) {
                ds.isUnderlineText = true
                context?.let { ctx -> ds.color = ContextCompat.getColor(ctx, R.color.c3) }
            }
        }

        resetSpannableString.setSpan(clickTextColorSpan, resetStrBuilder.length, resetSpannableString.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)

        // LinkMovementMethod routes touches on the text to the ClickableSpan; without it the link
        // would not respond.
        binding.resetTips.movementMethod = LinkMovementMethod.getInstance()
        binding.resetTips.text = resetSpannableString

        binding.wiredConnectFailedTips.setOnClickListener { onWiredConnectClick(it) }

        // A null add type falls to the else branch and shows the wifi password message.
        when (AddDeviceDataInstance.instance.addDeviceType) {
            AddDeviceType.THERMAL_DETECTOR -> {
                binding.failedTips.setText(R.string.ap_config_failed)
            }
            AddDeviceType.AXIOM_HUB -> {
                binding.failedTips.setText(R.string.add_ap_config_fail_wifi_axiom_error)
            }
            else -> {
                binding.failedTips.setText(R.string.hc_add_ap_config_wifi_password_error)
            }
        }

        // Visible only when isSupportLineConnect returns true, so a null add type gives GONE;
        // thermal detectors are then hidden whatever that call returned.
        binding.wiredConnectFailedTips.visibility = if (AddDeviceDataInstance.instance.addDeviceType?.isSupportLineConnect() == true) {
            View.VISIBLE
        } else {
            View.GONE
        }

        if (AddDeviceDataInstance.instance.addDeviceType == AddDeviceType.THERMAL_DETECTOR) {
            binding.wiredConnectFailedTips.visibility = View.GONE
        }
    }

    private fun onRetryClick(view: View) {
        activity?.let { DeviceAccessRouter.startApOpenDeviceWifi(it) }
    }

    private fun onWiredConnectClick(view: View) {
        // Written to the shared instance before navigating, so later readers of netConfigType,
        // such as ReconfigNetworkActivity.switchFragment, take the wired branch.
        AddDeviceDataInstance.instance.netConfigType = NetConfigType.LINE_CONNECT
        activity?.let { DeviceAccessRouter.startWiredConnectConfirm(it, flags = Intent.FLAG_ACTIVITY_CLEAR_TOP) }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentReconfigFailedBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }
}
