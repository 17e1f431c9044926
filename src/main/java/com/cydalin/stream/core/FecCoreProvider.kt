/*
 * Each invoke creates a new FecCore for the held core; no instance is cached.
 */
package com.cydalin.stream.core

import com.cydalin.stream.core.func.FecCore

internal class FecCoreProvider(private val core: PlayCore) : () -> FecCore {
    override fun invoke(): FecCore {
        return FecCore(core)
    }
}
