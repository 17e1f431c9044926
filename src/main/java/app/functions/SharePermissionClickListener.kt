/*
 * Handles clicks on one permission row of a shared device, with kind choosing the action. Both
 * branches first call onPermissionClick on the item's click handler, cast to the permission click
 * action. Kind 0 then flips the row's checkbox and the permission's enabled flag and asks the site
 * share activity's view model to update that device. Any other kind opens a dialog for picking the
 * permission's validity type, limited by the installer's time type and agreeTime.
 */
package app.functions

import android.view.View
import ezpm.dispatch21.DispatchAction as IndexedCallback
import ezpm.share.PermissionClickAction as VelraVioClickHandler
import app.velravio.DeviceItem
import app.velravio.PermissionItem
import hik.business.os.convergence.databinding.SiteSharePermissionItemBinding
import hik.business.os.convergence.feature.site.eventrule.model.PermissionValidityType
import hik.business.os.convergence.feature.site.share.SelectTimeTypeDialog
import hik.business.os.convergence.feature.site.share.ShareDevicePermissionsItem
import hik.business.os.convergence.feature.site.share.SiteShareActivity
import hik.business.os.convergence.feature.site.share.vo.SharePermissionVo
import hik.business.os.convergence.model.repository.RepositoryManager

class SharePermissionClickListener(
    val item: ShareDevicePermissionsItem,
    val binding: SiteSharePermissionItemBinding,
    val permission: PermissionItem,
    val device: DeviceItem,
    val kind: Int
): View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            0 -> {
                // If clickAction is null, the let yields null, which is not false, so the toggle
                // still runs. Only an explicit false from onPermissionClick stops it.
                val callbackSuccess = item.clickAction?.let {
                    (it as VelraVioClickHandler).onPermissionClick(
                        binding,
                        permission,
                        device
                    )
                } != false
                if (!callbackSuccess) return
                val select = binding.checkBox.isSelected
                // The view's selected state and permission.enabled are set together so the row
                // and the model stay in step.
                val targetSelectState = !select
                binding.checkBox.isSelected = targetSelectState
                permission.enabled = targetSelectState
                // With a null clickAction, the checkbox and the permission still change, but the
                // view model is not told.
                item.clickAction?.let {
                    val activity = (it as VelraVioClickHandler).activity as SiteShareActivity
                    activity.viewModel.updateDeviceSelection(device)
                }
            }

            else ->{
                // The dialog path below runs only when onPermissionClick returns something other
                // than false. A null clickAction also passes this check, but the inner let then
                // does nothing.
                val callbackSuccess = item.clickAction?.let {
                    (it as VelraVioClickHandler).onPermissionClick(
                        binding,
                        permission,
                        device
                    )
                } == false
                if (!callbackSuccess) {
                    item.clickAction?.let {
                        val activity = (it as VelraVioClickHandler).activity as SiteShareActivity
                        // Only permissions whose modifyType is Enable get the dialog. A click on
                        // any other row does nothing here.
                        if (permission.modifyType == SharePermissionVo.ModifyType.Enable) {
                            val supportFragmentManager = activity.supportFragmentManager
                            val current = permission.timeType
                            val installerTimeType = permission.installerTimeType
                            val agreeTime = permission.agreeTime
                            // Only offer validity types that fit into the installer's remaining time
                            val range: List<PermissionValidityType> =
                                if (installerTimeType != PermissionValidityType.FOR_EVER && agreeTime != -1L) {
                                    // Example: installerTimeType.time 100, agreeTime 1000 and a
                                    // SaaS date cache of 1050 give remaining 50. Only types whose
                                    // time is at most 50 are offered, and FOR_EVER is never
                                    // offered on this path.
                                    val remaining = installerTimeType.time + agreeTime -
                                        RepositoryManager.getInstance().getSaaSDateCache()
                                    PermissionValidityType.values().filter { type ->
                                        type.time <= remaining && type != PermissionValidityType.FOR_EVER
                                    }
                                } else {
                                    // An installer time type of FOR_EVER, or an agreeTime of -1,
                                    // puts no limit on the choices.
                                    PermissionValidityType.values().asList()
                                }
                            // The type picked in the dialog is passed to this callback, which is
                            // built with kind 5 and this row's binding, permission, activity and
                            // device. The dialog also gets the permission's current timeType.
                            val callback = IndexedCallback(5, binding, permission, activity, device)
                            val dialog = SelectTimeTypeDialog(0)
                            dialog.onClick = { callback(it) }
                            dialog.range = range
                            dialog.current = current
                            dialog.show(supportFragmentManager)
                        }
                    }
                }
            }
        }

    }

}
