/*
 * View callbacks for a found SADP device model and for refreshing.
 */
package ezpm.sadp;

import app.ui.BaseView2;

import hik.pm.business.sadp.sdk.model.SADPDeviceModel;

public interface SadpDeviceListener extends BaseView2 {

    void onDeviceFound(SADPDeviceModel model);

    void onRefresh();
}
