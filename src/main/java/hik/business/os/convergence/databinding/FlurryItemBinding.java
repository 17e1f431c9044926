package hik.business.os.convergence.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import hik.business.os.convergence.feature.me.flurry.FlurryItem;

/**
 * No observable local fields are tracked, so the generated onFieldChange has nothing to react to.
 */
public abstract class FlurryItemBinding extends ViewDataBinding {
    public static final int NONE;
    @Bindable public FlurryItem mItem;

    static {
        NONE = 0;
    }

    /**
     * The 0 passed to the superclass is the local field count.
     */
    public FlurryItemBinding(Object _bindingComponent, View _root) {
        super(_bindingComponent, _root, 0);
    }
    /**
     * Stores the item and schedules a rebind of the text view.
     */
    public abstract void setItem(@Nullable FlurryItem item);

}
