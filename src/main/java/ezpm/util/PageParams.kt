package ezpm.util

/**
 * A page link taken apart: the page it names (null when the link names none) and its parameters.
 */
data class PageParams(val pageName: String?, val params: Map<String, Any?>)
