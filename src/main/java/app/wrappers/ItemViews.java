package app.wrappers;

import android.view.View;
import android.widget.TextView;

/**
 * Plain holder of four view references, with no behavior of its own.
 */
public final class ItemViews {
    public View dividerView;
    public TextView titleView;
    public View contentView;
    public View iconView;
}
