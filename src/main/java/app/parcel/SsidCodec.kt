package app.parcel

/**
 * The SSID decoding that ContentHelpers.ssidEquals applies to its first argument before its second
 * comparison. Its operation does not decode: the encoding it reverses is in no file.
 */
object SsidCodec {

    /**
     * Gives [ssid] as given (the encoding is in no file), so the caller's second comparison repeats
     * its first and ends in its own no-match answer (false).
     */
    @JvmStatic
    fun decode(ssid: String): String = ssid
}
