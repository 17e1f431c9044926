/*
 * Drop-down popup with five validity durations, from forever down to one hour. A check mark is
 * shown only on the row that matches currentValidityType. Set that field before the popup is
 * created, since onCreate reads it just once. Each row's click goes to a ValidityClickListener
 * that holds this popup and the row's type.
 */
package hik.business.os.convergence.feature.site.invite.permission.ui

import android.content.Context
import android.view.View
import bd.ValidityClickListener
import com.lxj.xpopup.impl.PartShadowPopupView
import hik.business.os.convergence.R
import hik.business.os.convergence.databinding.ActivityInviteTimeConfigBatchBinding
import hik.business.os.convergence.feature.site.eventrule.model.PermissionValidityType

/**
 * Page: 邀请权限 时间列表
 */
class PartShadowTimeTypePop(context: Context) : PartShadowPopupView(context) {

    lateinit var onDismiss: () -> Unit

    lateinit var callback: (PermissionValidityType) -> Unit

    /**
     * When this is null, no row matches, so every check mark stays hidden.
     */
    var currentValidityType: PermissionValidityType? = null

    override fun onCreate() {
        super.onCreate()

        ActivityInviteTimeConfigBatchBinding.bind(popupImplView).run{
            for ((container, checker, type) in listOf(
                    Triple(forEverLl, forEver, PermissionValidityType.FOR_EVER),
                    Triple(oneLl, oneHour, PermissionValidityType.ONE_HOUR),
                    Triple(twoLl, twoHour, PermissionValidityType.TWO_HOUR),
                    Triple(fourLl, fourHour, PermissionValidityType.FOUR_HOUR),
                    Triple(eightLl, eightHour, PermissionValidityType.EIGHT_HOUR))) {
                checker.visibility = if(type == currentValidityType) View.VISIBLE else View.GONE
                container.setOnClickListener(ValidityClickListener(2, this@PartShadowTimeTypePop, type))
            }
        }
    }

    override fun onDismiss() {
        super.onDismiss()
        // If the lateinit onDismiss was never assigned, this throws
        // UninitializedPropertyAccessException.
        onDismiss.invoke()
    }

    override fun getImplLayoutId(): Int {
        return R.layout.activity_invite_time_config_batch
    }

    companion object{
        @JvmField
        val DEFAULT_VALUE = 0
    }
}
