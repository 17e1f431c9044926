package ezpm.sadp;

import ezpm.base.BaseView;

import hik.pm.business.sadp.sdk.model.SADPDeviceModel;

public interface SadpDeviceListener extends BaseView {

    /**
     * Called with each device model reported to this view; onRefresh carries no data.
     */
    void onDeviceFound(SADPDeviceModel model);

    void onRefresh();
}
