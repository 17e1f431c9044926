package ezpm.http

import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder as Encoder2
import kotlinx.serialization.KSerializer as Serializer
import ezpm.util.AppContext
import io.ktor.http.Url

/**
 * [Serializer] for [Url], written as its string form.
 */
object UrlSerializer : Serializer<Url> {

    /**
     * The descriptor is a primitive string. Round trips depend on Ktor's Url(String) accepting the
     * text that Url.toString produces.
     */
    override val descriptor = AppContext.primitiveDescriptor("io.ktor.http.Url", PrimitiveKind.STRING)

	override fun deserialize(decoder: Decoder): Url = 
		Url(decoder.decodeString())

    override fun serialize(encoder: Encoder2, value: Url) {
        encoder.encodeString(value.toString())
    }
}
