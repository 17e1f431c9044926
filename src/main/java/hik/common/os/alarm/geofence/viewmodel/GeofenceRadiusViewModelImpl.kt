/*
 * Concrete view model that adds nothing, so the abstract class can be created.
 */
package hik.common.os.alarm.geofence.viewmodel

import hik.common.os.alarm.geofence.GeofenceConfigStore

class GeofenceRadiusViewModelImpl(
    deviceId: String,
    configStore: GeofenceConfigStore
) : GeofenceRadiusViewModel(deviceId, configStore)
