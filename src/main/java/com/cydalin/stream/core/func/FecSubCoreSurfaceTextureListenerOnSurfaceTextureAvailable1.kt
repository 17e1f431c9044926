/*
 * Supplies a log line, built when invoked, for a surface texture becoming available, with its
 * width and height.
 */
package com.cydalin.stream.core.func

internal class FecSubCoreSurfaceTextureListenerOnSurfaceTextureAvailable1(private val core: FecSubCore, private val width: Int, private val height: Int) : () -> String {
    override fun invoke(): String = "${core.logPrefix} onSurfaceTextureAvailable $width $height"

}
