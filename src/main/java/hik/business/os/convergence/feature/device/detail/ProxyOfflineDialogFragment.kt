package hik.business.os.convergence.feature.device.detail

import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import ezpm.devicedetail2.ProxyOfflineDialogClickListener
import app.ui.LayoutMarginTask
import hik.business.os.convergence.R
import hik.business.os.convergence.component.widget.bottomdialog.BottomDialog

/**
 * A bottom dialog that shows a title and a tip from string resource ids, plus close and confirm
 * buttons.
 */
class ProxyOfflineDialogFragment : BottomDialog() {

    lateinit var title: TextView
    lateinit var tip: TextView
    /**
     * Both ids default to kOSCVGProxyErrorUnknown and must be set before bindView runs. bindView
     * reads them only once, so later changes do not change the text on screen.
     */
    var titleResId = R.string.kOSCVGProxyErrorUnknown
    var tipResId = R.string.kOSCVGProxyErrorUnknown

    override fun getLayoutRes(): Int = R.layout.fragment_proxy_offline_reason

    override fun bindView(v: View) {
        v.post(LayoutMarginTask(v, 10))
        title = v.findViewById(R.id.proxy_offline_title)
        tip = v.findViewById(R.id.proxy_offline_tip)
        title.setText(titleResId)
        tip.setText(tipResId)
        val closeBtn = v.findViewById<ImageView>(R.id.proxy_offline_close)
        val confirmBtn = v.findViewById<Button>(R.id.proxy_offline_confirm)
        // Both buttons share one listener type built from this fragment, with 0 for close and 1
        // for confirm.
        closeBtn.setOnClickListener(ProxyOfflineDialogClickListener(this, 0))
        confirmBtn.setOnClickListener(ProxyOfflineDialogClickListener(this, 1))
    }

}
