package com.cydalin.stream.core

import ezpm.builder.Helpers

/**
 * Log supplier for setSuperEyeEffect: the requested flags and the SDK's return value (null when
 * there is no player).
 */
internal class SuperEyeEffectLog(
    private val core: PlayCore,
    private val enable: Boolean,
    private val keepEffect: Boolean,
    private val strictSync: Boolean,
    private val ret: Int?
) : () -> String {
    override fun invoke(): String = buildString {
        Helpers.appendCoreHash(core, this, " setSuperEyeEffect ")
        append(enable)
        append(' ')
        append(keepEffect)
        append(' ')
        append(strictSync)
        append(" ret=")
        append(ret)
    }
}
