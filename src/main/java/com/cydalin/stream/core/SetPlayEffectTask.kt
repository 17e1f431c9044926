/*
 * Checks an effect value against its range, applies it to the player if one exists, and tracks
 * applied effects in bPlayEffects. Without a player, the request is only recorded and reported as
 * success.
 */
package com.cydalin.stream.core

import com.cydalin.stream.PlayEffect

/**
 * setPlayEffect 任务
 * @param effect 特效类型
 * @param value 特效值
 * @return 是否设置成功
 * */
internal suspend fun PlayCore.setPlayEffectTask(
    effect: PlayEffect,
    value: Float,
) : Boolean {
    // NONE skips the range check; for any other effect, an out-of-range value returns false before
    // any state changes.
    if (effect != PlayEffect.NONE && (value < effect.minValue || value > effect.maxValue)) {
        return false
    }
    return if (ezMediaPlayer != null) {
        if (effect == PlayEffect.NONE) {
            // NONE resets each tracked effect to 0, then drops the map.
            bPlayEffects?.forEach { (effectType, _) ->
                ezMediaPlayer?.setImagePostProcessParameter(effectType.getInnerType(), 0f)
            }
            bPlayEffects = null
            // 刷新画面
            refreshPlay(0).execute()
            true
        } else {
            // Only a 0 return from the player is success; only then is the value recorded and the
            // frame refreshed.
            if (ezMediaPlayer?.setImagePostProcessParameter(effect.getInnerType(), value) == 0) {
                (bPlayEffects ?: HashMap<PlayEffect, Float>().also { bPlayEffects = it })[effect] = value
                refreshPlay(0).execute()
                true
            } else {
                false
            }
        }
    } else {
        if (effect == PlayEffect.NONE) {
            bPlayEffects = null
        } else {
            (bPlayEffects ?: HashMap<PlayEffect, Float>().also { bPlayEffects = it })[effect] = value
        }
        true
    }
}
