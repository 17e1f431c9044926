/*
 * Subscribes to a user-management request and refreshes the activity's user list at a point chosen
 * by type. Type 0 refreshes in finally_, and every other type refreshes only in onNext when a
 * response arrives. The constructors are private, so instances come from the companion invoke,
 * written as UserListObserver(presenter, activity, type), which also picks the base-class mode.
 */
package app.axiom2.status

import com.hikvision.hikconnect.axiom2.http.bean.BaseResponseStatusResp
import com.hikvision.hikconnect.axiom2.main.status.Axiom2DeviceStatusActivity
import com.hikvision.hikconnect.axiom2.main.status.Axiom2DeviceStatusPresenter
import ezpm.subscriber.BaseISAPISubscriber

class UserListObserver : BaseISAPISubscriber<BaseResponseStatusResp> {

    private val presenter: Axiom2DeviceStatusPresenter
    /**
     * Selects which hook refreshes the list, and only 0 is treated specially.
     */
    private val type: Int

    private constructor(
        presenter: Axiom2DeviceStatusPresenter,
        activity: Axiom2DeviceStatusActivity,
        type: Int,
        mode: Int
    ) : super(activity) {
        this.type = type
        this.presenter = presenter
    }

    private constructor(
        presenter: Axiom2DeviceStatusPresenter,
        activity: Axiom2DeviceStatusActivity,
        type: Int,
        mode: Boolean
    ) : super(activity, mode) {
        this.type = type
        this.presenter = presenter
    }

    override fun onNext(t: BaseResponseStatusResp) {
        // Type 0 does nothing here because its refresh happens in finally_.
        when (type) {
            0 -> {
            }
            else -> presenter.activity.refreshUserList()
        }
    }

    override fun finally_() {
        when (type) {
            0 -> presenter.activity.refreshUserList()
            else -> { }
        }
    }

    companion object {
        // Type 1 uses the int-mode base constructor, every other type the boolean one
        operator fun invoke(
            presenter: Axiom2DeviceStatusPresenter,
            activity: Axiom2DeviceStatusActivity,
            type: Int
        ): UserListObserver =
            if (type == 1) UserListObserver(presenter, activity, type, 2)
            else UserListObserver(presenter, activity, type, false)
    }
}
