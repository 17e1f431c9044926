package com.cydalin.common

import com.cydalin.param.model.PlayAccountInfo
import kotlinx.coroutines.launch

/**
 * The stream tokens of one account. The stream client asks for a token (through its token
 * listener) whenever a stream needs one, and each token serves one stream. The handler keeps a
 * pool that it fills from the server ([com.cydalin.param.RemoteParam.getTokenList]) and stores
 * under the account's key in [GlobalHolder.streamTokens], so tokens fetched before a restart are
 * used first.
 */
class AccountHandler private constructor(val accountInfo: PlayAccountInfo) {

    companion object {
        /** How many tokens one server request asks for. */
        private const val FETCH_COUNT = 20

        /** With fewer tokens than this left, a refill starts in the background. */
        private const val REFILL_THRESHOLD = 5

        private val handlers = HashMap<String, AccountHandler>()

        /** The handler of [accountInfo]; null for no account or an account without a key. */
        @JvmStatic
        @Synchronized
        fun getAccountHandler(accountInfo: PlayAccountInfo?): AccountHandler? {
            val info = accountInfo ?: return null
            val key = info.key ?: return null
            return handlers.getOrPut(key) { AccountHandler(info) }
        }

        /** The handler of the logged-in account; null when no account is logged in. */
        @JvmStatic
        fun getAccountHandler(): AccountHandler? = getAccountHandler(GlobalHolder.accountInfo)

        /**
         * The handler of the account whose session is [sessionId] (the key the stream client asks
         * with); null when no known account has that session.
         */
        @JvmStatic
        @Synchronized
        fun getAccountHandler(sessionId: String): AccountHandler? {
            handlers.values.firstOrNull { it.accountInfo.sessionId == sessionId }?.let { return it }
            val current = GlobalHolder.accountInfo ?: return null
            return if (current.sessionId == sessionId) getAccountHandler(current) else null
        }

        /** Forgets every handler (on logout); the next request builds them anew. */
        @JvmStatic
        @Synchronized
        fun clearAccountHandler() {
            handlers.clear()
        }
    }

    private val lock = Any()

    private val storeKey: String = accountInfo.key ?: ""

    /** The tokens not handed out yet, in the order they came from the server. */
    private val tokens: LinkedHashSet<String> =
        LinkedHashSet(GlobalHolder.streamTokens.decodeStringSet(storeKey, emptySet()) ?: emptySet())

    /** True while a background refill runs, so two refills never overlap. */
    private var refilling = false

    /**
     * Hands out one token, or null when the pool is empty and the server gives none. An empty pool
     * is refilled on the caller's thread (the stream client waits for its token); a pool running
     * low is refilled in the background.
     */
    fun fetchTokens(): String? {
        synchronized(lock) {
            if (tokens.isEmpty()) {
                requestTokens()
            }
            val token = tokens.firstOrNull() ?: return null
            tokens.remove(token)
            save()
            if (tokens.size < REFILL_THRESHOLD) {
                fetchMoreTokens(false)
            }
            return token
        }
    }

    /**
     * Refills the pool in the background: always when [force] is set (after login or a long
     * stay in the background), otherwise only when it runs low.
     */
    fun fetchMoreTokens(force: Boolean) {
        synchronized(lock) {
            if (refilling || (!force && tokens.size >= REFILL_THRESHOLD)) return
            refilling = true
        }
        GlobalHolder.ioScope.launch {
            try {
                synchronized(lock) { requestTokens() }
            } finally {
                synchronized(lock) { refilling = false }
            }
        }
    }

    /** Drops every token of the account (the server refused one), here and in the store. */
    fun clearTokens() {
        synchronized(lock) {
            tokens.clear()
            save()
        }
    }

    /** Asks the server for [FETCH_COUNT] tokens and adds them to the pool; called under [lock]. */
    private fun requestTokens() {
        val ret = GlobalHolder.remoteParam.getTokenList(accountInfo, FETCH_COUNT)
        if (ret.error != -1) {
            LogHelper.e("PlayerMW", "getTokenList errorCode:" + ret.error)
            return
        }
        ret.result?.let {
            tokens.addAll(it)
            save()
        }
    }

    private fun save() {
        GlobalHolder.streamTokens.encode(storeKey, tokens)
    }
}
