/*
 * Writes a SiteDeviceCategory as its bare value in JSON and reads it back from an integer through
 * SiteDeviceCategory.from.
 */
package hik.business.os.convergence.feature.site.detail.model

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter

class DeviceCategoryGsonAdapter : TypeAdapter<SiteDeviceCategory>() {
    override fun write(out: JsonWriter, value: SiteDeviceCategory?) {
        out.value(value?.value)
    }

    override fun read(`in`: JsonReader): SiteDeviceCategory {
        // nextInt throws when the token is a JSON null or not a number, so a null category in the
        // input fails the parse.
        return SiteDeviceCategory.from(`in`.nextInt())
    }
}
