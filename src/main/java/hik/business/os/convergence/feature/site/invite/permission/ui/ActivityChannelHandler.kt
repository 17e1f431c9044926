package hik.business.os.convergence.feature.site.invite.permission.ui

import android.view.View
import com.lxj.xpopup.XPopup
import hik.business.os.convergence.feature.site.invite.permission.model.HandOverDevicePermissionViewModel

/**
 * The batch "time" tab of the device permission list (PermissionConfigDeviceListAdapter's
 * VelraVioConfigTabVH). Written from its call site and the classes beside it: it opens
 * PartShadowTimeTypePop under the tab, checked on the validity that the selected devices'
 * permissions share (none when they differ), and a chosen validity goes to the adapter's batchTime.
 */
class ActivityChannelHandler(
    private val holder: PermissionConfigDeviceListAdapter.VelraVioConfigTabVH,
    private val adapter: PermissionConfigDeviceListAdapter,
    private val devicePermissionVMs: List<HandOverDevicePermissionViewModel>
) : View.OnClickListener {

    override fun onClick(v: View?) {
        val pop = PartShadowTimeTypePop(adapter.activity).apply {
            currentValidityType = devicePermissionVMs.map { it.validityType }.distinct().singleOrNull()
            callback = { type -> adapter.batchTime(type) }
            onDismiss = {}
        }
        XPopup.Builder(adapter.activity).atView(v ?: holder.binding.timeConfigLayout).asCustom(pop).show()
    }
}
