/*
 * Plain holder for a row's icon view and name text view.
 */
package ezpm.devicelist;

import android.widget.ImageView;
import android.widget.TextView;

public final class IconTextHolder {
    public ImageView iconView;
    public TextView nameView;
}
