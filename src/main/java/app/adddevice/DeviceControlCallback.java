/*
 * An empty interface that only extends PresenterView and adds no members of its own.
 */
package app.adddevice;

import ezpm.subscriber.PresenterView;

public interface DeviceControlCallback extends PresenterView   {
}
