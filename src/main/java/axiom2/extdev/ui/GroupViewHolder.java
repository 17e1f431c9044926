/*
 * Caches a group row's icon, root layout, title and arrow views as public fields.
 */
package axiom2.extdev.ui;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public final class GroupViewHolder {
    public ImageView icon;
    public LinearLayout root;
    public TextView title;
    public ImageView arrow;
}
