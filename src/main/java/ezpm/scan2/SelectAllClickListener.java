package ezpm.scan2;

import android.view.View;

import androidx.core.widget.TextViewCompat;

import hik.business.os.convergence.R;
import hik.business.os.convergence.feature.device.add.qrcode.LocalDeviceQRCodeInfo;
import hik.business.os.convergence.feature.device.add.scan.ScanResultActivity;

import java.util.ArrayList;

public final class SelectAllClickListener implements View.OnClickListener {

    public final int kind;
    public final ScanResultActivity activity;

    public SelectAllClickListener(final ScanResultActivity activity, final int i) {
        kind = i;
        this.activity = activity;
    }

    @Override
    public void onClick(final View v) {
        // Kind 0 acts as a back button, and any other kind toggles select-all.
        switch (kind) {
            case 0:
                final ArrayList scanResults = ScanResultActivity.scanResults;
                activity.onBackPressed();
                return;
            default:
                // The flag is flipped before anything reads it, so the label and every item follow
                // the new state. True means all items are selected, so the label then offers to
                // unselect. The state is the activity's allSelected.
                activity.setAllSelected(!activity.getAllSelected());
                final boolean flag = activity.getAllSelected();
                if (!flag) {
                    activity.selectAllText.setText(activity.getString(R.string.kOSCVGSelectAll));
                } else {
                    activity.selectAllText.setText(activity.getString(R.string.kOSCVGUnSelectAll));
                    TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(activity.selectAllText, 12, 15, 1, 2);
                    TextViewCompat.setAutoSizeTextTypeWithDefaults(activity.selectAllText, 1);
                }
                // The adapter's second slot holds the scan results (viewType 0).
                final Iterable items = (Iterable) activity.adapter.second;
                for (final Object element : items) {
                    final LocalDeviceQRCodeInfo it = (LocalDeviceQRCodeInfo) element;
                    it.setIsSelected(activity.getAllSelected());
                }
                // Redraw the whole list and recheck the add button, because every item's selection
                // may have changed.
                activity.adapter.notifyDataSetChanged();
                activity.updateAddButtonState();
                return;
        }
    }

}
