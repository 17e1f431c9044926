package com.hikvision.hikconnect.axiom2.add.device

import android.content.Context

import com.bigkoo.pickerview.configure.PickerOptions
import com.bigkoo.pickerview.listener.OnOptionsSelectListener
import com.bigkoo.pickerview.view.OptionsPickerView
import com.hikvision.hikconnect.axiom2.R

/**
 * Builds the option pickers of the add-wired-device page (written from AddWiredDeviceActivity's
 * calls): a titled picker of up to three linked columns, ok / cancel texts as the page's other
 * pickers set them, the given rows preselected.
 */
object OptionsDialog {

    fun getThreeOptionPickerView(
        context: Context,
        titleResId: Int,
        option1: Int,
        option2: Int,
        option3: Int,
        options1Items: List<String>,
        options2Items: List<List<String>>?,
        options3Items: List<List<List<String>>>?,
        listener: OnOptionsSelectListener
    ): OptionsPickerView<String> {
        val pickerOptions = PickerOptions(PickerOptions.TYPE_PICKER_OPTIONS)
        pickerOptions.context = context
        pickerOptions.textContentTitle = context.getString(titleResId)
        pickerOptions.textContentConfirm = context.getString(R.string.hc_public_ok)
        pickerOptions.textContentCancel = context.getString(R.string.hc_public_cancel)
        pickerOptions.optionsSelectListener = listener
        val pickerView = OptionsPickerView<String>(pickerOptions)
        pickerView.setPicker(options1Items, options2Items, options3Items)
        pickerView.setSelectOptions(option1, option2, option3)
        return pickerView
    }
}
