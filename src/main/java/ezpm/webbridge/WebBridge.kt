package ezpm.webbridge

/**
 * The bridge through which CommonServiceImpl's "messageAssetTransferChanged" event runs a script in
 * the H5 page, written from that one call site (no file registers a web view with it
 * or shows which page would run the script).
 */
class WebBridge private constructor() {

    // Its effect is in no file (no web view is handed to this bridge anywhere): does nothing.
    fun evaluate(script: String) {
    }

    companion object {
        @JvmStatic
        val instance: WebBridge = WebBridge()
    }
}
