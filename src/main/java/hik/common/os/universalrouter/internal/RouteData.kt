/*
 * Holds one route entry as an immutable pair of type and value strings.
 */
package hik.common.os.universalrouter.internal

data class RouteData(val type: String, val value: String)
