package ezpm.bind

import android.app.Activity
import android.content.Intent
import ezpm.util.AppContext
import hik.business.os.convergence.feature.me.servicer.DppErrorActivity
import hik.business.os.convergence.model.bean.ValidDppBean
import hik.business.os.convergence.model.bean.param.BindDppParam
import hik.common.os.scanqrcode.BarScanner

/**
 * The success end of the invite-account check that a scanned DPP register link starts
 * (action.dispatch.ComposerActionLambda kind 27, the not-yet-bound path). Written from that call
 * site and its already-bound branch: a valid account opens the servicer page unbound (its bind
 * button does the binding), an invalid one opens the DPP error page; the scan page is closed.
 */
class DppSuccessAction(
    @JvmField val kind: Int,
    @JvmField val activity: Activity,
    @JvmField val bindDppParam: BindDppParam
) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        val bean = value as ValidDppBean?
        if (bean != null && bean.valid && bean.account.isNotEmpty()) {
            AppContext.startServicerActivity(activity, false, bindDppParam, bean.account)
        } else {
            activity.startActivity(Intent(activity, DppErrorActivity::class.java))
        }
        BarScanner.stop()
    }
}
