package com.cydalin.debug

import android.widget.ArrayAdapter
import android.widget.Spinner
import androidx.annotation.ArrayRes

/**
 * Fills a debug page's spinner with the entries of a string-array resource.
 */
internal object DebugSpinnerAdapter {

    fun setup(spinner: Spinner, @ArrayRes entries: Int) {
        val adapter = ArrayAdapter.createFromResource(spinner.context, entries, android.R.layout.simple_spinner_item)
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        spinner.adapter = adapter
    }
}
