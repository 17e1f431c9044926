/*
 * Handles the reply to an add-subsystem request. On error it closes the waiting dialog. On success
 * it records the new id in the presenter's SubSystem resource index and posts a delayed message to
 * the presenter's handler.
 */
package hik.common.os.axalarmmodule.main.subsystem

import android.os.Message
import hik.common.os.axalarmmodule.http.api.AXEcoSubscriber
import hik.common.os.axalarmmodule.main.SystemDeviceContract
import hik.common.os.axalarmmodule.main.SystemDevicePresenter

/**
 * 添加分区请求订阅
 */
internal class AddSubsysSubscriber(
    private val name: String,
    private val subsystemId: Int,
    private val presenter: SystemDevicePresenter,
    view: SystemDeviceContract.View,
    tag: String
) : AXEcoSubscriber<Unit>(view, deviceSerial = tag) {
    override fun onError(throwable: Throwable) {
        super.onError(throwable)
        presenter.view.dismissWaitingDialog()
    }

    override fun onNext(t: Unit) {
        //发2秒延时消息
        val msg: Message = Message.obtain()
        msg.what = 1
        msg.obj = name
        // The message carries the name in obj and the id in arg1, so the handler can use them once
        // the delay ends.
        msg.arg1 = subsystemId

        val index =
            presenter.dataManager.resourceList.firstOrNull { it.rid == "SubSystem" }?.index

        if (index != null) {
            // Ids are kept as strings and duplicates are skipped. The list is re-sorted
            // numerically: adding "10" to ["1","9"] gives [1,9,10], where a string sort would give
            // [1,10,9].
            if (!index.contains(subsystemId.toString())) {
                index.add(subsystemId.toString())
                if (index.size > 1) {
                    index.sortWith(compareBy { it.toInt() })
                }
            }
            // arg2 tells the handler whether a SubSystem resource entry was found (1) or not (0).
            msg.arg2 = 1
        } else {
            msg.arg2 = 0
        }
        presenter.handler.sendMessageDelayed(msg, 2000)
    }
}
