/*
 * Binds a layout whose ConstraintLayout root holds a close ImageView, a service-type RecyclerView
 * and a title TextView. bind checks the three children in a fixed order and tracks the ID being
 * checked, so a failure reports the first missing view. When all three are found, the root serves
 * as both rootView and contentLayout.
 */
package hik.business.os.convergence.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import hik.business.os.convergence.R;

/**
 * LayoutCloudStorageServiceTypeBinding
 */
public final class LayoutCloudStorageServiceTypeBinding implements ViewBinding {
    /**
     * 布局
     */
    public final ConstraintLayout rootView;
    /**
     * 内容布局
     */
    public final ConstraintLayout contentLayout;
    /**
     * 关闭
     */
    public final ImageView ivClose;
    /**
     * 服务类型列表
     */
    public final RecyclerView rvServiceType;

    /**
     * Fields take the arguments in order; bind passes the root twice, so rootView and
     * contentLayout are the same view.
     */
    public LayoutCloudStorageServiceTypeBinding(ConstraintLayout constraintLayout,
                                                ConstraintLayout constraintLayout2,
                                                ImageView imageView,
                                                RecyclerView recyclerView) {
        rootView = constraintLayout;
        contentLayout = constraintLayout2;
        ivClose = imageView;
        rvServiceType = recyclerView;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static LayoutCloudStorageServiceTypeBinding bind(View view) {

        // The cast runs before any lookup, so a root that is not a ConstraintLayout fails with
        // ClassCastException before any child is checked.
        ConstraintLayout constraintLayout = (ConstraintLayout) view;
        // i always holds the ID looked up last, which lets the exception at the end name whichever
        // view came back null.
        int i = R.id.iv_close;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, i);
        if (imageView != null) {
            i = R.id.rv_service_type;
            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, i);
            if (recyclerView != null) {
                i = R.id.tv_title;
                // The title must exist for binding to succeed, but it is not kept in the binding.
                TextView textView = (TextView) ViewBindings.findChildViewById(view, i);
                if (textView != null) {
                    return new LayoutCloudStorageServiceTypeBinding(constraintLayout, constraintLayout, imageView, recyclerView);
                }
            }
        }
        // Reached only when a lookup returned null; getResourceName turns the ID in i into its
        // resource name, so a missing list gives a message ending in rv_service_type.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
