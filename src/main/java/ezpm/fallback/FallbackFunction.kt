package ezpm.fallback

import io.reactivex.functions.Function

/**
 * The error end of FetchChannels' box verify-code request (kind 11), written from that call site:
 * a failed request gives "", the same value the chain uses when there is no box, so the zip goes on
 * without a proxy verify code (as ActionHelper(10) gives true for the stream-format request beside it).
 */
class FallbackFunction(@JvmField val kind: Int) : Function<Throwable, Any> {

    override fun apply(error: Throwable): Any = ""
}
