/*
 * Supplies a log line, built when invoked, for a play surface texture size change, with the core's
 * index and new dimensions.
 */
package com.cydalin.stream.core.func

internal class FecSubCorePlaySurfaceTextureListenerOnSurfaceTextureSizeChanged1(private val core: FecSubCore, private val width: Int, private val height: Int) : () -> String {
    override fun invoke(): String = "${core.logPrefix} onPlaySurfaceTextureSizeChanged ${core.index} $width $height"

}
