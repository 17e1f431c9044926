/*
 * Builds the setEnableSuperEyeEffect log line; strictSync is printed under the label isSync, and a
 * null result prints as null.
 */
package com.cydalin.stream.core

import ezpm.builder.Helpers

/**
 * setSuperEyeEffect 日志输出
 * */

internal fun PlayCore.setSuperEyeEffectMessage(
    enable: Boolean,
    keepEffect: Boolean,
    strictSync: Boolean,
    result: Int?,
): String {
    return buildString {
        Helpers.appendCoreHash(this@setSuperEyeEffectMessage, this, " setEnableSuperEyeEffect enable=")
        append(enable)
        append(" keepEffect=").append(keepEffect)
        append(" isSync=").append(strictSync)
        append(" result=").append(result)
    }
}
