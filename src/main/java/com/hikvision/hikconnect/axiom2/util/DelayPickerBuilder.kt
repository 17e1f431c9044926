package com.hikvision.hikconnect.axiom2.util

import android.content.Context
import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.listener.OnOptionsSelectListener
import com.bigkoo.pickerview.view.OptionsPickerView

/**
 * Builds the output delay picker: a minutes column and a linked seconds column over a range given
 * in seconds. Written from its caller (RelaySettingActivity.showDelayTimeDialog), which reads the
 * picked pair back as "minute 0: seconds column offset by the minimum; else minutes * 60 + seconds":
 * so the minutes column starts at 0, minute 0's seconds start at the minimum, the other minutes'
 * at 0, and the last minute's seconds end at the maximum.
 */
class DelayPickerBuilder {
    private var context: Context? = null
    private var maxSeconds = 0
    private var minSeconds = 0
    private var cyclic = false
    private var option1 = 0
    private var option2 = 0
    private var listener: OnOptionsSelectListener? = null

    fun setContext(context: Context): DelayPickerBuilder {
        this.context = context
        return this
    }

    fun setRange(max: Int, min: Int): DelayPickerBuilder {
        this.maxSeconds = max
        this.minSeconds = min
        return this
    }

    fun setCyclic(cyclic: Boolean): DelayPickerBuilder {
        this.cyclic = cyclic
        return this
    }

    fun setSelectOptions(option1: Int, option2: Int): DelayPickerBuilder {
        this.option1 = option1
        this.option2 = option2
        return this
    }

    fun setOnOptionsSelectListener(listener: OnOptionsSelectListener): DelayPickerBuilder {
        this.listener = listener
        return this
    }

    fun build(): OptionsPickerView<String> {
        val minutes = ArrayList<String>()
        val seconds = ArrayList<List<String>>()
        val lastMinute = maxSeconds / 60
        for (minute in 0..lastMinute) {
            val first = if (minute == 0) minSeconds else 0
            val last = if (minute == lastMinute) maxSeconds % 60 else 59
            minutes.add(minute.toString())
            seconds.add((first..last).map { it.toString() })
        }
        val picker = OptionsPickerBuilder(context, listener)
            .setCyclic(cyclic, cyclic, cyclic)
            .build<String>()
        picker.setPicker(minutes, seconds)
        picker.setSelectOptions(option1, option2)
        return picker
    }
}
