/*
 * Enumerates three validity states, Expired, Valid and NotEffect, with no extra data.
 */
package hik.business.os.convergence.model.bean.device

enum class HealthPoolValidType {
    Expired,
    Valid,
    NotEffect,
}
