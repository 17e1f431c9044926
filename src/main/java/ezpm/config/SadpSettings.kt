package ezpm.config

/**
 * The SADP data-callback mode that SadpServer reads after a successful start: the data callback
 * is registered only in mode 1. No file sets it, so it stays 0 (callback not registered).
 */
object SadpSettings {
    @JvmStatic
    var dataCallbackMode: Int = 0
}
