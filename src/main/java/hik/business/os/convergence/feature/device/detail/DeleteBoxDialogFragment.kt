/*
 * Shows a bottom dialog that lists proxy devices through a DeleteProxyDeviceListAdapter and offers
 * a close icon and a confirm button. The presenter and device are public properties for use
 * outside this class. Both buttons get a DeleteBoxClickListener built from this fragment, with 0
 * for close and 1 for confirm.
 */
package hik.business.os.convergence.feature.device.detail

import android.view.View
import android.widget.Button
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import ezpm.devicedetail.DeviceDetailPresenter
import ezpm.devicedetail2.DeleteBoxClickListener
import app.ui.LayoutMarginTask
import hik.business.os.convergence.R
import hik.business.os.convergence.component.widget.bottomdialog.BottomDialog
import hik.business.os.convergence.feature.device.detail.adapter.DeleteProxyDeviceListAdapter
import hik.business.os.convergence.feature.site.detail.model.SiteDeviceModel

class DeleteBoxDialogFragment(val presenter: DeviceDetailPresenter, val device: SiteDeviceModel) :
    BottomDialog() {

    /**
     * The adapter is created when the fragment is constructed, so it can be filled before bindView
     * attaches it to the list.
     */
    val proxyDeviceAdapter = DeleteProxyDeviceListAdapter()
    override fun getLayoutRes(): Int = R.layout.fragment_delete_box_proxy_devices

    override fun bindView(v: View) {
        // Posting queues the margin task until after the current message, so it runs once the view
        // has been handed to the queue.
        v.post(LayoutMarginTask(v, 8))
        val proxyDeviceRv = v.findViewById<RecyclerView>(R.id.delete_box_proxy_device_rv)
        proxyDeviceRv.adapter = proxyDeviceAdapter
        v.findViewById<ImageView>(R.id.delete_box_close).setOnClickListener(DeleteBoxClickListener(this, 0))
        v.findViewById<Button>(R.id.delete_box_confirm).setOnClickListener(DeleteBoxClickListener(this, 1))
    }

}
