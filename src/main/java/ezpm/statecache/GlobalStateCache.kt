package ezpm.statecache

/**
 * One cached keyed entry of the signed-in session. Written from its caller (LoginServer's logout,
 * which resets every field together so that no stale key/value pair survives into the next
 * session); no file shows what fills it, so the fields hold any value.
 */
object GlobalStateCache {

    @JvmField
    var cachedEntry: Any? = null

    @JvmField
    var loaded: Boolean = false

    @JvmField
    var cachedKey: Any? = null

    @JvmField
    var cachedValue: Any? = null

    @JvmField
    var cachedExtra: Any? = null
}
