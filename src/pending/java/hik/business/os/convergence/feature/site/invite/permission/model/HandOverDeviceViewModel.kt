package hik.business.os.convergence.feature.site.invite.permission.model

/**
 * Must match the access-type value in HandOverDevicePermissionViewModel.isIpDomain.
 */
val HandOverDeviceViewModel.isIpDomain: Boolean
    get() = accessType == 2
