/*
 * Handles replies to the user detail presenter's async requests, with kind naming the request.
 * Kind 0 covers deleting a user: success, or an error that deleteCloudUser accepts, shows a toast,
 * sets the finishing result and closes the screen. Kind 1 loads the remote permission capability
 * and, on a not-supported error, retries through DeviceRefreshTask(3) with a kind 2 subscriber.
 * Kinds 1 and 2 both end by clearing installerPermissionRequested and refreshing the view unless
 * userListRequested is still set.
 */
package ezpm.usermanage

import android.app.Activity
import com.hikvision.hikconnect.axiom2.R
import com.hikvision.hikconnect.axiom2.arouter.Axiom2Service
import com.hikvision.hikconnect.axiom2.constant.ErrorHandler
import com.hikvision.hikconnect.axiom2.http.bean.RemotePermissionCapResp
import com.hikvision.hikconnect.axiom2.setting.usermanage.user.UserDetailActivity
import com.hikvision.hikconnect.axiom2.setting.usermanage.user.UserDetailPresenter
import ezpm.device.DeviceRefreshTask
import ezpm.service.ServiceLocator
import com.alibaba.android.arouter.launcher.ARouter
import io.reactivex.Observable
import ezpm.subscriber.BaseISAPISubscriber

class UserDetailSubscriber : BaseISAPISubscriber<Any> {
    val kind: Int
    /**
     * Every kind returns the same stored presenter.
     */
    val presenter: UserDetailPresenter
        get() {
            return when(kind) {
                0 -> return field
                1 -> return field
                else -> return field
            }
        }

    /**
     * Operator becomes kind as given, so kinds 0 and 2 are only reached through this constructor.
     */
    constructor(presenter: UserDetailPresenter, activity: UserDetailActivity, operator: Int) : super(activity) {
        kind = operator
        this.presenter = presenter
    }

    /**
     * This constructor passes false to the base subscriber and always sets kind 1.
     */
    constructor(presenter: UserDetailPresenter, activity: UserDetailActivity) : super(activity, false) {
        kind = 1
        this.presenter = presenter
    }

    override fun finally_() {
        // Only kind 2 works here, so its flag clearing and view update run whether the refresh
        // succeeded or failed.
        if (kind == 2) {
            val presenter = presenter
            presenter.installerPermissionRequested = false
            if (!presenter.userListRequested) {
                UserDetailPresenter.updateView(presenter)
            }
        }
    }

    override fun onError(th: Throwable) {
        var presenter: UserDetailPresenter
        when(kind) {
            0 -> {
                presenter = this.presenter
                presenter.view.dismissWaitingDialog()
                ARouter.getInstance()
                // deleteCloudUser decides from the error whether the deletion still counts as
                // done: true takes the same success path as onNext, and false falls back to base
                // error handling.
                val it = (ARouter.getInstance().navigation(Axiom2Service::class.java) as Axiom2Service).deleteCloudUser(th)
                if (it) {
                    presenter.view.showToast(R.string.delete_success)
                    presenter.finishWithResult(true)
                    (presenter.context as Activity).finish()
                } else {
                    super.onError(th)
                }
            }
            1 -> {
                // Base error handling runs first; then the ISAPI error code chooses between a
                // refresh retry and finishing the wait.
                super.onError(th)
                val error = (ServiceLocator.getService(Axiom2Service::class.java) as Axiom2Service).getISAPIError(th)
                presenter = this.presenter
                if (error == ErrorHandler.ERROR_CODE.NOT_SUPPORT.errorCode) {
                    // The kind 2 subscriber stores the refresh result as the capability response,
                    // and its finally_ clears the flag and updates the view.
                    val obs = Observable.fromCallable(DeviceRefreshTask(3))
                    val subscriber = UserDetailSubscriber(presenter, presenter.view, 2)
                    presenter.subscribeAsync(obs, subscriber)
                } else {
                    // For any other error the capability stays unset, but the pending flag is
                    // still cleared so the view can be drawn.
                    presenter.installerPermissionRequested = false
                    if (!presenter.userListRequested) {
                        UserDetailPresenter.updateView(presenter)
                    }
                }
            }
            else -> super.onError(th)
        }
    }

    override fun onNext(t: Any) {
        when (kind) {
            0 -> {
                val presenter = presenter
                presenter.view.dismissWaitingDialog()
                presenter.view.showToast(R.string.delete_success)
                presenter.finishWithResult(true)
                (presenter.context as Activity).finish()
            }
            1 -> {
                // The cast assumes a kind 1 request always yields a RemotePermissionCapResp; any
                // other type throws ClassCastException.
                val resp = t as RemotePermissionCapResp
                presenter.remotePermissionCapResp = resp
                presenter.installerPermissionRequested = false
                presenter.let { if (!it.userListRequested) { UserDetailPresenter.updateView(it) } }
            }
            else ->  presenter.remotePermissionCapResp = t as RemotePermissionCapResp
        }
    }
}
