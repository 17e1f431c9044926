/*
 * Holds the views of a group device list item and its @Bindable GroupDeviceItem, leaving
 * setViewModel to a subclass. A sLocalFieldCount of 0 is passed to the base class, so the binding
 * reserves no observable listener slots.
 */
package hik.pm.business.switches.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import hik.pm.business.switches.view.popview.GroupDeviceItem;
import hik.pm.business.switches.widget.LinePointer;

public abstract class GroupDeviceItemBinding extends ViewDataBinding {
    public static final int sLocalFieldCount = 0;

    @NonNull
    public final ImageView ivDevice;
    @NonNull
    public final LinePointer linePointer;
    @NonNull
    public final ImageView ivSelected;
    @NonNull
    public final TextView tvName;
    @NonNull
    public final TextView tvDesc;

    @Bindable
    public GroupDeviceItem mViewModel;

    public GroupDeviceItemBinding(Object bindingComponent, View root, ImageView ivDevice, LinePointer linePointer, ImageView ivSelected, TextView tvName, TextView tvDesc) {
        super(bindingComponent, root, sLocalFieldCount);
		this.ivDevice = ivDevice;
		this.linePointer = linePointer;
		this.ivSelected = ivSelected;
		this.tvName = tvName;
		this.tvDesc = tvDesc;
    }

    public abstract void setViewModel(@Nullable GroupDeviceItem ViewModel);

    @Nullable
    public GroupDeviceItem getViewModel() {
        return mViewModel;
    }
}
