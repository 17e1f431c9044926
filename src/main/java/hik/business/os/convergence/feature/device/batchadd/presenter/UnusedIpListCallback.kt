/*
 * A JSONObject callback that hands each reply to the batch-add presenter under the name
 * getUnusedIPListCallback.
 */
package hik.business.os.convergence.feature.device.batchadd.presenter

import ezpm.batchadd.BatchAddPresenter as DeviceBatchAddPresenter
import kotlin.jvm.internal.Ref

import org.json.JSONObject

internal class UnusedIpListCallback(
    private val presenter: DeviceBatchAddPresenter,
    private val getIpListSequence: Ref.ObjectRef<String>
) : (JSONObject) -> Unit {
    override fun invoke(json: JSONObject) {
        // element is read on each call, so the sequence stored in the shared Ref when the reply
        // arrives is sent.
        presenter.sendJsonResult(json, "getUnusedIPListCallback", getIpListSequence.element)
    }
}
