/*
 * Maps serialized remote key linkage settings into four optional lists of entries, each pairing a
 * numeric key with a function string.
 */
package hik.common.os.alarm.usecase.dto.otap

import kotlinx.serialization.Serializable

/**
 * Every property defaults to null, so a missing list or field decodes as null instead of failing.
 */
@Serializable
data class RemoteLinkageParams(
    val singleKeys: List<SingleKeysBean>? = null,
    val combKeys: List<CombKeysBean>? = null,
    val disarmKeys: List<DisarmKeysBean>? = null,
    val armKeys: List<ArmKeysBean>? = null
) {
    @Serializable
    data class ArmKeysBean(
        val keyID: Int? = null,
        val singleFunction: String? = null
    )

    /**
     * Unlike the other three entry types, this one reads fields named combKey and combFunction.
     */
    @Serializable
    data class CombKeysBean(
        val combKey: Int? = null,
        val combFunction: String? = null
    )

    @Serializable
    data class DisarmKeysBean(
        val keyID: Int? = null,
        val singleFunction: String? = null
    )

    @Serializable
    data class SingleKeysBean(
        val keyID: Int? = null,
        val singleFunction: String? = null
    )
}
