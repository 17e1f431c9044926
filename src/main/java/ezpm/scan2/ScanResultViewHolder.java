/*
 * Holds the title, subtitle and check box views of one scan result row.
 */
package ezpm.scan2;

import android.widget.TextView;

import hik.business.os.convergence.component.widget.ScanResultCheckBox;

public final class ScanResultViewHolder {
    public TextView titleView;
    public TextView subtitleView;
    public ScanResultCheckBox checkBox;
}
