/*
 * Immutable record of one encryption operation with its time, source backup state and target
 * encryption state. toString prints it as MmkvRekeyMarker.
 */
package ezpm.storage

import com.renvino.hzkv.MmkvBackupSourceState
import com.renvino.hzkv.MmkvEncryptionOperation
import com.renvino.hzkv.MmkvEncryptionState

internal data class RekeyMarker(
    val timestampMillis: Long,
    val operation: MmkvEncryptionOperation,
    val sourceState: MmkvBackupSourceState,
    val targetState: MmkvEncryptionState,
) {
    override fun toString(): String =
        "MmkvRekeyMarker(timestampMillis=$timestampMillis, operation=$operation, sourceState=$sourceState, targetState=$targetState)"
}
