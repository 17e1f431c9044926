/*
 * Gson adapter that stores a site device sub type as a JSON integer: read maps the next int
 * through SiteDeviceSubType.from, write emits its value.
 */
package hik.pm.business.hppfoundation.device

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter

class DeviceSubTypeGsonAdapter : TypeAdapter<Any>() {
    override fun read(reader: JsonReader): Any {
        return SiteDeviceSubType.from(reader.nextInt())
    }

    override fun write(writer: JsonWriter, value: Any?) {
        // A null value writes JSON null; a non-null value that is not a SiteDeviceSubType throws
        // ClassCastException.
        writer.value((value as SiteDeviceSubType?)?.value)
    }
}
