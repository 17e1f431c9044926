package ezpm.http

import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.KSerializer
import ezpm.util.AppContext
import io.ktor.http.Url

/**
 * [KSerializer] for [Url], written as its string form.
 */
object UrlSerializer : KSerializer<Url> {

    /**
     * The descriptor is a primitive string. Round trips depend on Ktor's Url(String) accepting the
     * text that Url.toString produces.
     */
    override val descriptor = AppContext.primitiveDescriptor("io.ktor.http.Url", PrimitiveKind.STRING)

	override fun deserialize(decoder: Decoder): Url = 
		Url(decoder.decodeString())

    override fun serialize(encoder: Encoder, value: Url) {
        encoder.encodeString(value.toString())
    }
}
