/*
 * Keeps a single final reference to a PreDeliverToHccDeviceListActivity, set at construction, and
 * has no behaviour.
 */
package ezpm.hcc.device.ui;

import hik.business.os.convergence.feature.device.hcc.ui.PreDeliverToHccDeviceListActivity;

public final class PreDeliverActivityHolder {
    public final PreDeliverToHccDeviceListActivity activity;

    public PreDeliverActivityHolder(PreDeliverToHccDeviceListActivity activity) {
        this.activity = activity;
    }
}
