@file:JvmName("NetServerInfo")

package ezpm.onehikid

/**
 * Called by BiometricEntryActivity right before it shows the biometric login-failed dialog, written
 * from that one call site: it passes nothing and reads no result, and no file shows what server
 * information it would fetch or where it would go.
 */
// Its effect is in no file: does nothing.
fun fetchNetServerInfo() {
}
