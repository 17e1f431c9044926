package ezpm.usermanage

import android.view.View
import com.hikvision.hikconnect.axiom2.base.BaseActivity
import com.hikvision.hikconnect.axiom2.http.bean.CloudUserManageCapResp
import com.hikvision.hikconnect.axiom2.http.bean.OperatorPermissionCapResp
import com.hikvision.hikconnect.axiom2.http.bean.SubsysConfigResp
import com.hikvision.hikconnect.axiom2.setting.usermanage.user.AddUserActivity
import com.hikvision.hikconnect.axiom2.setting.usermanage.user.AddUserPresenter
import app.util4.DeviceConfigCache
import ezpm.subscriber.BaseISAPISubscriber

class AddUserSubscriber(@JvmField val presenter: AddUserPresenter, e: PermissionModelBase) :
    BaseISAPISubscriber<Any>(e) {
    override fun finally_() {
        (presenter.mView as BaseActivity).dismissWaitingDialog()
    }

    /**
     * The permission view is built only after completion, so it sees every value onNext stored; a
     * response type that never arrived leaves that presenter field at its earlier value.
     */
    override fun onComplete() {
        finally_()
        (presenter.mView as AddUserActivity).updatePermissionView(
            presenter.cloudUserManage,
            presenter.operatorPermissionCap
        )
    }

    override fun onError(e: Throwable) {
        super.onError(e)
        val activity = presenter.mView as AddUserActivity
        // On failure the whole form is hidden and only the error text stays visible.
        activity.binding.scrollView.setVisibility(View.GONE)
        activity.binding.tvError.visibility = View.VISIBLE
    }

    /**
     * Any response of another type is ignored.
     */
    override fun onNext(t: Any) {
        if (t is CloudUserManageCapResp) {
            presenter.cloudUserManage = t.cloudUserManage
        } else if (t is SubsysConfigResp) {
            // Sub-system lists go to the shared cache rather than the presenter, so other screens
            // can read them as well.
            DeviceConfigCache.getInstance().subsysList = t.List
        } else if (t is OperatorPermissionCapResp) {
            presenter.operatorPermissionCap = t
        }
    }
}
