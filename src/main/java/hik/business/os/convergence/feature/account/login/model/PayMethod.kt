/*
 * Maps payment methods to the string codes used in JSON. Gson goes through PayMethodAdapter, so
 * each enum is written and read as its code rather than its name.
 */
package hik.business.os.convergence.feature.account.login.model

import com.google.gson.TypeAdapter
import com.google.gson.annotations.JsonAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter

@JsonAdapter(PayMethodAdapter::class)
enum class PayMethod(val value: String) {
    Online("0"),
    License("1"),
    All("2"),
    None("-1");

    companion object {
        /**
         * Unknown codes fall back to None, so "7" gives None instead of throwing.
         */
        fun from(value: String): PayMethod {
            return PayMethod.values().firstOrNull { it.value == value } ?: None
        }

        /**
         * Turns an enum name into its code, for example "License" into "1". Any other text,
         * including a code such as "1", is returned unchanged.
         */
        fun toValue(payMethod: String) = when(payMethod){
            "Online" -> Online.value
            "All" -> All.value
            "None" -> None.value
            "License" -> License.value
            else -> payMethod
        }
    }
}

private class PayMethodAdapter : TypeAdapter<PayMethod>() {
    override fun read(reader: JsonReader): PayMethod {
        return PayMethod.from(reader.nextString())
    }

    override fun write(out: JsonWriter, value: PayMethod) {
        out.value(value.value)
    }
}
