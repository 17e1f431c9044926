/*
 * Drop-down popup for choosing device permission types from four fixed rows. Callers set ranges,
 * current and both callbacks before the popup is created and dismissed, because onCreate reads
 * ranges and current once when it binds the rows. Row clicks, reset and ok go to external listener
 * classes that each receive this popup, plus the binding, row type or icon they need.
 */
package hik.business.os.convergence.feature.site.invite.permission.ui

import android.content.Context
import android.view.View
import com.hikvision.hikconnect.axiom2.extdev.ClickAdapter
import com.lxj.xpopup.impl.PartShadowPopupView
import hik.business.os.convergence.R
import hik.business.os.convergence.databinding.ActivityInvitePermissionConfigBatchBinding
import hik.business.os.convergence.feature.account.onehikid.PermissionToggleClickListener
import hik.business.os.convergence.feature.device.permission.contract.DevicePermissionType

class PartShadowPermissionTypePop(context: Context) : PartShadowPopupView(context) {

    /**
     * Rows whose type is missing here are hidden. The default empty set hides all four rows.
     */
    var ranges: Collection<DevicePermissionType> = emptySet()
    /**
     * Read only during setup, to choose each visible row's initial icon.
     */
    var current: Set<DevicePermissionType> = mutableSetOf()

    lateinit var onConfirm: (Collection<DevicePermissionType>) -> Unit
    /**
     * Must be set before any dismissal, or the lateinit access in onDismiss throws.
     */
    lateinit var onDismiss: () -> Unit

    override fun onCreate() {
        super.onCreate()

        ActivityInvitePermissionConfigBatchBinding.bind(popupImplView).run{
            setupTypeItems()
            btnReset.setOnClickListener(ResetClickListener(this@PartShadowPermissionTypePop, 0, this))
            btnOk.setOnClickListener(ClickAdapter(this@PartShadowPermissionTypePop, 20))
        }
    }

    override fun onDismiss() {
        super.onDismiss()
        onDismiss.invoke()
    }

    override fun getImplLayoutId(): Int {
        return R.layout.activity_invite_permission_config_batch
    }

    fun ActivityInvitePermissionConfigBatchBinding.setupTypeItems() {
        mutableListOf(
            Triple(allConfigPermission, configSelectIv, DevicePermissionType.DEVICE_CONFIG),
            Triple(allPreviewPermission, previewSelectIv, DevicePermissionType.DEVICE_LIVE_VIEW),
            Triple(allPlaybackPermission, playbackSelectIv, DevicePermissionType.DEVICE_PLAYBACK),
            Triple(allAreasPermissions, allAreasPermissionsIv, DevicePermissionType.AREAS)
        ).forEach {
            val layout = it.first
            val currentSelectIv = it.second
            val type = it.third
            // For example, ranges {DEVICE_CONFIG, AREAS} shows two rows and hides the preview and
            // playback rows, which also get no click listener.
            if (!ranges.contains(type)) {
                layout.visibility = View.GONE
            } else {
                currentSelectIv.setImageResource(
                    if (current.contains(type)) R.drawable.multi_select_s
                                    else R.drawable.ic_common_multi_select_n)
                // The listener receives the icon view, so a tap on the row can change that row's
                // icon for this type.
                layout.setOnClickListener(PermissionToggleClickListener(this@PartShadowPermissionTypePop, type, currentSelectIv, 1))
            }
        }
    }

    companion object{
        @JvmField
        val DEFAULT_VALUE = 0
    }
}
