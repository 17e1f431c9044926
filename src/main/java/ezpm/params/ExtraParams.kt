package ezpm.params

/**
 * The extra parameters that CommonServiceImpl.getExtraParams hands to Flutter, written from that one
 * call site (nothing calls getExtraParams through CommonService, and no file shows
 * which parameters it would carry).
 */
object ExtraParams {

    // Its contents are in no file: an empty map, the plain empty value of the declared type.
    @JvmStatic
    fun get(): HashMap<String, String?> = HashMap()
}
