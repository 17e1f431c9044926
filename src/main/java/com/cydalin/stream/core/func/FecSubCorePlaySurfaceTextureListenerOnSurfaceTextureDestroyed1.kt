/*
 * Supplies a log line, built when invoked, for play surface texture destruction, including the
 * core's index.
 */
package com.cydalin.stream.core.func

internal class FecSubCorePlaySurfaceTextureListenerOnSurfaceTextureDestroyed1(private val core: FecSubCore) : () -> String {
    override fun invoke(): String = "${core.logPrefix} onPlaySurfaceTextureDestroyed ${core.index}"

}
