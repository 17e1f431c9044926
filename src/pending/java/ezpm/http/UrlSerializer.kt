package ezpm.http

import ezpm.descriptor.SerialKinds
import ezpm.serial.Decoder
import ezpm.serial.Encoder2
import kotlinx.serialization.KSerializer as Serializer
import ezpm.util.AppContext
import ezpm.util4.AppHelpers
import io.ktor.http.Url

/**
 * [Serializer] for [Url], written as its string form.
 */
object UrlSerializer : Serializer<Url> {

    /**
     * The descriptor is a primitive string. Round trips depend on parseUrl accepting the text that
     * Url.toString produces.
     */
    override val descriptor = AppContext.primitiveDescriptor("io.ktor.http.Url", SerialKinds.STRING)

	override fun deserialize(decoder: Decoder): Url = 
		AppHelpers.parseUrl(decoder.decodeString())

    override fun serialize(encoder: Encoder2, value: Url) {
        encoder.encodeString(value.toString())
    }
}
