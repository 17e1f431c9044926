/*
 * Formats the debug line for a play-window switch: the core hash with " switchPlayWindow ", then
 * both play ids separated by a space.
 */
package com.cydalin.stream.core

import ezpm.builder.Helpers

internal class SwitchPlayWindowLog(private val core: PlayCore,
                                   private val playId1: Int,
                                   private val playId2: Int) : () -> String {
    override fun invoke(): String {
        val builder = StringBuilder()
        Helpers.appendCoreHash(core, builder, " switchPlayWindow ")
        return builder.append(playId1).append(' ').append(playId2).toString()
    }
}
