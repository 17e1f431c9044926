/*
 * Pairs a version string with a patch number; DEFAULT is "1.6.0" with patch 0.
 */
package app.lazyholder

class ProtocolVersion
    (val major: String, val patch: Int) {
    companion object {
        val DEFAULT = ProtocolVersion("1.6.0", 0)
    }
}
