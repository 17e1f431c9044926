package ezpm.url

/**
 * The base URL handed to the cloud client's default request (app.lazy.LazyValueProvider kind 20:
 * `BaseUrlProvider(LazyValueProvider(22), 13)`, the cached cloud URL). Written from that call site:
 * it gives the wrapped provider's value each time it is asked, so the current URL is used.
 */
class BaseUrlProvider(private val source: () -> Any?, private val kind: Int) : () -> Any? {
    override fun invoke(): Any? = source()
}
