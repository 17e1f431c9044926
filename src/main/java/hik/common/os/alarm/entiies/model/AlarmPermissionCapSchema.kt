/*
 * Maps a nested capability JSON to serializable classes, reaching three user-management entries
 * through items, properties, remotePermission, properties, userMgrItem and properties; every field
 * has a null default, so a missing key decodes to null.
 */
package hik.common.os.alarm.entiies.model

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject

@Serializable
data class AlarmPermissionCapSchema(
    val items: ItemsCap? = null,
) {
    @Serializable data class ItemsCap(
        val properties: ItemProperties? = null,
    )

    @Serializable data class ItemProperties(
        val remotePermission: RemotePermissionCap? = null,
    )

    @Serializable data class RemotePermissionCap(
        val properties: RemotePermission? = null,
    )

    @Serializable data class RemotePermission(
        val userMgrItem: UserMgrProperty? = null,
    )

    @Serializable
    data class UserMgrProperty(
        val properties: UserMgrCap? = null,
    )

    /**
     * All three entries share PropertiesCommonCap.
     */
    @Serializable data class UserMgrCap(
        val localUserMgr: PropertiesCommonCap? = null,
        val remoteUserMgr: PropertiesCommonCap? = null,
        val keypadCodeMgr: PropertiesCommonCap? = null,
    ) {
    }

    @Serializable data class PropertiesCommonCap(
        val raw: JsonObject = JsonObject(LinkedHashMap()),
    )
}
