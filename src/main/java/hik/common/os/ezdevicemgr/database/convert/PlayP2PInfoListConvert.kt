/*
 * Turns a PlayP2PInfo list into Gson JSON text for a Room column and back; null stays null both
 * ways, and the TypeToken makes revert build PlayP2PInfo elements.
 */
package hik.common.os.ezdevicemgr.database.convert

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import hik.common.os.ezdevicemgr.model.device.PlayP2PInfo

/** Stores a device's P2P servers as JSON text. */
class PlayP2PInfoListConvert {
    private val gson = Gson()

    @TypeConverter
    fun converter(list: List<PlayP2PInfo>?): String? = list?.let { gson.toJson(it) }

    @TypeConverter
    fun revert(text: String?): List<PlayP2PInfo>? =
        text?.let { gson.fromJson(it, object : TypeToken<List<PlayP2PInfo>>() {}.type) }
}
