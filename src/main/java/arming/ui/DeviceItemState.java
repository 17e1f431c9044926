/*
 * Holds one device row's name, address, status and enabled flag as plain mutable fields.
 */
package arming.ui;

import hik.business.os.convergence.feature.device.arming.vo.GroupDeviceItemViewModel.DeviceStatus;

public final class DeviceItemState {

	public String name;
	public String address;
	public DeviceStatus status;
	public boolean enabled;
}
