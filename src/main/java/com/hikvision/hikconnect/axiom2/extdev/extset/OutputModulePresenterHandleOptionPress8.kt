/*
 * Saves a copy of the output module with the row title parsed as heartBeatInterval, so "30"
 * becomes 30. The title is then rewritten with CommonUtils2.formatDuration of that value, using 0
 * when the title does not parse.
 */
package com.hikvision.hikconnect.axiom2.extdev.extset

import ezpm.list.ListItem
import app.util4.CommonUtils2

internal class OutputModulePresenterHandleOptionPress8(
    private val receiver: OutputModulePresenter
) : (ListItem) -> Unit {
    override fun invoke(item: ListItem) {
        receiver.outputModuleInfo?.let {
            it.copy()?.let {
                it.heartBeatInterval = item.title?.toIntOrNull()
                item.title = CommonUtils2.formatDuration(it.heartBeatInterval?:0)
                receiver.saveOutputModuleInfo(it, item)
            }
        }
    }
}
