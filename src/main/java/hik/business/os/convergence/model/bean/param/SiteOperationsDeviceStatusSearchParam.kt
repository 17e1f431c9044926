/*
 * Holds one mutable systemType integer in a plain class, without data-class equality.
 */
package hik.business.os.convergence.model.bean.param

class SiteOperationsDeviceStatusSearchParam(
    var systemType: Int
) {
}
