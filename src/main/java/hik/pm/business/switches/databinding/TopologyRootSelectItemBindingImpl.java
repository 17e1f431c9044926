/*
 * Fills one popup row from a PopViewItem and sends taps on the row back to that item. setItem and
 * invalidateAll set bits in dirtyFlags and request a rebind. executeBindings later takes and
 * clears those bits under the lock, copies title, subtitle and selected from the item and pushes
 * them into the views. Taps on the root layout arrive through clickCallback and call the item's
 * onClick with its data.
 */
package hik.pm.business.switches.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import bindingadapter.IconBindings;

import hik.pm.business.switches.view.popview.PopViewItem;

import hik.common.os.deviceconfigwebview.generated.callback.OnClickListener;

public class TopologyRootSelectItemBindingImpl extends TopologyRootSelectItemBinding implements OnClickListener.Listener {
    @Nullable
    public final OnClickListener clickCallback;
    @NonNull
    public final ConstraintLayout rootLayout;
    /**
     * Bit 1 marks a new item and bit 2 a full invalidation; the constructor replaces the initial
     * -1 with 2 through invalidateAll.
     */
    public long dirtyFlags = -1;

    public TopologyRootSelectItemBindingImpl( @Nullable DataBindingComponent bindingComponent,  @NonNull View root) {
        // mapBindings collects four views: index 0 the root layout, 1 the icon, 2 the title and 3
        // the subtitle, which the private constructor unpacks in that order.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, null));
    }

    private TopologyRootSelectItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (TextView) bindings[2], (ImageView) bindings[1], (TextView) bindings[3]);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag((Object)null);
        this.topoPopWindowTitle.setTag((Object)null);
        this.topoPopWindowIcon.setTag((Object)null);
        this.topoPopWindowSubtitle.setTag((Object)null);
        setRootTag(root);
        this.clickCallback = new OnClickListener(this, 1);
        this.invalidateAll();
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View view) {
        PopViewItem item = this.item;
        boolean itemNotNull = item != null ? true : false;
        // A null item is ignored and a row already marked selected does nothing, so onClick fires
        // only for an unselected row.
        if (itemNotNull && !item.selected) {
            item.onClick.invoke(item.data);
        }
    }

    @Override
    public final void setItem(@Nullable PopViewItem item) {
        this.item = item;
        // The lock pairs with executeBindings, which reads and clears the same flags inside the
        // same monitor, so a change made during a rebind is not lost.
        synchronized(this) {
            this.dirtyFlags |= 1L;
        }

        this.notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0L;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        PopViewItem item = this.item;
        boolean selected = false;
        String subtitle = null;
        String title = null;
        // Example: after setItem alone the flags are 1, so 1 & 3 refreshes the texts and icon
        // while 1 & 2 is zero and the click listener is left as it is; with a null item the views
        // get null texts and an unselected icon.
        if ((dirtyFlags & 3L) != 0L && item != null) {
            title = item.title;
            subtitle = item.subtitle;
            selected = item.selected;
        }

        if ((dirtyFlags & 2L) != 0L) {
            // The listener is attached only on a full invalidation, which the constructor requests
            // once.
            this.rootLayout.setOnClickListener(this.clickCallback);
        }

        if ((dirtyFlags & 3L) != 0L) {
            TextViewBindingAdapter.setText(this.topoPopWindowTitle, title);
            IconBindings.bindState(this.topoPopWindowIcon, selected);
            TextViewBindingAdapter.setText(this.topoPopWindowSubtitle, subtitle);
        }

    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }

        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            this.dirtyFlags = 2L;
        }

        this.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object value) {
        boolean variableSet = true;
        // 13 is the id this binding uses for the item, the same one setItem passes to
        // notifyPropertyChanged; any other id returns false and changes nothing.
        if (13 == variableId) {
            this.setItem((PopViewItem) value);
        } else {
            variableSet = false;
        }

        return variableSet;
    }
}
