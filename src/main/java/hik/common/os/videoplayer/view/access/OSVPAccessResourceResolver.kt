/*
 * Picks which play resource a door action or a walkie should use, working from a resource list and
 * a selected resource. Optional delegates decide which resources count as operate targets.
 */
package hik.common.os.videoplayer.view.access

import hik.common.os.videoplayer.callback.OSVPAccessDoorActionDelegate
import hik.common.os.videoplayer.callback.OSVPAccessOperateDelegate
import hik.common.os.videoplayer.model.IOSVPPlayResource

/**
 * Resolves the correct resource for each action from the current resource list.
 */
internal object OSVPAccessResourceResolver {
    /**
     * When operateDelegate is non-null, its answer decides. Otherwise the door delegate's answer
     * is used, and having no delegates at all counts as false.
     */
    private fun isOperateTarget(
        resource: IOSVPPlayResource,
        delegate: OSVPAccessDoorActionDelegate?,
        operateDelegate: OSVPAccessOperateDelegate?,
    ): Boolean = operateDelegate?.isAccessOperateTarget(resource) ?: delegate?.isDoorResource(resource) == true

    /**
     * Returns the selected resource when it is an operate target,
     * otherwise falls back to the primary door resource if there is one.
     */
    fun resolveOperateResource(
        selectedResource: IOSVPPlayResource?,
        primaryDoorResource: IOSVPPlayResource?,
        delegate: OSVPAccessDoorActionDelegate?,
        operateDelegate: OSVPAccessOperateDelegate? = null,
    ): IOSVPPlayResource? = when {
        // A selected resource that is an operate target is chosen ahead of the primary door.
        selectedResource?.let { isOperateTarget(it, delegate, operateDelegate) } == true -> selectedResource
        // With no primary door, the selected resource is returned even if it is not a target, so
        // the result is null only when both are null.
        primaryDoorResource != null -> primaryDoorResource
        else -> selectedResource
    }

    fun resolveOperateWalkieResource(
        resources: List<IOSVPPlayResource>,
        primaryDoorResource: IOSVPPlayResource?,
    ): IOSVPPlayResource? = when {
        // Other resources are checked only when the primary door cannot use a walkie. The identity
        // check stops the primary from being picked again.
        supportsWalkie(primaryDoorResource) -> primaryDoorResource
        else -> resources.firstOrNull { it !== primaryDoorResource && supportsWalkie(it) }
    }

    fun resolvePrimaryDoorResource(
        resources: List<IOSVPPlayResource>,
        delegate: OSVPAccessDoorActionDelegate?,
        operateDelegate: OSVPAccessOperateDelegate? = null,
    ): IOSVPPlayResource? {
        // Falls back to the first resource when none is a target, and an empty list gives null.
        return resources
            .firstOrNull { isOperateTarget(it, delegate, operateDelegate) }
            ?: resources.firstOrNull()
    }

    fun shouldShowWalkie(
        resource: IOSVPPlayResource?,
        hasControl: Boolean,
    ): Boolean = hasControl && supportsWalkie(resource)

    fun supportsWalkie(resource: IOSVPPlayResource?): Boolean {
        if (resource == null) return false
        val supportWalkieType = resource.supportWalkieType
        // Either walkie type bit (2 or 1) must be set.
        val walkieTypeSupported = (supportWalkieType and 2) != 0 || (supportWalkieType and 1) != 0
        // All three checks must hold, and a null resource has already been rejected above.
        return resource.getAbility(3) && resource.getPermission(6) && walkieTypeSupported
    }
}
