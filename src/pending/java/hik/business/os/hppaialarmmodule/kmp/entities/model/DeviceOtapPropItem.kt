package hik.business.os.hppaialarmmodule.kmp.entities.model

import app.serial.model.l

/**
 * Both fields are nullable, so an item may lack an id or value.
 */
data class DeviceOtapPropItem(
    val propId: String?,
    val value: l?,
)
