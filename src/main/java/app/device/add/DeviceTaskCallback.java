package app.device.add;

import app.ui.BaseView2;

/**
 * Adds no methods of its own beyond those inherited from BaseView2.
 */
public interface DeviceTaskCallback extends BaseView2 {
}
