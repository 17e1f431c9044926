/*
 * Logs the auto detected file type; holding the Ref.ObjectRef instead of its value means element
 * is read at invoke time and may be null.
 */
package com.cydalin.stream.core

import com.ez.player.EZMediaPlayer
import ezpm.builder.Helpers
import kotlin.jvm.internal.Ref

internal class InitSdkObjectFileTypeLog(
    private val core: PlayCore,
    private val fileType: Ref.ObjectRef<EZMediaPlayer.UrlType?>
) : () -> String? {
    override fun invoke(): String? {
        return buildString {
            Helpers.appendCoreHash(core, this, " initSdkObject autoDetectFileType result=")
            append(fileType.element)
        }
    }
}
