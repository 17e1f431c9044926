/*
 * Shows a wrap-content dialog with a ring progress bar and a cancel button, and back presses and
 * outside taps do not close it. A CountDownTimer2 built with this dialog is started once the view
 * exists and cancelled in onDestroy.
 */
package com.hikvision.hikconnect.axiom2.widget

import app.clicks.dispatch.SwitchClickListener
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import com.hikvision.hikconnect.axiom2.R
import com.hikvision.hikconnect.axiom2.base.BaseDialog
import com.hikvision.hikconnect.axiom2.databinding.DialogOneKeyAlarmLayoutBinding
import com.hikvision.hikconnect.axiom2.main.onekeyalarm.OneKeyAlarmActivity
import app.timer.CountDownTimer2

class OneKeyAlarmDialog : BaseDialog() {
    internal lateinit var binding: DialogOneKeyAlarmLayoutBinding
    internal val maxProgress = 150
    internal val duration = 3000L
    /**
     * The step is duration / maxProgress = 3000 / 150 = 20 ms, and the timer starts only in
     * onViewCreated.
     */
    private val countDownTimer = CountDownTimer2(this, duration / maxProgress)

    var alarmActivity: OneKeyAlarmActivity? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_FRAME, R.style.CommonDialog)
        width = WindowManager.LayoutParams.WRAP_CONTENT
        height = WindowManager.LayoutParams.WRAP_CONTENT
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflated without a parent, so the layout root's layout_width and layout_height are not
        // applied.
        val view = inflater.inflate(R.layout.dialog_one_key_alarm_layout, null, false)
        binding = DialogOneKeyAlarmLayoutBinding.bind(view)
        return view
    }

    override fun onDestroy() {
        super.onDestroy()
        countDownTimer.cancel()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Finishes the host activity (when one is set), clears it and closes the dialog.
        binding.tvCancel.setOnClickListener(SwitchClickListener(this, 21))

        isCancelable = false
        dialog?.setCanceledOnTouchOutside(false)
        // The max equals maxProgress, so 150 steps of 20 ms span the 3000 ms duration.
        binding.ringProgress.setMax(maxProgress)
        countDownTimer.start()
    }
}
