/*
 * Holds header names mapped to values, with one shared empty instance.
 */
package app.network

data class NetworkHeaders(
    val data: Map<String, String>
) {
    companion object {
        @JvmField
        val EMPTY: NetworkHeaders = NetworkHeaders(mapOf())
    }
}
