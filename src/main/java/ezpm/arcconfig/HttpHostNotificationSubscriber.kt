/*
 * One subscriber class serves three HTTP host notification requests, selected by mode. Mode 0
 * loads the list, mode 1 saves, and any other value runs a connection test. In mode 0, onNext
 * converts each received notification into presenter.items. onComplete then dismisses the dialog
 * through finally_ and passes the items to the activity. Mode 1 dismisses the dialog on both
 * success and error and shows a success toast on success. The test modes report availability with
 * a toast.
 */
package ezpm.arcconfig

import com.hikvision.hikconnect.axiom2.R
import com.hikvision.hikconnect.axiom2.base.BaseActivity
import com.hikvision.hikconnect.axiom2.http.bean.HttpHostNotificationListResp
import com.hikvision.hikconnect.axiom2.http.bean.HttpHostTestResultResp
import com.hikvision.hikconnect.axiom2.http.bean.ResponseStatus
import com.hikvision.hikconnect.axiom2.setting.communication.arc.HttpHostNotificationActivity
import com.hikvision.hikconnect.axiom2.setting.communication.arc.HttpHostNotificationPresenter
import ezpm.subscriber.BaseISAPISubscriber

class HttpHostNotificationSubscriber(val presenter: HttpHostNotificationPresenter,
                                     view: FormObserver,
                                     val mode: Int
                                     ) : BaseISAPISubscriber<Any>(view) {

    /**
     * Dismisses the dialog only in modes 0 and 2. Mode 1 dismisses it in onNext and onError
     * instead.
     */
    override fun finally_() {
        when (mode) {
            0 -> {
                (presenter.view as BaseActivity).dismissWaitingDialog()
            }
            2 -> {
                (presenter.view as BaseActivity).dismissWaitingDialog()
            }
        }
    }

    override fun onComplete() {
        when (mode) {
            0 -> {
                // Called directly because this branch does not run super.onComplete.
                finally_()

                var view: FormObserver = presenter.view
                var items = presenter.items
                (view as HttpHostNotificationActivity).showHttpHosts(items)
            }
            else -> {
                // Every mode except 0 leaves completion to the base class.
                super.onComplete()
            }
        }
    }

    override fun onError(e: Throwable) {
        when (mode) {
            1 -> {
                super.onError(e)
                (presenter.view as BaseActivity).dismissWaitingDialog()
            }
            else -> {
                // Modes 0 and 2 leave error handling to the base class alone.
                super.onError(e)
            }
        }

    }

    override fun onNext(t: Any) {
        when (mode) {
            // Load notification list
            0 -> {
                when (t) {
                    is HttpHostNotificationListResp -> {
                        var notificationList = t.getNotificationList()
                        // Items are appended without clearing presenter.items. A null notification
                        // list adds nothing.
                        notificationList?.forEach {
                            presenter.items.add(it.convert())
                        }
                    }
                }
            }
            // Save
            1 -> {
                t as ResponseStatus
                (presenter.view as BaseActivity).dismissWaitingDialog()
                (presenter.view as BaseActivity).showToast(R.string.save_success)
            }
            // Connection test
            else -> {
                // Throws ClassCastException if the response is not an HttpHostTestResultResp.
                t as HttpHostTestResultResp
                // Only the exact description "ERROR" counts as unavailable. Any other value,
                // including null, shows the available toast.
                when (t.getErrorDescription() == "ERROR") {
                    true -> {
                        (presenter.view as BaseActivity).showToast(R.string.ax2_service_unavailable)
                    }
                    false -> {
                        (presenter.view as BaseActivity).showToast(R.string.ax2_service_available)
                    }
                }

            }
        }
    }
}
