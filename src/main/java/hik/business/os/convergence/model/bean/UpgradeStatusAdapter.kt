/*
 * Lets Gson read and write UpgradeStatus with the same wire strings as Jackson, by delegating to
 * UpgradeStatus.from and the value field.
 */
package hik.business.os.convergence.model.bean

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer

import java.lang.reflect.Type

class UpgradeStatusAdapter : JsonSerializer<UpgradeStatus>, JsonDeserializer<UpgradeStatus> {

    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): UpgradeStatus? {
        // An unrecognised string maps to null through from, so "done" gives null rather than an
        // exception.
        return UpgradeStatus.from(json?.asString)
    }

    override fun serialize(
        src: UpgradeStatus?,
        typeOfSrc: Type?,
        context: JsonSerializationContext?
    ): JsonElement {
        // Writes the enum's wire string, so RebootRequired becomes "rebootRequired".
        return JsonPrimitive(src?.value)
    }

}
