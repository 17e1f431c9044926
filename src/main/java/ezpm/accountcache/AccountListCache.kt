package ezpm.accountcache

/**
 * The account list cache that LoginServer.clearLoginInfoCache empties on logout, looked up in Koin
 * (written from that call site). No Koin module in any file provides it, so that lookup fails and
 * LoginServer's runCatching leaves the list alone.
 */
interface AccountListCache {
    fun update(accounts: List<Any>)
}
