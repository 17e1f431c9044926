/*
 * Empty interface returned by DeviceUpgradeServer.getInstance, which callers cast back to reach
 * its methods.
 */
package callback.registry;

public interface DeviceUpgrade {
}
