/*
 * Declares an empty interface with no members to implement.
 */
package app.device.server;

public interface UpgradeObserver {
}
