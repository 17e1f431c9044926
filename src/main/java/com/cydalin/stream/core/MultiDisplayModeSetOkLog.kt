/*
 * Builds the success message for setting the multi display mode: the appendCoreHash output, " ok"
 * and value go to BuilderUtils.appendStringInt.
 */
package com.cydalin.stream.core

import ezpm.builder.Helpers
import unnamed.CommonUtils2 as BuilderUtils

internal class MultiDisplayModeSetOkLog(
    private val core: PlayCore,
    private val value: Int
) : Function0<String?> {
    override fun invoke(): String? {
        return BuilderUtils.appendStringInt(StringBuilder().also {
            Helpers.appendCoreHash(core, it, " multiDisplayMode set ")
        }, " ok", value)
    }
}
