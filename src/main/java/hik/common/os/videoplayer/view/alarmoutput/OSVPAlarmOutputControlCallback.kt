package hik.common.os.videoplayer.view.alarmoutput

import hik.common.os.errorcode.management.ErrorEntity
import hik.common.os.videoplayer.view.base.BaseCompControlCallback

/**
 * Only the three set callbacks have empty defaults; the rest must be implemented.
 * updateOutputListStatus is the failure path despite its name.
 */
interface OSVPAlarmOutputControlCallback : BaseCompControlCallback {
    /**
     * 出力ステータスの取得に成功した後のコールバック。
     */
    fun onGetOutputListStatus()

    /**
     * 出力ステータスの取得に失敗した後のコールバック。
     * @param error 出力ステータスの取得に失敗しました:
     */
    fun updateOutputListStatus(error: ErrorEntity)

    /**
     * 出力操作時のコールバック。
     * @param outputId 出力ID
     * @param isOn 出力をオンにするかどうか
     */
    fun onOutputOperate(outputId: String, isOn: Boolean)

    /**
     * 出力が開始された後にコールバック。
     */
    fun onAlarmOutSetStart() {}

    /**
     * 出力が停止された後にコールバック。
     */
    fun onAlarmOutSetStop() {}

    /**
     * 出力に失敗した後のコールバック。
     */
    fun onAlarmOutSetFailed() {}

    /**
     * An operation on the output outputId has been sent and is waiting for the device.
     */
    fun onOutputOperateStart(outputId: String) {}

    /**
     * The operation on the output outputId has finished, whatever its result.
     */
    fun onOutputOperateEnd(outputId: String) {}
}
