/*
 * Describes which control actions a port offers in JSON, with nullable restart and alarm-cancel
 * flags.
 */
package hik.pm.business.switches.model.entity.isapi

import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.annotation.JsonProperty
import hik.pm.business.switches.model.entity.annotation.NoArgConstructor

/**
 * NON_NULL inclusion drops null flags on output, so an entry with only cancelAlarm set writes just
 * id and cancelAlarm.
 */
@NoArgConstructor
@JsonInclude(JsonInclude.Include.NON_NULL)
data class SwitchPortControlCap(
    //端口ID
    val id: Int,
    //重启端口
    @field:JsonProperty(value = "portRestartEnabled")
    val portRestartEnabled: Boolean?,

    @field:JsonProperty(value = "cancelAlarm")
    val cancelAlarm: Boolean?
)
