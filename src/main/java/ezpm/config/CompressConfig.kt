package ezpm.config

/**
 * The image-compress plugin's switch for its own diagnostics: when on, the compress tasks print
 * the stack traces of their failures and the debug log renders its messages. Off unless the host
 * turns it on.
 */
object CompressConfig {

    @JvmStatic
    var showLog: Boolean = false
}
