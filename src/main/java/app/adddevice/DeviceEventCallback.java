/*
 * Declares no members beyond those it inherits from PresenterView.
 */
package app.adddevice;

import ezpm.subscriber.PresenterView;

public interface DeviceEventCallback extends PresenterView     {
}
