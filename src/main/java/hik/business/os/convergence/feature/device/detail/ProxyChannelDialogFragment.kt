package hik.business.os.convergence.feature.device.detail

import android.view.View
import android.widget.Button
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.dispatch10.SwitchingCallback
import ezpm.devicedetail.DeviceDetailPresenter
import ezpm.devicedetail2.CallbackDispatcher
import ezpm.devicedetail2.ProxyChannelDialogClickListener
import app.tasks.DispatchTask
import app.ui.LayoutMarginTask
import hik.business.os.convergence.R
import hik.business.os.convergence.component.widget.bottomdialog.BottomDialog
import hik.business.os.convergence.feature.device.detail.adapter.ProxyChannelListAdapter
import hik.business.os.convergence.feature.site.detail.model.SiteDeviceModel

/**
 * Shows proxy channels in a bottom dialog with pull-to-refresh, a close icon and a confirm button.
 * bindView sets the refresh listener (CallbackDispatcher code 3), builds the adapter with a
 * SwitchingCallback, and gives the buttons ProxyChannelDialogClickListener codes 0 and 1. Last, it
 * posts DispatchTask(this, 7) on the refresh layout. adapter and refreshLayout are lateinit and
 * set only in bindView, so touching them earlier throws UninitializedPropertyAccessException.
 */
class ProxyChannelDialogFragment(val presenter: DeviceDetailPresenter, val deviceSerial: String, val mSiteDeviceModel: SiteDeviceModel) :
    BottomDialog() {

    lateinit var adapter: ProxyChannelListAdapter
    lateinit var refreshLayout: SwipeRefreshLayout

    override fun getLayoutRes(): Int = R.layout.fragment_device_proxy_channel

    override fun bindView(v: View) {
        v.post(LayoutMarginTask(v, 9))
        refreshLayout = v.findViewById(R.id.proxy_channel_refresh_layout)
        refreshLayout.setOnRefreshListener(CallbackDispatcher(this, 3))
        // The adapter takes the inflated view's context, and its callback gets both the view and
        // this fragment.
        adapter = ProxyChannelListAdapter(v.context, SwitchingCallback(17, v, this))
        val channelRv = v.findViewById<RecyclerView>(R.id.proxy_channel_rv)
        channelRv.adapter = adapter
        v.findViewById<ImageView>(R.id.proxy_channel_close).setOnClickListener(
            ProxyChannelDialogClickListener(
                this, 0
            )
        )
        v.findViewById<Button>(R.id.proxy_channel_confirm).setOnClickListener(
            ProxyChannelDialogClickListener(
                this, 1
            )
        )
        // This is posted last, after the adapter and listeners are wired, so it runs on a later
        // loop pass with everything in place.
        refreshLayout.post(DispatchTask(this, 7))
    }

}
