/*
 * Receives a language and country pair to be logged for event tracking.
 */
package hik.common.os.langupdate

interface EventTrackingCallback {
    fun log(language: String, country: String)
}
