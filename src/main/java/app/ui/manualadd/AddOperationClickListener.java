/*
 * Handles a click by opening a cancelable action sheet with one entry, the operation service label
 * read from the activity's string resources. The choice is passed to an OperationSelectListener
 * bound to the same activity, which does the follow-up work.
 */
package app.ui.manualadd;

import android.view.View;

import hik.business.os.convergence.R;
import hik.business.os.convergence.feature.device.add.manual.ManualAddDeviceActivity;
import hik.common.os.commonwidget.fragment.ActionSheet;

import java.util.ArrayList;

public final class AddOperationClickListener implements View.OnClickListener {
    public final ManualAddDeviceActivity activity;

    public AddOperationClickListener(ManualAddDeviceActivity manualAddDeviceActivity) {
        this.activity = manualAddDeviceActivity;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        ManualAddDeviceActivity manualAddDeviceActivity = this.activity;
        // The list holds a single entry, and OperationSelectListener acts the same whatever index
        // it receives.
        ArrayList arrayList = new ArrayList();
        arrayList.add(manualAddDeviceActivity.getString(R.string.kOSCVGOperationService));
        new ActionSheet.Builder().normalSelect("", arrayList, new OperationSelectListener(manualAddDeviceActivity)).setCancelable(true, true).build().show(manualAddDeviceActivity.getSupportFragmentManager());
    }
}
