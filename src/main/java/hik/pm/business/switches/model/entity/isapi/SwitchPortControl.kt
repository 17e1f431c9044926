/*
 * Carries a port id and a restart flag as one JSON port control entry.
 */
package hik.pm.business.switches.model.entity.isapi

import com.fasterxml.jackson.annotation.JsonTypeInfo
import com.fasterxml.jackson.annotation.JsonTypeName
import hik.pm.business.switches.model.entity.annotation.NoArgConstructor

/**
 * The type info settings wrap the fields in an outer object keyed by the type name, for example
 * {"SwitchPortControl":{"id":1,"portRestartEnabled":true}}.
 */
@NoArgConstructor
@JsonTypeName("SwitchPortControl")
@JsonTypeInfo(include = JsonTypeInfo.As.WRAPPER_OBJECT ,use = JsonTypeInfo.Id.NAME)
data class SwitchPortControl(
    //端口ID
    val id: Int,
    //重启端口
    val portRestartEnabled: Boolean
)
