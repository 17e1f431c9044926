/*
 * Lets the user pick a start and an end time in 24-hour HH:mm form and returns them to the caller.
 * The result carries the extras "startTime" and "endTime" with RESULT_OK. Initial values come from
 * "key_start_time" and "key_end_time". They fill both text views and set the saved baseline that
 * later edits are compared against. A save button added to the title bar starts disabled. Each
 * picker callback updates the text and re-runs updateSaveButtonState, which enables saving only
 * when both times are present and at least one differs from the baseline.
 */
package com.hikvision.hikconnect.axiom2.extdev

import android.app.Activity
import android.app.TimePickerDialog
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import com.hikvision.hikconnect.axiom2.R
import com.hikvision.hikconnect.axiom2.base.BaseActivity
import com.hikvision.hikconnect.axiom2.databinding.ActivityKeypadTimeSettingAxiom2ComponentBinding
import java.util.Calendar

class KeypadTimeSettingActivity: BaseActivity() {

    internal lateinit var binding: ActivityKeypadTimeSettingAxiom2ComponentBinding
    private var startTime: String? = null
    private var endTime: String? = null
    private lateinit var saveButton: Button
    internal var startTimePicker: TimePickerDialog? = null
    internal var endTimePicker: TimePickerDialog? = null

    /**
     * These are the baseline values from the intent, and they stay null when an extra is missing
     * or empty. updateSaveButtonState compares the current picks against them.
     */
    internal var savedStartTime: String? = null
    internal var savedEndTime: String? = null

    companion object {
        const val DEFAULT_INT = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityKeypadTimeSettingAxiom2ComponentBinding.inflate(layoutInflater)
        setContentView(binding.root)
        startTime = intent.getStringExtra("key_start_time")
        endTime = intent.getStringExtra("key_end_time")

        binding.titleBar.setTitleRes(R.string.axiom_CloseLEDCFG)

        saveButton = Button(this).apply {
            setBackgroundResource(com.hikvision.hikconnect.axiom2.R.drawable.title_save)
        }
        // Index 0 inserts the button ahead of any views already in the right layout.
        binding.titleBar.rightLayout.addView(saveButton, 0, LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        ).apply {
            rightMargin = 0
        })
        // The button starts disabled, so this runs only after a picker edit has enabled it.
        // isDataValid still guards against an empty field.
        saveButton.setOnClickListener {
            var startTime = binding.tvStartTime.text.toString()
            var endTime = binding.tvEndTime.text.toString()
            if(isDataValid()) {
                saveTime(startTime, endTime)
            }
        }

        binding.titleBar.addBackButton(View.OnClickListener { onBackPressed() })
        // An empty or missing extra leaves the text view at its layout default and the baseline at
        // null.
        if (!startTime.isNullOrEmpty()) {
            binding.tvStartTime.text = startTime
            savedStartTime = startTime
        }

        if (!endTime.isNullOrEmpty()) {

            binding.tvEndTime.text = endTime
            savedEndTime = endTime
        }
        // getCurrentTime rebuilds both pickers on every tap. The dialog therefore opens at the
        // current clock time, not at the time shown.
        binding.lyStartTime.setOnClickListener {
            getCurrentTime()
            startTimePicker?.show()
        }
        binding.lyEndTime.setOnClickListener {
            getCurrentTime()
            endTimePicker?.show()
        }
        saveButton.isEnabled = false
    }

    private fun getCurrentTime()
    {
        val currentTime = Calendar.getInstance()
        val currentHour = currentTime.get(Calendar.HOUR_OF_DAY)
        val currentMinute = currentTime.get(Calendar.MINUTE)

        startTimePicker = TimePickerDialog(this, { _, hourOfDay, minute ->
            startTime = String.format("%02d:%02d", hourOfDay, minute)
            binding.tvStartTime.text = startTime
            updateSaveButtonState()
        }, currentHour, currentMinute, true)

        endTimePicker = TimePickerDialog(this, { _, hourOfDay, minute ->
            endTime = String.format("%02d:%02d", hourOfDay, minute)
            binding.tvEndTime.text = endTime
            updateSaveButtonState()
        }, currentHour, currentMinute, true)
    }

    private fun isDataValid():Boolean
    {
        val startTime = binding.tvStartTime.text.toString()
        val endTime = binding.tvEndTime.text.toString()
        // The text is never null, so isNullOrEmpty acts as a plain emptiness check here.
        return !startTime.isNullOrEmpty() && !endTime.isNullOrEmpty()
    }

    private fun saveTime(startTime: String, endTime: String)
    {
        val resultIntent = Intent().apply {
            putExtra("startTime",startTime)
            putExtra("endTime",endTime)
        }
        // Only this path sets a result. The back button just calls onBackPressed.
        setResult(Activity.RESULT_OK, resultIntent)
        finish()
    }

    internal fun updateSaveButtonState() {
        // Example: with a baseline of "08:00"/"20:00", picking a start of 09:00 enables save.
        // Picking 08:00 again disables it, because both values then equal the baseline.
        val isStartTimeUnchanged = savedStartTime == startTime
        val isEndTimeUnchanged = savedEndTime == endTime

        val isSaveEnabled = binding.tvStartTime.text.toString().isNotEmpty() &&
                binding.tvEndTime.text.toString().isNotEmpty() &&
                (!isStartTimeUnchanged || !isEndTimeUnchanged)
        saveButton.isEnabled = isSaveEnabled
    }
}
