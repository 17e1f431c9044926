/*
 * Responds to the action sheet entry by opening a web view on the hosting-device URL from
 * StringUtils. It then logs an OPERATION_SERVICE analytics event tagged with the add-device
 * entrance. Cancel does nothing.
 */
package app.ui.manualadd;

import ezpm.util6.StringUtils;

import hik.business.os.convergence.component.flurry.FlurryAnalysisEnum;
import hik.business.os.convergence.component.flurry.FlurryReporter;
import hik.business.os.convergence.feature.alarmhost.CommonWebViewActivity;
import hik.business.os.convergence.feature.device.add.manual.ManualAddDeviceActivity;
import hik.common.os.commonwidget.fragment.ActionSheet;

import java.util.HashMap;

public final class OperationSelectListener implements ActionSheet.Listener {
    public final ManualAddDeviceActivity activity;

    public OperationSelectListener(ManualAddDeviceActivity manualAddDeviceActivity) {
        this.activity = manualAddDeviceActivity;
    }

    @Override // hik.common.os.commonwidget.fragment.ActionSheet.Listener
    public final void onSelect(int i) {
        ManualAddDeviceActivity manualAddDeviceActivity = this.activity;
        // The index i is never read, so any entry leads to the same page.
        CommonWebViewActivity.startWithUrl(manualAddDeviceActivity, StringUtils.getHostingDeviceUrl(), "");
        // The map carries the entrance tag that goes with the event.
        HashMap hashMap = new HashMap();
        hashMap.put(FlurryAnalysisEnum.INFO, FlurryAnalysisEnum.OPERATION_SERVICE_ENTRANCE_ADD_DEVICE);
        FlurryReporter.logEnumEvent(FlurryAnalysisEnum.OPERATION_SERVICE, hashMap);
    }

    @Override // hik.common.os.commonwidget.fragment.ActionSheet.Listener
    public final void onCancel() {
    }
}
