/*
 * Carries a single field, the session id.
 */
package hik.business.os.convergence.model.bean

data class ShareListParam(
        val sessionId: String)
