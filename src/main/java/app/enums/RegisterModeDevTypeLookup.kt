/*
 * Maps an ExtDevType to the first RegisterModeDevTypeEnum constant carrying that device type,
 * using DetectorDev when none does.
 */
package app.enums

import com.hikvision.hikconnect.axiom2.constant.ExtDevType
import com.hikvision.hikconnect.axiom2.constant.RegisterModeDevTypeEnum

object RegisterModeDevTypeLookup {
    fun fromDevType(devType: ExtDevType): RegisterModeDevTypeEnum {
        var rmdte: RegisterModeDevTypeEnum? = null
        for (e in RegisterModeDevTypeEnum.values()) {
            if (e.devType === devType) {
                rmdte = e
                break
            }
        }
        // Because of this fallback the result is never null, even for a device type that has no
        // entry.
        if (rmdte == null) rmdte = RegisterModeDevTypeEnum.DetectorDev
        return rmdte
    }
}
