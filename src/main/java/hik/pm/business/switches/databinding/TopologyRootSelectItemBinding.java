/*
 * Declares the binding for one row of a selection popup: a bindable item plus the icon, title and
 * subtitle views that the implementing class fills from it.
 */
package hik.pm.business.switches.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import hik.pm.business.switches.view.popview.PopViewItem;

public abstract class TopologyRootSelectItemBinding extends ViewDataBinding {
    public static final int UNUSED_CONSTANT;
    /**
     * Read by the implementing class when bindings run; assign it through setItem so that a rebind
     * is scheduled.
     */
    @Bindable
    public PopViewItem item;
    @NonNull
    public final ImageView topoPopWindowIcon;
    @NonNull
    public final TextView topoPopWindowTitle;
    @NonNull
    public final TextView topoPopWindowSubtitle;

    static {
        UNUSED_CONSTANT = 0;
    }

    /**
     * Keeps the three child views; the zero passed up means the binding tracks no observable
     * fields of its own.
     */
    public TopologyRootSelectItemBinding(Object _bindingComponent, View _root, TextView title, ImageView icon, TextView subtitle) {
        super(_bindingComponent, _root, 0);
        this.topoPopWindowTitle = title;
        this.topoPopWindowIcon = icon;
        this.topoPopWindowSubtitle = subtitle;
    }

    public abstract void setItem(@Nullable PopViewItem item);
}
