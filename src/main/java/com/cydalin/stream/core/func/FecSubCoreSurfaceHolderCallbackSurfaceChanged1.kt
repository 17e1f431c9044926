/*
 * Supplies a log line, built when invoked, for a surface holder change with its new width and
 * height.
 */
package com.cydalin.stream.core.func

internal class FecSubCoreSurfaceHolderCallbackSurfaceChanged1(private val core: FecSubCore, private val width: Int, private val height: Int) : () -> String {
    override fun invoke(): String = "${core.logPrefix} surfaceChanged $width $height"

}
