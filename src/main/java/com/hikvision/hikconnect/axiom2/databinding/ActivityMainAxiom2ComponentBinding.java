/*
 * Keeps typed references to the views of layout activity_main_axiom2_component so callers need no
 * repeated lookups. Either inflate overload builds the view tree from the layout and passes it to
 * bind. A caller may also hand bind a tree it already has. bind looks up each child by id in a
 * fixed order and stops at the first one absent; if all are present it passes them to the private
 * constructor. The loading_layout child is wrapped in its own AlarmSubLoadingSkeletonBinding
 * rather than kept as a raw View, and getRoot hands back the tree's root so a screen can show it.
 */
package com.hikvision.hikconnect.axiom2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewpager2.widget.ViewPager2;
import com.hikvision.hikconnect.axiom2.widget.Axiom2DeviceStatusView;
import hik.common.os.axalarmmodule.common.databinding.AlarmSubLoadingSkeletonBinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hikvision.hikconnect.axiom2.R;

/**
 * View binding of layout activity_main_axiom2_component (the alarm host's main screen): the views
 * Axiom2MainActivity and its listeners read, each found by its id.
 */
public final class ActivityMainAxiom2ComponentBinding implements ViewBinding {
    /**
     * Private and reachable only through getRoot; it is the view passed to bind, not the parent
     * given to inflate.
     */
    @NonNull
    private final View rootView;
    @NonNull
    public final LinearLayout axiomContentLl;
    @NonNull
    public final ImageView deviceSortIcon;
    @NonNull
    public final Axiom2DeviceStatusView deviceStatusView;
    @NonNull
    public final ImageView ivAdd;
    @NonNull
    public final ImageView ivSubsystemBatchChoice;
    /**
     * A nested binding over the included loading layout, so its inner views are reached through
     * this object's fields rather than looked up again.
     */
    @NonNull
    public final AlarmSubLoadingSkeletonBinding loadingLayout;
    @NonNull
    public final View subsystemSwitch;
    @NonNull
    public final ImageView titleBack;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView tvFaultNum;
    @NonNull
    public final ViewPager2 viewPager;

    /**
     * Private, so bind is the only way to get an instance, and every argument has already passed
     * its null check there.
     */
    private ActivityMainAxiom2ComponentBinding(@NonNull View rootView,
            @NonNull LinearLayout axiomContentLl,
            @NonNull ImageView deviceSortIcon,
            @NonNull Axiom2DeviceStatusView deviceStatusView,
            @NonNull ImageView ivAdd,
            @NonNull ImageView ivSubsystemBatchChoice,
            @NonNull AlarmSubLoadingSkeletonBinding loadingLayout,
            @NonNull View subsystemSwitch,
            @NonNull ImageView titleBack,
            @NonNull TextView titleText,
            @NonNull TextView tvFaultNum,
            @NonNull ViewPager2 viewPager) {
        this.rootView = rootView;
        this.axiomContentLl = axiomContentLl;
        this.deviceSortIcon = deviceSortIcon;
        this.deviceStatusView = deviceStatusView;
        this.ivAdd = ivAdd;
        this.ivSubsystemBatchChoice = ivSubsystemBatchChoice;
        this.loadingLayout = loadingLayout;
        this.subsystemSwitch = subsystemSwitch;
        this.titleBack = titleBack;
        this.titleText = titleText;
        this.tvFaultNum = tvFaultNum;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityMainAxiom2ComponentBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent and false, so the root is inflated without layout params from any
        // parent and is left unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityMainAxiom2ComponentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Always inflates unattached so the returned view is the layout's own root, which bind
        // must search. With attach set to true, LayoutInflater would return the parent instead.
        // The parent is still passed so the root gets layout params suited to it.
        View root = inflater.inflate(R.layout.activity_main_axiom2_component, parent, false);
        if (attachToParent) {
            // With attachToParent true the parent must be non-null; a null parent makes this call
            // throw NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    /** Finds every view by its id; throws NullPointerException naming the first one missing. */
    @NonNull
    public static ActivityMainAxiom2ComponentBinding bind(@NonNull View rootView) {
        // Declared outside the labeled block so that after a break it still holds the id of the
        // lookup that failed, which the throw below reports.
        int id;
        // Each break leaves this block and skips the return, landing on the throw; the ids are
        // tried top to bottom, so only the first missing one is ever reported.
        missingId: {
            id = R.id.axiom_content_ll;
            LinearLayout axiomContentLl = ViewBindings.findChildViewById(rootView, id);
            if (axiomContentLl == null) {
                break missingId;
            }
            id = R.id.device_sort_icon;
            ImageView deviceSortIcon = ViewBindings.findChildViewById(rootView, id);
            if (deviceSortIcon == null) {
                break missingId;
            }
            id = R.id.device_status_view;
            Axiom2DeviceStatusView deviceStatusView = ViewBindings.findChildViewById(rootView, id);
            if (deviceStatusView == null) {
                break missingId;
            }
            id = R.id.iv_add;
            ImageView ivAdd = ViewBindings.findChildViewById(rootView, id);
            if (ivAdd == null) {
                break missingId;
            }
            id = R.id.iv_subsystem_batch_choice;
            ImageView ivSubsystemBatchChoice = ViewBindings.findChildViewById(rootView, id);
            if (ivSubsystemBatchChoice == null) {
                break missingId;
            }
            id = R.id.loading_layout;
            View loadingLayout = ViewBindings.findChildViewById(rootView, id);
            if (loadingLayout == null) {
                break missingId;
            }
            // The nested bind runs before subsystem_switch and the later ids are looked up, so
            // anything it does on a bad included layout happens ahead of those checks.
            AlarmSubLoadingSkeletonBinding binding_loadingLayout = AlarmSubLoadingSkeletonBinding.bind(loadingLayout);
            id = R.id.subsystem_switch;
            View subsystemSwitch = ViewBindings.findChildViewById(rootView, id);
            if (subsystemSwitch == null) {
                break missingId;
            }
            id = R.id.title_back;
            ImageView titleBack = ViewBindings.findChildViewById(rootView, id);
            if (titleBack == null) {
                break missingId;
            }
            id = R.id.title_text;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }
            id = R.id.tv_fault_num;
            TextView tvFaultNum = ViewBindings.findChildViewById(rootView, id);
            if (tvFaultNum == null) {
                break missingId;
            }
            id = R.id.view_pager;
            ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }
            // Reached only when all eleven lookups returned a view.
            return new ActivityMainAxiom2ComponentBinding(rootView, axiomContentLl, deviceSortIcon, deviceStatusView, ivAdd, ivSubsystemBatchChoice, binding_loadingLayout, subsystemSwitch, titleBack, titleText, tvFaultNum, viewPager);
        }
        // getResourceName turns the int id back into its "package:type/entry" form. For example, a
        // layout lacking tv_fault_num, with every earlier id present, yields a message ending in
        // "id/tv_fault_num".
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
