package hik.business.os.convergence.app

/**
 * The debug kit's two switches (component/dokit/SwitchDataActivity reads and writes them; nothing
 * else reads them). Held for the running process only; no file gives a stored value or a
 * default, so both start off.
 */
class DebugSettings {
    var rootCheckEnabled: Boolean = false
    var sadpLogEnabled: Boolean = false
}
