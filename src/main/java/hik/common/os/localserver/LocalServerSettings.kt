/*
 * Global switches read by the local server: a fixed debug port, and skipping digest auth and
 * HTTPS.
 */
package hik.common.os.localserver

object LocalServerSettings {

    var debugPort = false

    var ignoreDigestAuth = false
}
