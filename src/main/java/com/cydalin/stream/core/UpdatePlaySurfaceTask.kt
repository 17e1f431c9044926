/*
 * Applies a play-surface change according to updateType, a shared Ref.IntRef that is read when the
 * task runs, not when it is built. Type 1 first releases a FakeSurfaceTexture that is still held
 * as the current surface. It then either refreshes playback or resets zoom to scale 1. Type 2 only
 * refreshes, and any other value does nothing.
 */
package com.cydalin.stream.core

import com.cydalin.stream.view.FakeSurfaceTexture
import com.cydalin.stream.view.PlaySurface
import kotlinx.coroutines.CoroutineScope
import kotlin.jvm.internal.Ref

internal class UpdatePlaySurfaceTask(private val playSurface: PlaySurface?,
                                     private val updateType: Ref.IntRef,
                                     private val current: PlaySurface?,
                                     private val core: PlayCore,
                                     private val playId: Int) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // When the new surface is itself a placeholder, no player work is needed, so the task
        // returns before looking at updateType.
        if (playSurface?.rawSurface is FakeSurfaceTexture) {
            return
        }
        when (updateType.element) {
            1 -> {
                if (current?.rawSurface is FakeSurfaceTexture) {
                    core.releaseFakeSurface(playId)
                }
                if (core.getSwitch(3) == 1) {
                    core.refreshPlay(playId, false).enqueue(core.threadPool)
                } else {
                    // Play ids below 3 reset their own zoom; any higher id resets play id 0
                    // instead, so playId 5 resets 0.
                    if (playId < 3) {
                        core.zoomScaleInternal(playId, 1f, false, true)
                    } else {
                        core.zoomScaleInternal(0, 1f, false, true)
                    }
                }
            }
            // Type 2 queues a refresh and does not release the fake surface or touch zoom.
            2 -> {
                core.refreshPlay(playId, false).enqueue(core.threadPool)
            }
        }
    }
}
