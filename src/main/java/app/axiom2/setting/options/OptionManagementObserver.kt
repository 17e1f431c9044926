/*
 * Reports the result of an option-save request, with behaviour chosen by type. Type 0 only shows a
 * success toast. Any other type writes the presenter's delay and sounder times into the view and
 * into the presenter's selected values. Dismissing the waiting dialog depends on type: type 0 in
 * finally_, type 1 in onNext, onError and onComplete, other types only in onNext.
 */
package app.axiom2.setting.options

import android.view.View
import ezpm.subscriber.BaseISAPISubscriber
import app.util4.CommonUtils2
import com.hikvision.hikconnect.axiom2.R
import com.hikvision.hikconnect.axiom2.http.bean.BaseResponseStatusResp
import com.hikvision.hikconnect.axiom2.setting.system.fragment.OptionManagementFragment
import com.hikvision.hikconnect.axiom2.setting.system.fragment.OptionManagementPresenter

class OptionManagementObserver: BaseISAPISubscriber<BaseResponseStatusResp> {

    constructor(type: Int, fragment: OptionManagementFragment, presenter: OptionManagementPresenter) : super(fragment) {
        this.type = type
        this.presenter = presenter
    }

    val type: Int

    val presenter: OptionManagementPresenter

    override fun onNext(response: BaseResponseStatusResp) {
        when(type) {
            0 -> {
                presenter.view.showToast(R.string.saas_detail_permission_successed)
            }
            else -> {
                val view = presenter.view
                view.dismissWaitingDialog()
                // Each time is shown only when the presenter holds a value. A null one leaves its
                // text view hidden or unchanged and its selected value untouched.
                val currentDelayTime = presenter.permeterDelayTime
                if (currentDelayTime != null) {
                    // binding!! throws if the fragment's binding has already been cleared.
                    view.binding!!.delayTimeText.visibility = View.VISIBLE
                    view.binding!!.delayTimeText.text = CommonUtils2.formatDuration(currentDelayTime)
                    // The displayed value becomes the selected one, so after a successful save the
                    // shown, stored and selected times agree.
                    presenter.selectedDelayTime = presenter.permeterDelayTime
                }
                val currentSounderTime = presenter.sounderTime
                if (currentSounderTime != null) {
                    view.binding!!.sounderTimeText.visibility = View.VISIBLE
                    view.binding!!.sounderTimeText.text = CommonUtils2.formatDuration(currentSounderTime)
                    presenter.selectedSounderTime = presenter.sounderTime
                }
            }
        }
    }

    override fun onError(e: Throwable) {
        when(type) {
            // Type 1 dismisses its dialog here as well as in onNext and onComplete. Every type
            // still runs the base error handling first.
            1 -> {
                super.onError(e)
                presenter.view.dismissWaitingDialog()
            }
            else -> {
                super.onError(e)
            }
        }
    }

    override fun onComplete() {
        when(type) {
            // For type 1 the base onComplete is replaced entirely by the dismissal. Other types
            // keep the base behaviour.
            1 -> {
                presenter.view.dismissWaitingDialog()
            }
            else -> super.onComplete()
        }
    }

    override fun finally_() {
        when(type) {
            0 -> {
                presenter.view.dismissWaitingDialog()
            }
        }
    }

}
