/*
 * A second view contract, also adding nothing beyond BaseView2.
 */
package ezpm.device.contract;

import app.ui.BaseView2;

public abstract interface DeviceViewContract extends BaseView2 {}
