/*
 * Handles the result of a delayed disarm request from DelayArmPresenter. On success it closes the
 * waiting dialog, shows a success toast, posts a DevTypeCodes(2001) event on the default EventBus,
 * applies the disarm through the presenter and closes the dialog. On error it closes the waiting
 * dialog and hands off to the base subscriber. Kind 0 also checks ListHolder.items after the
 * success steps.
 */
package ezpm.armprocess

import com.hikvision.hikconnect.axiom2.R
import com.hikvision.hikconnect.axiom2.http.bean.BaseResponseStatusResp
import com.hikvision.hikconnect.axiom2.main.DelayArmDialogFragment
import com.hikvision.hikconnect.axiom2.main.DelayArmPresenter
import ezpm.cache3.ListHolder
import ezpm.device7.DevTypeCodes
import ezpm.subscriber.BaseISAPISubscriber
import hik.common.os.axalarmmodule.common.utils.LogUtil

/**
 * The base subscriber is bound to the dialog fragment passed in, while every UI call here goes
 * through presenter.dialogFragment.
 */
class DelayArmObserver(
    val presenter: DelayArmPresenter,
    parent: DelayArmDialogFragment,
    val kind: Int
) : BaseISAPISubscriber<Any>(parent) {

    override fun onNext(response: Any) {
        when (kind) {
            0 -> {
                response as BaseResponseStatusResp
                presenter.dialogFragment.dismissWaitingDialog()
                presenter.dialogFragment.showToast(R.string.disarm_success)
                // Posted before applyDisarm is called, so this event goes out ahead of the
                // presenter's disarm step.
                org.greenrobot.eventbus.EventBus.getDefault().post(DevTypeCodes(2001))
                DelayArmPresenter.applyDisarm(this.presenter)
                presenter.dialogFragment.dismissDialog()
                LogUtil.d("子设备数量不对问题", "aaaaaaaaaaaaaaaaa")
                val iterator = ListHolder.items.iterator()
                // Any entry left in the list ends in an error: its element type is never built, so
                // the cast of the first entry fails
                if (iterator.hasNext()) {
                    iterator.next()
                    throw ClassCastException()
                }
            }
            else -> {
                response as BaseResponseStatusResp
                presenter.dialogFragment.dismissWaitingDialog()
                presenter.dialogFragment.showToast(R.string.disarm_success)
                org.greenrobot.eventbus.EventBus.getDefault().post(DevTypeCodes(2001))
                DelayArmPresenter.applyDisarm(this.presenter)
                presenter.dialogFragment.dismissDialog()
            }
        }


    }

    /**
     * Both kinds close the waiting dialog before the base error handling runs.
     */
    public override fun onError(e: Throwable) {
        when (kind) {
            0 -> {
                presenter.dialogFragment.dismissWaitingDialog()
                super.onError(e)
            }
            else -> {
                presenter.dialogFragment.dismissWaitingDialog()
                super.onError(e)
            }
        }

    }


}
