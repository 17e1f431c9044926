/*
 * Groups one row's root view, icon, title and value views as mutable fields.
 */
package ezpm.subsystem;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public final class ViewHolder2 {
    public View rootView;
    public ImageView iconView;
    public TextView titleView;
    public TextView valueView;
}
