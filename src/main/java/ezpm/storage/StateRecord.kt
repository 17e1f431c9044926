/*
 * Pairs an encryption state with a key generation and a timestamp. toString labels it
 * MmkvStateRecord.
 */
package ezpm.storage

import com.renvino.hzkv.MmkvEncryptionState

data class StateRecord(
    val state: MmkvEncryptionState,
    val keyGeneration: Int,
    val timestampMillis: Long,
) {
    override fun toString(): String =
        "MmkvStateRecord(state=$state, keyGeneration=$keyGeneration, timestampMillis=$timestampMillis)"
}
