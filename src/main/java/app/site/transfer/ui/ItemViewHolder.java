/*
 * Holds one menu row's leading icon, label and trailing icon views.
 */
package app.site.transfer.ui;

import android.widget.ImageView;
import android.widget.TextView;

public final class ItemViewHolder {
    public ImageView leadingIcon;
    public TextView label;
    public ImageView trailingIcon;
}
