/*
 * Runs the screen that puts an alarm device into card-enrolment mode for one user and waits for a
 * card to be presented. The caller supplies the user, device and optional parent device through
 * intent extras, and this activity forwards them to AddCardPresenter. It then renders the
 * presenter's countdown, failure and success callbacks. Leaving through the back button or the
 * back key always asks for confirmation first, so the presenter can tell the device to exit
 * enrolment before the screen closes. Success returns RESULT_OK to the starting activity.
 */
package hik.common.os.axalarmmodule.setting.user.card

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.View

import androidx.core.content.IntentCompat

import hik.common.os.axalarmmodule.R
import hik.common.os.axalarmmodule.common.base.BaseActivity
import hik.common.os.axalarmmodule.common.model.DeviceId
import hik.common.os.axalarmmodule.common.utils.getFormatString
import hik.common.os.axalarmmodule.databinding.ActivityAddCardAxalarmmoduleBinding
import hik.common.os.commonwidget.fragment.PromptDialog
import hik.common.os.commonwidget.type.DialogType

class AddCardActivity : BaseActivity(), AddCardContract.View {

    companion object {
        /**
         * The context must be an Activity, because the result comes back through
         * startActivityForResult with request code 1021. The parent device and the device extras
         * are only written when they are non-null.
         */
        fun startActivity(context: Context, userId: Int?, parentDeviceId: String? = null, isAddKeyPadAddress: Boolean = false, deviceId: DeviceId? = null) {
            val activity = context as Activity
            val intent = Intent(context, AddCardActivity::class.java)
            intent.putExtra("INTENT_USER_ID", userId)
            intent.putExtra("INTENT_ADD_CARD_VIA_KEYPAD", isAddKeyPadAddress)
            parentDeviceId?.let { intent.putExtra("INTENT_PARENT_DEVICE_ID", it) }
            deviceId?.let { intent.putExtra("INTENT_DEVICE_ID", it) }
            activity.startActivityForResult(intent, 1021)
        }
    }

    /**
     * Lazy and non-null asserted, so the intent must carry INTENT_DEVICE_ID by the time the
     * presenter is first touched in onCreate.
     */
    private val deviceId by lazy { IntentCompat.getParcelableExtra(intent, "INTENT_DEVICE_ID", DeviceId::class.java)!! }
    /**
     * Built on first use, which is presenter.initUserId in onCreate. The presenter gets only the
     * device serial, not the whole DeviceId.
     */
    private val presenter by lazy { AddCardPresenter(this, deviceId.deviceSerial) }
    private lateinit var binding: ActivityAddCardAxalarmmoduleBinding

    private var userId: Int? = null
    private var timeoutDialog: PromptDialog? = null
    private var parentDeviceId: String? = null
    private var isAddKeyPadAddress: Boolean = false

    private fun goBack() = showExitDialog()

    private fun initView() {
        binding.titleBar.setTitle(R.string.ax_alarm_add_tag)
        binding.titleBar.addBackButton(View.OnClickListener {
            goBack()
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAddCardAxalarmmoduleBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // If the extra is missing, userId becomes 0 rather than null.
        userId = intent.getIntExtra("INTENT_USER_ID", 0)
        parentDeviceId = intent.getStringExtra("INTENT_PARENT_DEVICE_ID")
        isAddKeyPadAddress = intent.getBooleanExtra("INTENT_ADD_CARD_VIA_KEYPAD", false)
        initView()
        // initUserId must run before addCard. The presenter's handler later sends exitAdd with
        // these stored ids rather than with the arguments passed here.
        presenter.initUserId(userId, parentDeviceId)
        presenter.addCard(userId, parentDeviceId)
    }

    override fun showTime(time: Int) {
        val s = "${time}s"

        // The keypad flow and the normal flow use different tip strings. Both must embed the
        // seconds text so it can be found and coloured below.
        val content: String = if (isAddKeyPadAddress) getString(R.string.ax2_hybrid_add_card_tip, s)
        else this.getFormatString(R.string.ax_alarm_add_card_tip, s)

        // The first occurrence of the seconds text is coloured red. For example, time 30 gives s =
        // "30s", and the span covers the 3 characters starting at start.
        val start = content.indexOf(s)
        val spanString = SpannableString(content)
        val span = ForegroundColorSpan(resources.getColor(R.color.red))
        spanString.setSpan(span, start, start + s.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        binding.tvAddTip.text = spanString
    }

    override fun addFailed() {
        // The failure dialog is built once and reused on later failures, so repeated timeouts do
        // not stack new dialogs.
        if (timeoutDialog == null) {
            timeoutDialog = PromptDialog.Builder(this)
                    .showDialogWithType(DialogType.ERROR, null, getString(R.string.ax_alarm_add_failed_try_again),
                            listOf(getString(R.string.ax_alarm_public_ok), getString(R.string.ax_alarm_public_cancel)),
                            listOf(DialogInterface.OnClickListener { dialog, _ ->
                                dialog?.dismiss()
                                // Retrying calls addCard again, which creates a new task id and
                                // restarts the 30-second countdown.
                                presenter.addCard(userId, parentDeviceId)
                            }, DialogInterface.OnClickListener { dialog, _ ->
                                dialog?.dismiss()
                                // Cancel closes the screen directly, without sending the
                                // exit-enrolment request.
                                exit()
                            })).build()
        }
        timeoutDialog?.show(supportFragmentManager)
    }

    override fun addSuccess() {
        setResult(Activity.RESULT_OK)
        finish()
    }

    override fun onBackPressed() = goBack()

    /**
     * A new confirmation dialog is built each time. Only OK sends exitAdd, and the screen closes
     * after that request finishes, in the presenter's finally_ callback.
     */
    private fun showExitDialog() {
        PromptDialog.Builder(this)
                .showDialogWithType(DialogType.QUESTTION, null, getString(R.string.ax_alarm_exit_add_tip),
                        listOf(getString(R.string.ax_alarm_public_ok), getString(R.string.ax_alarm_public_cancel)),
                        listOf(DialogInterface.OnClickListener { dialog, _ ->
                            dialog?.dismiss()
                            presenter.exitAdd(userId, parentDeviceId)
                        }, DialogInterface.OnClickListener { dialog, _ ->
                            dialog?.dismiss()
                        })).build().show(supportFragmentManager)
    }

    override fun exit() = finish()
}
