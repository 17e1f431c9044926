/*
 * Keeps one process-wide mutable map of string tracking entries in a singleton.
 */
package hik.common.os.videoplayer.analytics

object AnalyticsManager {
    val trackInfoMap: MutableMap<String, String> = mutableMapOf()
}
