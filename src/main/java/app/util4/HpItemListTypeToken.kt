/*
 * Gives Gson the runtime List<DeviceRecord?> type that saveDevice needs to read back the stored
 * device list.
 */
package app.util4

import com.google.gson.reflect.TypeToken

import app.device.DeviceRecord

class HpItemListTypeToken : TypeToken<List<DeviceRecord?>>()
