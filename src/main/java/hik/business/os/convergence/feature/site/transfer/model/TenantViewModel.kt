/*
 * Extends the prepare-site base model with a session id that starts empty.
 */
package hik.business.os.convergence.feature.site.transfer.model

class TenantViewModel : PrepareSiteBaseViewModel() {
    var sessionId = ""
}
