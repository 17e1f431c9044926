package com.hikvision.hikconnect.axiom2.extdev.extset

import app.enums.OutputModuleStatusLookup
import com.hikvision.hikconnect.axiom2.constant.OutputModuleStatusEnum
import ezpm.list.ListItem

internal class OutputModulePresenterHandleOptionPress6(
    private val receiver: OutputModulePresenter
) : (ListItem) -> Unit {
    override fun invoke(p0: ListItem) {
        receiver.outputModuleInfo?.let {
            it.copy()?.let {
                // Only the first tamper input gets the mode; with no tamper inputs the save is
                // still sent unchanged.
                it.tamperInputList?.firstOrNull()?.apply {
                    this.tamperInput?.mode = p0.title
                }
                // Reads p0.title before it is overwritten, so the label matches the stored mode.
                p0.title = receiver.getStringOrEmpty(OutputModuleStatusLookup.fromStatus(p0.title)?.stringId)
                receiver.saveOutputModuleInfo(it, p0)
            }
        }
    }
}
