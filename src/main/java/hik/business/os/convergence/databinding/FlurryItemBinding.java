/*
 * Abstract data-binding base for the flurry_item layout. It keeps the bound FlurryItem in the
 * bindable mItem field and provides inflate helpers. The three-argument inflate supplies the
 * default binding component and delegates to the four-argument form, which passes the layout id to
 * ViewDataBinding.inflateInternal. The concrete subclass implements setItem.
 */
package hik.business.os.convergence.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import hik.business.os.convergence.R;
import hik.business.os.convergence.feature.me.flurry.FlurryItem;

public abstract class FlurryItemBinding extends ViewDataBinding {
    public static final int NONE;
    @Bindable public FlurryItem mItem;

    static {
        NONE = 0;
    }

    public FlurryItemBinding(Object _bindingComponent, View _root) {
        // Passes zero as the count of observable local fields, which matches the subclass's
        // onFieldChange always returning false.
        super(_bindingComponent, _root, 0);
    }
    /**
     * The implementation stores the item, marks it dirty and requests a rebind. A null item is
     * accepted.
     */
    public abstract void setItem(@Nullable FlurryItem item);

    @NonNull
    public static FlurryItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FlurryItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FlurryItemBinding>inflateInternal(inflater, R.layout.flurry_item,
                root, attachToRoot, component);
    }

}
