/*
 * Reports a failed player operation. A mid-ware error is stored as the global last error before
 * the player converts it. The converted error then reaches the listener through a play or an
 * operate callback, chosen by op type.
 */
package hik.common.os.playersdk.stream.ez.device.abs

import hik.common.os.errorcode.management.ErrorEntity
import hik.common.os.errorcode.management.ErrorEnum
import hik.common.os.errorcode.management.ErrorManager

/**
 * Describe:发送错误
 *
 */
internal class SendErrorRunnable(private val error: ErrorEntity,
                                 private val opType: Int,
                                 private val player: AbsEzDevicePlayer,
                                 private val isAlreadyPlayingBeforeError:Boolean):Runnable{

    override fun run() {
        // Only OblatixMidWare errors are stored as lastError, and before conversion.
        if (error.errorEnum == ErrorEnum.OblatixMidWare) {
            ErrorManager.getInstance().setLastError(error)
        }
        // Only op types 0 and 6 clear the starting flag, and they do so before the listener is
        // told.
        if (opType == 0 || opType == 6) {
            player.mIsStarting.set(false)
        }
        val convertedError = player.convertError(opType, error, isAlreadyPlayingBeforeError)
        // Op type 0 goes to didPlayFail; every other type, 6 included, goes to didOperateFail with
        // its type.
        if (opType == 0) {
            player.listener?.didPlayFail(player, convertedError)
        } else {
            player.listener?.didOperateFail(player, opType, convertedError)
        }
    }

}
