package ezpm.fallbacks

/**
 * The value an Rx chain returns in place of an error (the body of an onErrorReturn); [kind]
 * selects it.
 *
 * Kind 17: the NTP server / system time pair that DispatchFunction3 sends counts as not set
 * (false), as the zip of the two responses reports it when either one fails.
 */
class ErrorFallback(@JvmField val kind: Int) : (Throwable) -> Any? {

    override fun invoke(error: Throwable): Any? {
        return when (kind) {
            17 -> false
            else -> throw IllegalStateException("ErrorFallback: unknown kind $kind", error)
        }
    }
}
