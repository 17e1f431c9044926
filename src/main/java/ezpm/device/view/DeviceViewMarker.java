/*
 * Declares a view type that adds no methods beyond those of BaseView2.
 */
package ezpm.device.view;

import app.ui.BaseView2;

public interface DeviceViewMarker extends BaseView2 {
}
