/*
 * Saves a copy of the output module with the row title as its LED brightness value. The title is
 * then replaced with the localized brightness text, so the row shows the label rather than the raw
 * value.
 */
package com.hikvision.hikconnect.axiom2.extdev.extset

import com.hikvision.hikconnect.axiom2.setting.zone.model.LedBrightnessEnum
import app.text.LedBrightnessText
import ezpm.list.ListItem

internal class OutputModulePresenterHandleOptionPress13(
    private val receiver: OutputModulePresenter
) : (ListItem) -> Unit {
    override fun invoke(item: ListItem) {
        receiver.outputModuleInfo?.let {
            it.copy()?.let {
                it.ledIndicationBrightness = item.title
                item.title = LedBrightnessText.localizeLedBrightness(receiver.mView, it.ledIndicationBrightness)
                receiver.saveOutputModuleInfo(it, item)
            }
        }
    }
}
