/*
 * Holds an expDicId, a statics count and a name, all reassignable after construction.
 */
package hik.business.os.convergence.home.model

class StaticsAbnormalModel(var expDicId: Int, var statics: Int, var name: String)
