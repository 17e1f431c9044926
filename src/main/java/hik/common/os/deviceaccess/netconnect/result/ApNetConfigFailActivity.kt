/*
 * Shows the failure screen for AP-mode network configuration, with options to retry, go back and
 * refresh the network, open reset help, quit, or switch to wired mode. onCreate inflates the view
 * binding, and initView then wires the title bar and swaps step texts for AXIOM_HUB devices.
 * initView also attaches click handlers that each log a button event through tagBtnEvent before
 * acting. Back, quit, reset help and wired-mode actions are handed to methods inherited from
 * NetConfigFailedActivity.
 */
package hik.common.os.deviceaccess.netconnect.result

import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View

import androidx.core.content.ContextCompat

import com.alibaba.android.arouter.facade.annotation.Route

import hik.common.os.deviceaccess.R
import hik.common.os.deviceaccess.base.navigation.DeviceAccessRouter
import hik.common.os.deviceaccess.base.unionlib.utils.setDefaultOrientation
import hik.common.os.deviceaccess.base.unionlib.utils.tagBtnEvent
import hik.common.os.deviceaccess.core.AddDeviceDataInstance
import hik.common.os.deviceaccess.databinding.ActivityApNetConfigFailBinding
import hik.common.os.deviceaccess.entry.device.add.AddDeviceType

/**
 * ARouter registers this screen under this path, so routing code opens it by this string instead
 * of by class.
 */
@Route(path = "/addModule/netconnect/result/ap-fail")
class ApNetConfigFailActivity : NetConfigFailedActivity() {
    private lateinit var binding: ActivityApNetConfigFailBinding

    /**
     * Maps the current add-device type from AddDeviceDataInstance to a GIF resource id, or returns
     * null when there is no animation.
     */
    private fun getGifResouce(): Int? {
        val addDeviceType = AddDeviceDataInstance.instance.addDeviceType
        when (addDeviceType) {
            AddDeviceType.DOORBELL_SECOND_GENERAL -> {
                return null
            }
            else -> {
                return null
            }
        }

    }

    private fun initView() {
        binding.titleBar.addBackButton {
            onBackPressed()
        }
        binding.titleBar.setTitle(R.string.add_device)
        // AXIOM_HUB devices get their own texts for the first step and the second tip, while every
        // other type keeps the layout defaults.
        if(AddDeviceDataInstance.instance.addDeviceType==AddDeviceType.AXIOM_HUB) {
            binding.stepFirstError.setText(R.string.add_ap_config_fail_wifi_axiom_error)
            binding.stepSecondTipsView.setText(R.string.add_ap_config_fail_axiom_net_error)
        }

        // A null resource hides the GIF view with GONE so it takes no layout space; otherwise the
        // view is shown and given the resource.
        val resource = getGifResouce()
        if (resource != null) {
            binding.gifIv.visibility = View.VISIBLE
            binding.gifIv.setMovieResource(resource)
        } else {
            binding.gifIv.visibility = View.GONE
        }

        // Retry goes through DeviceAccessRouter.startApOpenDeviceWifi. This activity is not
        // finished here, so it stays on the back stack.
        binding.retryBtn.setOnClickListener {
            tagBtnEvent(170052)
            DeviceAccessRouter.startApOpenDeviceWifi(this)
        }

        // Returns RESULT_OK to whichever screen started this one for a result, then finishes using
        // the same fade animation for enter and exit.
        binding.refreshNetwork.setOnClickListener {
            tagBtnEvent(170053)
            setResult(RESULT_OK)
            finish()
            overridePendingTransition(R.anim.alpha_fake_fade, R.anim.alpha_fake_fade)
        }

        val prefixStr = getString(R.string.try_to_reset_device)
        val hitReset = getString(R.string.how_to_reset)
        // The link text is appended after the prefix, so the span range from prefixStr.length to
        // resetMsg.length covers only the reset link. For example, a 10-character prefix with a
        // 6-character link gives a span from 10 to 16.
        val resetMsg = prefixStr + hitReset
        val spannableString = SpannableString(resetMsg)
        spannableString.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                this@ApNetConfigFailActivity.tagBtnEvent(170054)
                toHowToResetDevice()
            }

            // Draws the link underlined and in color c3 instead of the default link style.
            override fun updateDrawState(ds: TextPaint) {
                ds.isUnderlineText = true
                ds.color = ContextCompat.getColor(this@ApNetConfigFailActivity, R.color.c3)
            }
        }, prefixStr.length, resetMsg.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        // Without LinkMovementMethod, the TextView does not pass touches to the ClickableSpan, so
        // the link would not respond.
        binding.stepThirdTipsView.movementMethod = LinkMovementMethod.getInstance()
        binding.stepThirdTipsView.text = spannableString

        binding.quitAddBtn.setOnClickListener {
            tagBtnEvent(170055)
            quitDeviceAdd()
        }
        binding.wiredConnectFailedTips.setOnClickListener {
            tagBtnEvent(170056)
            changeToLineMode()
        }
    }

    /**
     * Back presses, including the title bar back button, go through handleBackFinish instead of
     * the default finish.
     */
    override fun onBackPressed() {
        handleBackFinish()
    }

    /**
     * setDefaultOrientation runs before super.onCreate. The binding must be inflated before
     * initView, because it is lateinit and every view access goes through it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        setDefaultOrientation()
        super.onCreate(savedInstanceState)
        binding = ActivityApNetConfigFailBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initView()
    }
}
