/*
 * Declares a view contract that adds no members to BaseView2.
 */
package ezpm.device.contract;

import app.ui.BaseView2;

public abstract interface DeviceListContract extends BaseView2 {}
