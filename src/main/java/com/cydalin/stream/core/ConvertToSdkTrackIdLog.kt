/*
 * Builds the message that a streamId has no mapped trackId by passing a seeded builder, the suffix
 * and streamId to BuilderUtils.appendStringInt.
 */
package com.cydalin.stream.core

import unnamed.CommonUtils2 as BuilderUtils

internal class ConvertToSdkTrackIdLog(private val streamId: Int) : () -> String? {
    override fun invoke(): String? {
        return BuilderUtils.appendStringInt(
            StringBuilder("convertToTrackId streamId="),
            " no mapped trackId",
            streamId
        )
    }
}
