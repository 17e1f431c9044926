/*
 * Runs the on-screen side of a timed voice intercom session in a bottom dialog. onCreate reads the
 * arguments built by getInstance and the remaining seconds from VoiceIntercomHelper. initView
 * starts the animation, draws the clock and starts a countdown that redraws it every second. The
 * mute button switches between two states, changing the helper's microphone setting and the icon.
 * The finish button, the title close, the timer ending and any other dismiss all lead to
 * stopVoiceIntercom, which tells the helper to stop and closes the dialog.
 */
package hik.common.os.axalarmmodule.main.device

import android.content.DialogInterface
import android.content.res.Configuration
import android.os.Bundle
import android.os.CountDownTimer
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat

import hik.common.os.axalarmmodule.R
import hik.common.os.axalarmmodule.common.base.BaseBottomFragmentDialog
import hik.common.os.axalarmmodule.common.utils.Util
import hik.common.os.axalarmmodule.databinding.AxAlarmLayoutVoiceIntercomDialogBinding
import hik.common.os.axalarmmodule.utils.VoiceIntercomHelper

/**
 * 语音对讲
 */
class VoiceIntercomDialogFragment : BaseBottomFragmentDialog() {

    /**
     * Labels for the two call states compared by updateStatus. initData sets the current state to
     * Call.
     */
    private var Mute = "Mute"
    private var Call = "Call"
    companion object {
        const val IS_MESSAGE = "IS_MESSAGE"
        const val IS_PUSH = "IS_PUSH"
        const val SEQ = "SEQ"
        const val ALARM_TIME = "ALARM_TIME"
        const val ALARM_OCCUR_TIME = "ALARM_OCCUR_TIME"
        const val DEVICE_ID = "DEVICE_ID"
        /**
         * Null ids and times are stored as empty strings, so initData reads non-null values for
         * everything set here.
         */
        fun getInstance(
            isMessage: Boolean,
            isPush: Boolean,
            deviceID: String?,
            seq: String?,
            alarmTime: String?,
            alarmOccurTime: String?
        ): VoiceIntercomDialogFragment {
            val args = Bundle()
            args.putBoolean(IS_MESSAGE, isMessage)
            args.putBoolean(IS_PUSH, isPush)
            args.putString(SEQ, seq ?: "")
            args.putString(ALARM_TIME, alarmTime ?: "")
            args.putString(ALARM_OCCUR_TIME, alarmOccurTime ?: "")
            args.putString(DEVICE_ID, deviceID ?: "")
            val dialog = VoiceIntercomDialogFragment()
            dialog.arguments = args
            return dialog
        }
    }

    private var binding: AxAlarmLayoutVoiceIntercomDialogBinding? = null

    private var countDownTimer: CountDownTimer? = null

    /**
     * Remaining seconds. It starts from the helper, or 0 if that returns null, and is then
     * overwritten on each tick to feed the clock text.
     */
    private var currentTime: Long = 0

    /**
     * Set before the dialog is dismissed, so the onDismiss that follows does not stop the session
     * a second time.
     */
    private var hasOverVoiceIntercom: Boolean = false

    private var isMessage = false

    private var isPush = false

    private var seq: String? = null

    private var alarmTime: String? = null

    private var alarmOccurTime: String? = null

    private var deviceID: String? = null

    private var currentCallType: String = ""

    override fun getChildView(inflater: LayoutInflater): View? {
        binding =
            AxAlarmLayoutVoiceIntercomDialogBinding.inflate(inflater)
        return binding?.root
    }

    override val title: String? get() {
        return getString(R.string.ax_alarm_voice_intercom)
    }

    override fun initView() {
        super.initView()
        initClick()
        binding?.ivGif?.playAnimation()
        baseBinding?.apply {
            container.setBackgroundResource(R.color.alarm_color_white_a100)
        }
        updateTime(false)
        startTime()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        context?.let { context ->
            val orientation = context.resources.configuration.orientation

            //横屏弹窗适应
            if (orientation == Configuration.ORIENTATION_LANDSCAPE) { // 宽度占满屏
                // The height is 478 sp in pixels, capped at the screen height so the sheet never
                // exceeds it.
                setSize(ViewGroup.LayoutParams.MATCH_PARENT, Util.sp2px(context, 478f).coerceAtMost(Util.getScreenHeight(context)), Gravity.BOTTOM)
            } else {
                setSize(ViewGroup.LayoutParams.MATCH_PARENT, Util.sp2px(context, 478f).coerceAtMost(Util.getScreenHeight(context)), Gravity.BOTTOM)
            }
        }
        initData()
    }

    private fun initClick() {
        binding?.tvMute?.setOnClickListener { updateStatus() }
        binding?.tvOver?.setOnClickListener { stopVoiceIntercom() }
    }

    private fun initData() {
        currentCallType = Call
        currentTime = VoiceIntercomHelper.getTime() ?: 0
        isMessage = arguments?.getBoolean(IS_MESSAGE) ?: false
        isPush = arguments?.getBoolean(IS_PUSH) ?: false
        seq = arguments?.getString(SEQ) ?: ""
        alarmTime = arguments?.getString(ALARM_TIME) ?: ""
        alarmOccurTime = arguments?.getString(ALARM_OCCUR_TIME) ?: ""
        deviceID = arguments?.getString(DEVICE_ID) ?: ""
    }

    private fun startTime() {
        // The duration is currentTime seconds converted to milliseconds, with one-second ticks.
        // With 0, the timer finishes at once and the session is stopped.
        countDownTimer = object : CountDownTimer(currentTime * 1000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                // Integer division drops the partial second, so a tick with 64,999 ms left shows
                // 00:01:04.
                currentTime = millisUntilFinished / 1000
                // With 10 seconds or fewer left, both time texts are drawn in the red color.
                updateTime(currentTime <= 10)
            }

            override fun onFinish() {
                stopVoiceIntercom()
            }

        }
        countDownTimer?.start()
    }

    private fun stopVoiceIntercom() {
        // Cancelling first keeps onFinish from calling this method again while the helper stops
        // the session.
        countDownTimer?.cancel()
        countDownTimer = null
        hasOverVoiceIntercom = true
        VoiceIntercomHelper.stopProcess(isMessage, isPush, deviceID, alarmTime?: "", alarmOccurTime?: "", seq?: "", activity)
        dismissAllowingStateLoss()
    }

    /**
     * Each tap flips the state. Leaving Mute replays the animation and shows the per_mute icon.
     * Leaving Call freezes the animation on frame 0 and shows the muteing icon. Both icons get
     * explicit 56 dp bounds, because setCompoundDrawables draws nothing without bounds.
     */
    private fun updateStatus() {
        if (currentCallType == Mute) {
            currentCallType = Call
            binding?.ivGif?.playAnimation()
            VoiceIntercomHelper.setVoiceTalkMicrophoneMute(true)
            context?.let {
                val per_mute = ContextCompat.getDrawable(it,R.drawable.ax_alarm_voice_intercom_per_mute)
                per_mute?.setBounds(0,0, Util.dip2px(it, 56f), Util.dip2px(it, 56f))
                binding?.tvMute?.setCompoundDrawables(null,per_mute , null, null)
            }
        } else if (currentCallType == Call) {
            currentCallType = Mute
            binding?.ivGif?.setFrame(0)
            binding?.ivGif?.cancelAnimation()
            VoiceIntercomHelper.setVoiceTalkMicrophoneMute(false)
            context?.let {
                val muteing  = ContextCompat.getDrawable(it,R.drawable.ax_alarm_voice_intercom_muteing  )
                muteing?.setBounds(0, 0, Util.dip2px(it, 56f), Util.dip2px(it, 56f))
                binding?.tvMute?.setCompoundDrawables(null, muteing, null, null)
            }
        }
    }

    private fun updateTime(isPrompt: Boolean) {
        context?.let {
            if (isPrompt) {
                binding?.tvTime?.setTextColor(ContextCompat.getColor(it, R.color.alarm_color_E81123))
                binding?.tvTimeTip?.setTextColor(ContextCompat.getColor(it, R.color.alarm_color_E81123))
            } else {
                binding?.tvTime?.setTextColor(ContextCompat.getColor(it, R.color.alarm_color_black_a90))
                binding?.tvTimeTip?.setTextColor(ContextCompat.getColor(it, R.color.alarm_color_black_a60))
            }
        }

        // Splits the seconds into h:m:s. For example, 3725 gives 1 hour, 2 minutes and 5 seconds,
        // shown as 01:02:05 because each part below 10 gets a leading zero.
        val hour = currentTime / (60 * 60)
        val minute = currentTime % (60 * 60) / 60
        val second = currentTime % (60 * 60) % 60

        binding?.tvTime?.apply {
            val stringBuilder = StringBuilder()
            if (hour < 10) {
                stringBuilder.append(0)
            }
            stringBuilder.append(hour)
            stringBuilder.append(":")
            if (minute < 10) {
                stringBuilder.append(0)
            }
            stringBuilder.append(minute)
            stringBuilder.append(":")
            if (second < 10) {
                stringBuilder.append(0)
            }
            stringBuilder.append(second)
            text = stringBuilder.toString()
        }
    }

    override fun onTitleCloseClick() {
        stopVoiceIntercom()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Covers dismissals that did not pass through stopVoiceIntercom, so the helper is still
        // told to stop.
        if (!hasOverVoiceIntercom) {
            stopVoiceIntercom()
        }
    }

}
