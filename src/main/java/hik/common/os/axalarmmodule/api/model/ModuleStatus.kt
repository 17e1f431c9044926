/*
 * Groups optional status changes for curtain, light, floor heating and air conditioner; each
 * defaults to null.
 */
package hik.common.os.axalarmmodule.api.model

import androidx.annotation.Keep

@Keep
data class ModuleStatus(
        val curtain: CurtainStatusChange? = null,
        val light: LightStatusChange? = null,
        val floorHeating: FloorHeatingStatusChange? = null,
        val airConditioner: AirConditionerStatusChange? = null
)
