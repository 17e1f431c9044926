package app.util4

import com.google.gson.reflect.TypeToken

import app.device.DeviceRecord

/**
 * DeviceHelper.isDeviceSaved uses this token to read the cached device list.
 */
class WildcardHpItemListTypeToken : TypeToken<List<out DeviceRecord?>>() {
    // element type is the wildcard List<? extends DeviceRecord>
}
