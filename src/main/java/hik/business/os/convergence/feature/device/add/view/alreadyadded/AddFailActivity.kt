/*
 * Shows the notice for a device that has already been added. It reads the current add-device model
 * from the shared store, shows and caches its serial, and decides whether the sync button and its
 * tip appear. The sync and unbind buttons both pass their clicks to UnbindClickListener, with
 * codes 0 and 1. When the flow adds to HCC or the model is for business, the serial label is
 * reused as a failure title. A RESULT_OK for request 1010 is passed back to the caller and the
 * page closes.
 */
package hik.business.os.convergence.feature.device.add.view.alreadyadded

import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.view.View
import androidx.core.content.ContextCompat
import ezpm.adddevice.AddDeviceStore
import ezpm.serialcache.SerialCache
import app.log.StringFormatter
import app.device.unbind.TransferLinkSpan
import app.device.unbind.UnbindClickListener
import hik.business.os.convergence.R
import hik.business.os.convergence.component.mvp.BaseActivity2
import hik.business.os.convergence.databinding.ActivityAddFailBinding
import hik.business.os.convergence.feature.account.login.server.LoginServer
import hik.business.os.convergence.feature.device.add.model.AddDeviceModel

/**
 * 添加已添加设备提示页
 */
class AddFailActivity : BaseActivity2<ActivityAddFailBinding>() {

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Both the request code and RESULT_OK must match. Any other result leaves this page open.
        if (resultCode == RESULT_OK && requestCode == 1010) {
            setResult(RESULT_OK)
            finish()
        }
    }

    override fun ActivityAddFailBinding.onBindingCreated(savedInstanceState: Bundle?) {
        val model = AddDeviceStore.getInstance().addDeviceModel as AddDeviceModel?
        serial.text = model?.serial
        // The serial is cached before the label can be overwritten with the failure title further
        // down, so the cache holds the serial and not the title.
        SerialCache.serial = serial.text.toString()
        // A missing intent or a missing extra both count as not adding to HCC.
        val addToHcc = intent?.getBooleanExtra("extra_bool_add_to_hcc", false) ?: false
        // A null model counts as not for business. Sync shows only when the login server reports
        // the ability and neither the HCC flow nor the business flow applies.
        val showSync = LoginServer.getInstance().hasOemConnectAbility12() && !addToHcc && !(model?.isForBusiness ?: false)
        sync.visibility = if (showSync) View.VISIBLE else View.GONE
        sync.setOnClickListener(UnbindClickListener(this@AddFailActivity, 0))
        unbind.setOnClickListener(UnbindClickListener(this@AddFailActivity, 1))
        syncTip.visibility = if (showSync) View.VISIBLE else View.GONE
        val textTip = getString(R.string.kOSCVGLearnMore)
        StringFormatter.format(this@AddFailActivity, R.string.kOSCVGDeviceSyncTips, textTip).let {
            // These locate the link text inside the formatted tip, so that only that part is
            // clickable. For example, if the text starts at index 20 and has length 10, the span
            // covers 20 to 30.
            val start = it.indexOf(textTip)
            val len = textTip.length
            SpannableString.valueOf(it).apply {
                setSpan(TransferLinkSpan(this@AddFailActivity, this@AddFailActivity), start, start + len, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            }
        }.also {
            syncTip.text = it
            // The span only receives taps once LinkMovementMethod is set. The transparent
            // highlight removes the press color.
            syncTip.movementMethod = LinkMovementMethod.getInstance()
            syncTip.setHighlightColor(Color.TRANSPARENT)
        }
        // The normal flow keeps the default labels. The steps below run only for the HCC flow or
        // the business flow.
        if (!addToHcc && !(model?.isForBusiness ?: false)) return
        // 如果是接入业务联动或者添加到HCC，更新下title
        serial.text = getString(R.string.kOSCVGAddDeviceFaild)
        serial.setTextSize(18.0f)
        serial.setTextColor(ContextCompat.getColor(serial.context, R.color.black_90_opacity))
        serial.typeface = Typeface.create("sans-serif-medium", Typeface.BOLD)
        textView31.text = getString(R.string.kOSCVGDeviceAlreadyAdded)
        textView31.setTextSize(12.0f)
        textView31.setTextColor(ContextCompat.getColor(serial.context, R.color.black_a40))
    }

    override fun onCreateBinding(savedInstanceState: Bundle?): ActivityAddFailBinding =
        ActivityAddFailBinding.inflate(layoutInflater)

    companion object {
        const val defaultValue = 0
    }
}
