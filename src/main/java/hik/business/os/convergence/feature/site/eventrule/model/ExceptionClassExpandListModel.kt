/*
 * Groups child classification entries under one exception source, with an integer selection state
 * for the group.
 */
package hik.business.os.convergence.feature.site.eventrule.model

data class ExceptionClassExpandListModel(
    var selectedType: Int,
    var exceptionSource: String,
    var children: MutableList<ExceptionClassChildListModel>
)
