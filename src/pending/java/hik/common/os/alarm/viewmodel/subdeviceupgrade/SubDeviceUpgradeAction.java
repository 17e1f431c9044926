/*
 * State-update function whose action code, fixed at construction, picks which loadSubDevices
 * helper rewrites the given SubDeviceUpgradeViewState; any other input type throws
 * ClassCastException.
 */
package hik.common.os.alarm.viewmodel.subdeviceupgrade;

import kotlin.jvm.functions.Function1;

public final class SubDeviceUpgradeAction implements Function1 {
    public final int action;

    public SubDeviceUpgradeAction(int i) {
        this.action = i;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.action;
        SubDeviceUpgradeViewState subDeviceUpgradeViewState = (SubDeviceUpgradeViewState) obj;
        switch (i) {
            case 0:
                return SubDeviceUpgradeViewModelImpl$loadSubDevices$2.resetState(subDeviceUpgradeViewState);
            case 1:
                return SubDeviceUpgradeViewModelImpl$loadSubDevices$2.showLoadFailedState(subDeviceUpgradeViewState);
            // Every code besides 0 and 1, such as 2 or -1, selects stopLoading.
            default:
                return SubDeviceUpgradeViewModelImpl$loadSubDevices$2.stopLoading(subDeviceUpgradeViewState);
        }
    }
}
