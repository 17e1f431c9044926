/*
 * Names a site and a task id that may be null.
 */
package hik.pm.business.switches.model.entity.cloud

data class RefreshRequest(
        val siteId: String,
        val taskId: String?
)
