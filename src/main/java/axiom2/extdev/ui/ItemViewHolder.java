/*
 * Caches a child row's root layout, icon, title and arrow views as public fields.
 */
package axiom2.extdev.ui;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public final class ItemViewHolder {
    public RelativeLayout root;
    public ImageView icon;
    public TextView title;
    public ImageView arrow;
}
