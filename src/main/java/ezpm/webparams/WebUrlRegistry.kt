package ezpm.webparams

/**
 * Web page addresses registered for the message centre. The application walks this list at start;
 * nothing registers one, so it stays empty.
 */
object WebUrlRegistry {
    @JvmField
    val items: MutableList<Any?> = ArrayList()
}
