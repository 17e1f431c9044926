/*
 * Plain holder for a tab's content, label, icon and dot views; every field starts null.
 */
package app.ui.manualadd;

import android.view.View;
import android.widget.TextView;

public final class TabViewHolder {
    public View contentView;
    public TextView labelView;
    public View iconView;
    public View dotView;
}
