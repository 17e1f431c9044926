package hik.business.os.convergence.feature.site.invite.permission

import hik.business.os.convergence.R
import hik.business.os.convergence.databinding.ActivityConfigHcUserPermissionListBinding
import hik.business.os.convergence.feature.site.detail.model.AX2RemotePermission

/**
 * The name and detail arrow of ConfigHcUsePermissionActivity's notify row. Written from its call
 * site: it takes exactly what NotifyPermissionSelectedCallback takes, which applies a picked subset
 * of the row's permissions (the picker: PermissionPickerListener).
 */
internal class NotifyPermissionListener(
    list: List<AX2RemotePermission>,
    binding: ActivityConfigHcUserPermissionListBinding,
    axProList: List<AX2RemotePermission>,
    activity: ConfigHcUsePermissionActivity
) : PermissionPickerListener(
    list, activity, R.string.hpp_notification_permission_name,
    NotifyPermissionSelectedCallback(list, binding, axProList, activity)
)
