/*
 * View callbacks that clear, refresh or show a DeviceDefenceBean, on top of BaseView2.
 */
package ezpm.defence;

import app.ui.BaseView2;

import hik.business.os.convergence.model.bean.DeviceDefenceBean;

public interface DefenceListener extends BaseView2 {
    void clearAll();

    void refresh();

    void showDefence(DeviceDefenceBean deviceDefenceBean);
}
