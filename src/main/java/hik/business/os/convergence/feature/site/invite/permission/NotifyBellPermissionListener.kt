package hik.business.os.convergence.feature.site.invite.permission

import hik.business.os.convergence.databinding.ActivityConfigHcUserPermissionListBinding
import hik.business.os.convergence.feature.site.detail.model.AX2RemotePermission

/**
 * The check box of ConfigHcUsePermissionActivity's notify row. Written from its call site: all or
 * none of the row's permissions go to NotifyPermissionSelectedCallback (PermissionToggleListener).
 */
internal class NotifyBellPermissionListener(
    list: List<AX2RemotePermission>,
    binding: ActivityConfigHcUserPermissionListBinding,
    axProList: List<AX2RemotePermission>,
    activity: ConfigHcUsePermissionActivity
) : PermissionToggleListener(list, activity, NotifyPermissionSelectedCallback(list, binding, axProList, activity))
