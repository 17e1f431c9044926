/*
 * Holds total capacity, used capacity and a status code as mutable Ints, each starting at zero.
 */
package hik.business.os.convergence.model.bean

class DevOpsPackageCapacity{
    var totalCapacity = 0
    var usedCapacity = 0
    var status = 0
}
