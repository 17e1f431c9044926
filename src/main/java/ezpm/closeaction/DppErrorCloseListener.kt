/*
 * Click listener that finishes the held DppErrorActivity whenever the view it is attached to is
 * clicked.
 */
package ezpm.closeaction

import android.view.View
import hik.business.os.convergence.feature.me.servicer.DppErrorActivity

/**
 * @DESCRIPTION : dpp错误界面关闭
 */
class DppErrorCloseListener(@JvmField val activity: DppErrorActivity) : View.OnClickListener {
    override fun onClick(view: View?) {
        activity.finish()
    }
}
