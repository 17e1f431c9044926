/*
 * A mutable holder pairing an expDicId and a statics count with a name.
 */
package hik.business.os.convergence.feature.home.model

class StaticsAbnormalModel(
    var expDicId: Int,
    var statics: Int,
    var name: String
)
