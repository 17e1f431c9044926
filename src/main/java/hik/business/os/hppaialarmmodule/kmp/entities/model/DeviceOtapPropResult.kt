/*
 * Wraps a non-null list of DeviceOtapPropItem entries, which may be empty.
 */
package hik.business.os.hppaialarmmodule.kmp.entities.model

data class DeviceOtapPropResult(
    val props: List<DeviceOtapPropItem>,
)
