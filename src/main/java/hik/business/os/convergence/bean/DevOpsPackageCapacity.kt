/*
 * Holds a status code plus total and used capacity counters as integers.
 */
package hik.business.os.convergence.bean

class DevOpsPackageCapacity {
    var status = 0
    var totalCapacity = 0
    var usedCapacity = 0
}
