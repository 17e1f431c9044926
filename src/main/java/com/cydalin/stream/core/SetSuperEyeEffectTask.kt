/*
 * Switches the super eye effect on the core's ezMediaPlayer. Only when the player returns 0 does
 * it store the new flag, bind or clear the SDK surface at slot 3 and reset zoom; any other result
 * raises PlayerException.
 */
package com.cydalin.stream.core

import com.ez.player.EZMediaPlayer
import com.cydalin.common.LogHelper
import com.cydalin.error.PlayerException

/**
 * 设置超级眼效果，失败时抛出 PlayerException。
 */
internal suspend fun PlayCore.setSuperEyeEffect(enable: Boolean, keepEffect: Boolean, strictSync: Boolean) {
    // This check runs before the same-state check, so an inactive core throws even when the flag
    // would not change.
    if (!isActivating()) {
        throw PlayerException(9001)
    }
    if (isSuperEyeEffectEnable == enable) {
        return
    }
    val ret = ezMediaPlayer?.setEnableSuperEyeEffect(enable, 0, keepEffect, strictSync, EZMediaPlayer.PlayerDisplayId.DISPLAY_ID_E0)
    LogHelper.d("PlayerMW_Stream", SuperEyeEffectLog(this, enable, keepEffect, strictSync, ret))
    if (ret == 0) {
        isSuperEyeEffectEnable = enable
        if (enable) {
            // The slot 3 surface follows the flag: enabling passes playSurfaces[3], disabling
            // passes null.
            setSdkSurface(3, playSurfaces[3]).execute()
        } else {
            setSdkSurface(3, null).execute()
        }
        resetZoom(true)
    } else {
        // A null ret means there was no ezMediaPlayer, and that case is reported as 9001.
        throw PlayerException(ret ?: 9001)
    }
}
