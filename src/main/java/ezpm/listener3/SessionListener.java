/*
 * Declares no members of its own; it only extends AddDeviceCallback.
 */
package ezpm.listener3;

import app.device.add.AddDeviceCallback;

public interface SessionListener extends AddDeviceCallback {
}
