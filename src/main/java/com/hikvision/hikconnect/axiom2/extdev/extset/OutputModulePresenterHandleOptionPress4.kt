/*
 * Saves a copy of the current output with the row title as its initial status, then replaces the
 * title with the localized name that OutputModuleStatusLookup gives for that status. Nothing
 * happens when currentOutputInfo or its copy is null.
 */
package com.hikvision.hikconnect.axiom2.extdev.extset

import app.enums.OutputModuleStatusLookup
import com.hikvision.hikconnect.axiom2.constant.OutputModuleStatusEnum
import ezpm.list.ListItem

internal class OutputModulePresenterHandleOptionPress4(
    private val receiver: OutputModulePresenter
) : (ListItem) -> Unit {
    override fun invoke(item: ListItem) {
        receiver.currentOutputInfo?.let {
            it.copy()?.let {
                it.originalStatus = item.title
                item.title = receiver.getStringOrEmpty(OutputModuleStatusLookup.fromStatus(it.originalStatus)?.stringId)
                receiver.saveOutputInfo(it, item)
            }
        }
    }
}
