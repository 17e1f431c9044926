/*
 * Holds one new version string; the empty body adds no members.
 */
package hik.business.os.convergence.model.bean.eventbus

class DeviceUpgradeEvent(val newVersion: String) {


}
