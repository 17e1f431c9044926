/*
 * Wraps a player private info in an OblatixTargetInfo and queues it in tempPlayAdditionalInfos;
 * wrappers with no items are skipped.
 */
package com.cydalin.stream.core

import com.ez.player.EZMediaPlayer
import com.cydalin.stream.listener.PlayAdditionalInfo

fun PlayCore.addTempPlayAdditionalInfo(privateInfo: EZMediaPlayer.CydaLinPrivateInfo) {
    PlayAdditionalInfo.OblatixTargetInfo(privateInfo).takeIf {
        it.items.isNotEmpty()
    }?.also {
        tempPlayAdditionalInfos.add(it)
        // Keep only the 20 most recent entries
        while (tempPlayAdditionalInfos.size > 20) {
            // removeFirst drops the oldest entry, so with 20 held, adding a 21st evicts the first
            // one added.
            tempPlayAdditionalInfos.removeFirst()
        }
    }
}
