/*
 * Saves a copy of the output module with the row title parsed as exCommPacketLoss, so "5" becomes
 * 5, and then sets the title back from the parsed value.
 */
package com.hikvision.hikconnect.axiom2.extdev.extset

import ezpm.list.ListItem

internal class OutputModulePresenterHandleOptionPress10(
    private val receiver: OutputModulePresenter
) : (ListItem) -> Unit {
    override fun invoke(item: ListItem) {
        receiver.outputModuleInfo?.let {
            it.copy()?.let {
                it.exCommPacketLoss = item.title?.toIntOrNull()
                item.title = it.exCommPacketLoss.toString()
                receiver.saveOutputModuleInfo(it, item)
            }
        }
    }
}
