package hik.business.os.convergence.model.bean.arpanel

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter
import java.io.IOException

/**
 * Reads an AR panel enum given either as its index (0, 1, ...) or as its name (any case), so the
 * panel data parses whichever form it carries; null or an unknown value reads as null. Writes the
 * index.
 */
abstract class EnumAdapter<E : Enum<E>>(private val values: Array<E>) : TypeAdapter<E>() {

    @Throws(IOException::class)
    override fun read(`in`: JsonReader): E? {
        return when (`in`.peek()) {
            JsonToken.NULL -> {
                `in`.nextNull()
                null
            }
            JsonToken.NUMBER -> values.getOrNull(`in`.nextInt())
            else -> {
                val text = `in`.nextString().trim()
                text.toIntOrNull()?.let { values.getOrNull(it) }
                    ?: values.firstOrNull { it.name.equals(text, ignoreCase = true) }
            }
        }
    }

    @Throws(IOException::class)
    override fun write(out: JsonWriter, value: E?) {
        if (value == null) {
            out.nullValue()
        } else {
            out.value(value.ordinal.toLong())
        }
    }
}
