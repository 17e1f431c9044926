/*
 * Room converts CameraInfo's videoQualities with this pair: the list to Gson JSON text and back,
 * with null staying null; the TypeToken makes revert build VideoQuality elements.
 */
package hik.common.os.ezdevicemgr.database.convert

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import hik.common.os.ezdevicemgr.model.camera.VideoQuality

/** Stores a channel's video levels as JSON text. */
class VideoQualityListConvert {
    private val gson = Gson()

    @TypeConverter
    fun converter(list: List<VideoQuality>?): String? = list?.let { gson.toJson(it) }

    @TypeConverter
    fun revert(text: String?): List<VideoQuality>? =
        text?.let { gson.fromJson(it, object : TypeToken<List<VideoQuality>>() {}.type) }
}
