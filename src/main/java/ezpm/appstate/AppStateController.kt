package ezpm.appstate

/**
 * The app-state controller that CommonServiceImpl.clearAppState updates with false, written from that
 * one call site (nothing calls clearAppState through CommonService, and no file reads
 * the state it would set).
 */
object AppStateController {

    // Its effect is in no file: does nothing.
    @JvmStatic
    fun update(state: Boolean) {
    }
}
