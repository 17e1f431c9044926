/*
 * Four upgrade states: none, upgradable, upgrading and not required.
 */
package hik.business.os.convergence.feature.device.detail.contract;

public enum IDeviceDetailContract$UpgradeStatus {
    None,
    Upgradable,
    Upgrading,
    NotRequired;
}
