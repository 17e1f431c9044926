/*
 * Data class with a reassignable handoverId and nullable template, type and share-level fields.
 */
package hik.business.os.convergence.model.bean.param

data class HandoverStatusParam(
    var handoverId: String,
    val templateId: String?,
    val handoverType: Int?,
    val shareLevel: Int?
)
