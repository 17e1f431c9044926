/*
 * Data class holding one device serial that can be reassigned after construction; its empty body
 * adds no behaviour.
 */
package hik.business.os.convergence.model.bean.param

data class ArcCloseDataParam(var deviceSerial: String) {}
