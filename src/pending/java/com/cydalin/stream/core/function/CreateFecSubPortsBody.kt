/*
 * Creates FEC sub-ports on fecMediaPlayer for one correction type, stores their handles in
 * fecSubPorts and binds each created port to its play view's surface texture. It reports whether
 * every create call gave a handle. Type 0 creates a port for every slot and places each one with
 * its pair from fecMovePositions. The other types create only slot 0, and some of them also set
 * rotation or animation state. A handle of -1 marks a failed create, and the rest of that branch
 * still runs after it.
 */
package com.cydalin.stream.core.function

import com.cydalin.common.LogHelper

internal suspend fun FecFunction.createFecSubPortsBody(
    fecCorrectType: Int,
    fecPlaceType: Int
): Boolean {
    // A value other than -1 in slot 0 means ports already exist, so the call does nothing and
    // reports success, as it does when there is no player.
    if (fecMediaPlayer == null || fecSubPorts[0] != -1) {
        return true
    }
    // Clears displayEx before any port is created.
    if (fecMediaPlayer?.displayEx != null) {
        fecMediaPlayer?.displayEx = null
    }
    var isSuccess = true
    LogHelper.d("PlayerMW_Stream") {
        "createFEC fecCorrectType=$fecCorrectType fecPlaceType=$fecPlaceType"
    }
    // Types not listed here, such as 6 or 7, create nothing, and the result stays true.
    when (fecCorrectType) {
        9 -> {
            fecSubPorts[0] =
                fecMediaPlayer?.createFEC(fecPlaceType, fecCorrectType) ?: -1
            if (fecSubPorts[0] == -1) {
                isSuccess = false
            }
            // The surface is bound even when the create failed, so the binding uses handle -1.
            setFecSurface(0, fecPlayViews[0]?.surfaceTexture, true).execute()
            startFish3DAnimation(0)
        }

        4, 5, 8 -> {
            fecSubPorts[0] =
                fecMediaPlayer?.createFEC(fecPlaceType, fecCorrectType) ?: -1
            if (fecSubPorts[0] == -1) {
                isSuccess = false
            }
            setFish3DRotate(0)
            setFecSurface(0, fecPlayViews[0]?.surfaceTexture, true).execute()
        }

        3 -> {
            if (isArc) {
                latFlag = true
                // In the arc case, type 3 is created as type 8. This branch also sets latFlag and
                // scaleAnimFlag = 1 and starts animationType at 100 of 100.
                fecSubPorts[0] =
                    fecMediaPlayer?.createFEC(
                        fecPlaceType,
                        8
                    ) ?: -1
                if (fecSubPorts[0] == -1) {
                    isSuccess = false
                }
                scaleAnimFlag = 1
                setFish3DRotate(0)
                fecMediaPlayer?.setAnimation(fecSubPorts[0], animationType, 100, 100)
                setFecSurface(0, fecPlayViews[0]?.surfaceTexture, true).execute()
            } else {
                fecSubPorts[0] =
                    fecMediaPlayer?.createFEC(fecPlaceType, fecCorrectType) ?: -1
                if (fecSubPorts[0] == -1) {
                    isSuccess = false
                }
                setFecSurface(0, fecPlayViews[0]?.surfaceTexture, true).execute()
            }
        }

        1, 2 -> {
            fecSubPorts[0] =
                fecMediaPlayer?.createFEC(fecPlaceType, fecCorrectType) ?: -1
            if (fecSubPorts[0] == -1) {
                isSuccess = false
            }
            setFecSurface(0, fecPlayViews[0]?.surfaceTexture, true).execute()
        }

        0 -> {
            // Each slot gets its own port. Slot 2, for example, passes fecMovePositions[2][0] and
            // [2][1] as the fifth and sixth parameters.
            repeat(fecSubPorts.size) {
                fecSubPorts[it] =
                    fecMediaPlayer?.createFEC(
                        fecPlaceType,
                        fecCorrectType
                    ) ?: -1
                if (fecSubPorts[it] != -1) {
                    val result = fecMediaPlayer?.setParamFEC(
                        fecSubPorts[it],
                        8,
                        0f,
                        0f,
                        fecMovePositions[it][0],
                        fecMovePositions[it][1],
                        0f,
                        0f,
                        0f,
                        0f
                    )
                    // A failed setParamFEC is only logged; the surface is still bound and
                    // isSuccess is left unchanged.
                    if (result != true) {
                        LogHelper.d("PlayerMW_Stream", "setParamFEC $it return fail")
                    }
                    setFecSurface(it, fecPlayViews[it]?.surfaceTexture, true).execute()
                } else {
                    // Only a failed create marks the whole call as failed.
                    isSuccess = false
                }
            }
            // A failed line show mode is also only logged and does not change the result.
            val result = fecMediaPlayer?.setPTZoutLineShowMode(0)
            if (result != true) {
                LogHelper.d("PlayerMW_Stream", "setPTZLineShowMode return fail")
            }
        }
    }
    return isSuccess
}
