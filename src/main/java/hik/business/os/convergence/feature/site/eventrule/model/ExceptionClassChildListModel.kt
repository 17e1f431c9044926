/*
 * Pairs one exception classification label with a mutable selected flag.
 */
package hik.business.os.convergence.feature.site.eventrule.model

data class ExceptionClassChildListModel(
    var selected: Boolean,
    var exceptionClassification: String
)
