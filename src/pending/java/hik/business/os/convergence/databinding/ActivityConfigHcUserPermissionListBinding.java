package hik.business.os.convergence.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import hik.business.os.convergence.component.widget.EditTextEx;
import hik.business.os.convergence.component.widget.SimpleTitleBar;

/**
 * View binding for the user permission list layout. Every field is final, non-null and set once in
 * the constructor.
 */
public final class ActivityConfigHcUserPermissionListBinding implements ViewBinding {

    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final View view1;

    @NonNull
    public final IncludeCommonPermissionItemBinding itemBinding1;

    @NonNull
    public final View view2;

    @NonNull
    public final IncludeCommonPermissionItemBinding itemBinding2;

    @NonNull
    public final View view3;

    @NonNull
    public final IncludeCommonPermissionItemBinding itemBinding3;

    @NonNull
    public final IncludeCommonPermissionItemBinding itemBinding4;

    @NonNull
    public final View view4;

    @NonNull
    public final IncludeCommonPermissionItemBinding itemBinding5;

    @NonNull
    public final IncludeCommonPermissionItemBinding itemBinding6;

    @NonNull
    public final View view5;

    @NonNull
    public final LinearLayout linearLayout;

    @NonNull
    public final View view6;

    @NonNull
    public final IncludeCommonPermissionDetailItemBinding detailItemBinding1;

    @NonNull
    public final Button button;

    @NonNull
    public final View view7;

    @NonNull
    public final IncludeCommonPermissionDetailItemBinding detailItemBinding2;

    @NonNull
    public final View view8;

    @NonNull
    public final IncludeCommonPermissionItemBinding itemBinding7;

    @NonNull
    public final EditTextEx editText;

    @NonNull
    public final FrameLayout frameLayout;

    @NonNull
    public final View view9;

    @NonNull
    public final IncludeCommonPermissionItemBinding itemBinding8;

    @NonNull
    public final SimpleTitleBar titleBar;

    @NonNull
    public final View view10;

    @NonNull
    public final IncludeCommonPermissionItemBinding itemBinding9;

    /**
     * Arguments are matched by position. Many of them share a type (View,
     * IncludeCommonPermissionItemBinding), so swapping two still compiles and quietly binds the
     * wrong view.
     */
    public ActivityConfigHcUserPermissionListBinding(@NonNull LinearLayout rootView, @NonNull View view1,
            @NonNull IncludeCommonPermissionItemBinding itemBinding1, @NonNull View view2,
            @NonNull IncludeCommonPermissionItemBinding itemBinding2, @NonNull View view3,
            @NonNull IncludeCommonPermissionItemBinding itemBinding3,
            @NonNull IncludeCommonPermissionItemBinding itemBinding4, @NonNull View view4,
            @NonNull IncludeCommonPermissionItemBinding itemBinding5,
            @NonNull IncludeCommonPermissionItemBinding itemBinding6, @NonNull View view5,
            @NonNull LinearLayout linearLayout, @NonNull View view6,
            @NonNull IncludeCommonPermissionDetailItemBinding detailItemBinding1, @NonNull Button button,
            @NonNull View view7, @NonNull IncludeCommonPermissionDetailItemBinding detailItemBinding2,
            @NonNull View view8, @NonNull IncludeCommonPermissionItemBinding itemBinding7,
            @NonNull EditTextEx editText, @NonNull FrameLayout frameLayout, @NonNull View view9,
            @NonNull IncludeCommonPermissionItemBinding itemBinding8, @NonNull SimpleTitleBar titleBar,
            @NonNull View view10, @NonNull IncludeCommonPermissionItemBinding itemBinding9) {
        // The root layout is stored under rootLayout and is what getRoot returns.
        this.rootLayout = rootView;
        this.view1 = view1;
        // itemBinding1 to itemBinding9 are nested bindings for included layouts.
        // detailItemBinding1 and detailItemBinding2 use a separate binding type.
        this.itemBinding1 = itemBinding1;
        this.view2 = view2;
        this.itemBinding2 = itemBinding2;
        this.view3 = view3;
        this.itemBinding3 = itemBinding3;
        this.itemBinding4 = itemBinding4;
        this.view4 = view4;
        this.itemBinding5 = itemBinding5;
        this.itemBinding6 = itemBinding6;
        this.view5 = view5;
        this.linearLayout = linearLayout;
        this.view6 = view6;
        this.detailItemBinding1 = detailItemBinding1;
        this.button = button;
        this.view7 = view7;
        this.detailItemBinding2 = detailItemBinding2;
        this.view8 = view8;
        this.itemBinding7 = itemBinding7;
        this.editText = editText;
        this.frameLayout = frameLayout;
        this.view9 = view9;
        this.itemBinding8 = itemBinding8;
        this.titleBar = titleBar;
        this.view10 = view10;
        this.itemBinding9 = itemBinding9;
    }

    /**
     * Returns the LinearLayout passed as rootView, never one of the child views.
     */
    @NonNull
    @Override
    public View getRoot() {
        return rootLayout;
    }
}
