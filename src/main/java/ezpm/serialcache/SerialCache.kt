package ezpm.serialcache

/**
 * The serial of the device whose add failed, as the add-fail page shows it; empty until the page
 * has been shown.
 */
object SerialCache {
    @JvmField
    var serial: String = ""
}
