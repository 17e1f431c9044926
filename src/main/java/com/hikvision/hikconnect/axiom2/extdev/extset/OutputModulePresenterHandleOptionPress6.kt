/*
 * Saves a copy of the output module with the row title as the mode of its first tamper input, and
 * shows the localized status name in the row instead. If the copy has no tamper inputs, no mode is
 * set but the copy is still saved.
 */
package com.hikvision.hikconnect.axiom2.extdev.extset

import app.enums.OutputModuleStatusLookup
import com.hikvision.hikconnect.axiom2.constant.OutputModuleStatusEnum
import ezpm.list.ListItem

internal class OutputModulePresenterHandleOptionPress6(
    private val receiver: OutputModulePresenter
) : (ListItem) -> Unit {
    override fun invoke(item: ListItem) {
        receiver.outputModuleInfo?.let {
            it.copy()?.let {
                it.tamperInputList?.firstOrNull()?.apply {
                    this.tamperInput?.mode = item.title
                }
                // Reads item.title before it is overwritten, so the label matches the stored mode.
                item.title = receiver.getStringOrEmpty(OutputModuleStatusLookup.fromStatus(item.title)?.stringId)
                receiver.saveOutputModuleInfo(it, item)
            }
        }
    }
}
