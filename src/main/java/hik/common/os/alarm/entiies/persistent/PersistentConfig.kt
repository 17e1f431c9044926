/*
 * Groups settings kept on one store through ObjectDelegate, each saved as JSON under its own
 * property name. Renaming a property therefore leaves its old value unread, and reads fall back to
 * the default.
 */
package hik.common.os.alarm.entiies.persistent

import ezpm.storage.KeyValueStore
import hik.common.os.alarm.entiies.model.AlarmDevice
import hik.common.os.alarm.geofence.GeofenceConfigData
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer

class PersistentConfig(storage: KeyValueStore) {

    var isSafe: Boolean by ObjectDelegate(storage, false, Boolean.serializer())

    /**
     * The nullable serializer lets a null device be written and read back.
     */
    var demoDevice: AlarmDevice? by ObjectDelegate(storage, null, AlarmDevice.serializer().nullable)

    var geofenceConfig: GeofenceConfigData by ObjectDelegate(storage, GeofenceConfigData(), GeofenceConfigData.serializer())
}
