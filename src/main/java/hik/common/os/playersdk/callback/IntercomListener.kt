package hik.common.os.playersdk.callback

import hik.common.os.errorcode.management.ErrorEntity
import hik.common.os.playersdk.IIntercom

/**
 * 对讲操作回调
 *
 */
interface IntercomListener {

    /**
     * 操作完成
     */
    fun onSuccess(intercom: IIntercom)

    /**
     * 操作失败
     *
     */
    fun onFail(intercom: IIntercom, error: ErrorEntity)
}
