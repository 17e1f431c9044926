/*
 * Binds the tabs layout, which holds a TabLayout and an operation container with two image
 * buttons, to typed fields. Unlike the item bindings, the layout is inflated straight into a
 * required parent, and that parent becomes the root. As a result getRoot returns the caller's
 * parent rather than a view created here. bind finds the four children by id in order and throws
 * on the first one missing.
 */
package hik.common.os.commonwidget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;

import hik.common.os.commonwidget.R;

public final class OsCwTablayoutTabsLayoutBinding implements ViewBinding {
    /**
     * Holds whatever view was passed to bind; after inflate this is the caller's parent, not a
     * view of the layout itself.
     */
    @NonNull
    private final View rootView;

    @NonNull
    public final LinearLayout cwLayoutOperate;

    @NonNull
    public final AppCompatImageView cwLayoutOperateBtn1;

    @NonNull
    public final AppCompatImageView cwLayoutOperateBtn2;

    @NonNull
    public final TabLayout cwLayoutTab;

    private OsCwTablayoutTabsLayoutBinding(@NonNull View rootView,
            @NonNull LinearLayout cwLayoutOperate,
            @NonNull AppCompatImageView cwLayoutOperateBtn1,
            @NonNull AppCompatImageView cwLayoutOperateBtn2, @NonNull TabLayout cwLayoutTab) {
        this.rootView = rootView;
        this.cwLayoutOperate = cwLayoutOperate;
        this.cwLayoutOperateBtn1 = cwLayoutOperateBtn1;
        this.cwLayoutOperateBtn2 = cwLayoutOperateBtn2;
        this.cwLayoutTab = cwLayoutTab;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static OsCwTablayoutTabsLayoutBinding inflate(
            @NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // The parent is required because the layout's views are added directly to it and then
        // looked up within it. A null parent fails here with the argument name instead of deeper
        // in inflation.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // With a parent and no attach flag, inflate adds the inflated views to parent, so bind
        // below searches parent for the children.
        inflater.inflate(R.layout.os_cw_tablayout_tabs_layout, parent);
        return bind(parent);
    }

    @NonNull
    public static OsCwTablayoutTabsLayoutBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.cw_layout_operate;
            LinearLayout cwLayoutOperate = ViewBindings.findChildViewById(rootView, id);
            if (cwLayoutOperate == null) {
                break missingId;
            }

            id = R.id.cw_layout_operate_btn1;
            AppCompatImageView cwLayoutOperateBtn1 = ViewBindings.findChildViewById(rootView, id);
            if (cwLayoutOperateBtn1 == null) {
                break missingId;
            }

            id = R.id.cw_layout_operate_btn2;
            AppCompatImageView cwLayoutOperateBtn2 = ViewBindings.findChildViewById(rootView, id);
            if (cwLayoutOperateBtn2 == null) {
                break missingId;
            }

            id = R.id.cw_layout_tab;
            TabLayout cwLayoutTab = ViewBindings.findChildViewById(rootView, id);
            if (cwLayoutTab == null) {
                break missingId;
            }

            return new OsCwTablayoutTabsLayoutBinding(rootView, cwLayoutOperate,
                    cwLayoutOperateBtn1, cwLayoutOperateBtn2, cwLayoutTab);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
