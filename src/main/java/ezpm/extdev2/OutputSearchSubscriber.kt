/*
 * Updates only the presenter's current output from a search response, taking its first entry. It
 * does not touch the waiting dialog or rebuild the list, and its base is built without an
 * activity.
 */
package ezpm.extdev2

import com.hikvision.hikconnect.axiom2.extdev.extset.OutputModulePresenter
import com.hikvision.hikconnect.axiom2.http.bean.OutputConfigSearchResp
import ezpm.subscriber.BaseISAPISubscriber

class OutputSearchSubscriber(private val presenter: OutputModulePresenter) : BaseISAPISubscriber<OutputConfigSearchResp>() {
    override fun onNext(t: OutputConfigSearchResp) {
        // A null at any step of the chain, or an empty list, leaves output null.
        val output = t.OutputSearch?.List?.firstOrNull()?.Output
        // A response with no output keeps the previous currentOutputInfo.
        if (output != null) {
            presenter.currentOutputInfo = output
        }
    }
}
