/*
 * Binds a device-selection layout whose ConstraintLayout root holds a close icon, a LoadingButton
 * confirm button, a devices RecyclerView, a scroll view and a title. bind looks up these five
 * children in a fixed order and throws for the first one missing. The root serves as both rootView
 * and contentLayout, while the scroll view and title are checked but not kept.
 */
package hik.business.os.convergence.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import hik.business.os.convergence.R;
import hik.business.os.convergence.component.widget.LoadingButton;

/**
 * LayoutSelectCloudStorageDeviceBinding
 */
public final class LayoutSelectCloudStorageDeviceBinding implements ViewBinding {
    /**
     * 布局
     */
    public final ConstraintLayout rootView;
    /**
     * 关闭
     */
    public final ImageView closeIv;
    /**
     * 确认
     */
    public final LoadingButton confirmBtn;
    /**
     * 设备列表
     */
    public final RecyclerView devicesRv;
    /**
     * 内容布局
     */
    public final ConstraintLayout contentLayout;

    /**
     * constraintLayout2 fills contentLayout; bind supplies the root for it, so both fields point
     * to the same view.
     */
    public LayoutSelectCloudStorageDeviceBinding(ConstraintLayout constraintLayout,
                                                 ImageView imageView,
                                                 LoadingButton loadingButton,
                                                 RecyclerView recyclerView,
                                                 ConstraintLayout constraintLayout2) {
        rootView = constraintLayout;
        closeIv = imageView;
        confirmBtn = loadingButton;
        devicesRv = recyclerView;
        contentLayout = constraintLayout2;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static LayoutSelectCloudStorageDeviceBinding bind(View view) {
        // Lookups run in the order close_iv, confirm_btn, devices_rv, scroll_view, title, and i is
        // updated before each one so the error can name the failing ID.
        int i = R.id.close_iv;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, i);
        if (imageView != null) {
            i = R.id.confirm_btn;
            LoadingButton loadingButton = (LoadingButton) ViewBindings.findChildViewById(view, i);
            if (loadingButton != null) {
                i = R.id.devices_rv;
                RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, i);
                if (recyclerView != null) {
                    // The root is cast only after the first three lookups succeed; a root that is
                    // not a ConstraintLayout raises ClassCastException here.
                    ConstraintLayout constraintLayout = (ConstraintLayout) view;
                    i = R.id.scroll_view;
                    // The scroll view and the title below are required to exist but are not
                    // stored.
                    NestedScrollView nestedScrollView = (NestedScrollView) ViewBindings.findChildViewById(view, i);
                    if (nestedScrollView != null) {
                        i = R.id.title;
                        TextView textView = (TextView) ViewBindings.findChildViewById(view, i);
                        if (textView != null) {
                            // Reached only when all five lookups returned non-null views; the root
                            // is passed twice.
                            return new LayoutSelectCloudStorageDeviceBinding(constraintLayout, imageView, loadingButton, recyclerView, constraintLayout);
                        }
                    }
                }
            }
        }
        // Builds the message from the resource name of i, the last ID tried; a missing title, for
        // instance, reports the title's ID.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
