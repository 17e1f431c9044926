/*
 * Plain holder keeping a single name text view for a row.
 */
package ezpm.devicelist;

import android.widget.TextView;

public final class TextHolder {
    public TextView nameView;
}
