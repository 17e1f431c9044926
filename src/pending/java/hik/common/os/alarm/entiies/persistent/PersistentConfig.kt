package hik.common.os.alarm.entiies.persistent

import ezpm.storage.KeyValueStore as j
import app.adapter2.c
import ezpm.serializer.a
import hik.common.os.alarm.entiies.model.AlarmDevice
import hik.common.os.alarm.geofence.GeofenceConfigData

class PersistentConfig(storage: j) {

    var isSafe: Boolean by c(storage)

    var demoDevice: AlarmDevice? by ObjectDelegate(storage, null, a.d(AlarmDevice.serializer()))

    /**
     * Until a value is stored, every read returns this one default instance.
     */
    var geofenceConfig: GeofenceConfigData by ObjectDelegate(storage, GeofenceConfigData(), GeofenceConfigData.serializer())
}
