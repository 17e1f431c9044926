/*
 * Click listener that finishes the held ServicerActivity whenever the view it is attached to is
 * clicked.
 */
package ezpm.closeaction

import android.view.View
import hik.business.os.convergence.feature.me.servicer.ServicerActivity

/**
 * @DESCRIPTION : 服务商界面关闭
 */
class ServicerCloseListener(@JvmField val activity: ServicerActivity) : View.OnClickListener {
    override fun onClick(view: View?) {
        activity.finish()
    }
}
