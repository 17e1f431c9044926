/*
 * Ties the views of the os_arid_info_display_activity layout to typed fields, so callers reach
 * them without repeated id lookups. Either inflate overload creates the layout and hands its root
 * to bind. Bind finds every required child by id and builds the instance through the private
 * constructor. Bind can also be called directly on a view tree that is already inflated. Every
 * field is final and set once, so an instance stays tied to the one tree it was built from.
 */
package hik.common.os.arinfodisplay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import hik.common.os.arinfodisplay.R;
import hik.common.os.arinfodisplay.view.ARInfoDisplayView;

public final class OsAridInfoDisplayActivityBinding implements ViewBinding {
    /**
     * Root of the bound tree, returned by getRoot. It is typed as FrameLayout because bind casts
     * the given root to that class before storing it.
     */
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ARInfoDisplayView arSwitchView;

    @NonNull
    public final AppCompatImageView backIv;

    @NonNull
    public final ConstraintLayout clientRegionCl;

    @NonNull
    public final AppCompatImageView gotoTopologyIv;

    @NonNull
    public final LinearLayout gotoTopologyLl;

    @NonNull
    public final TextView gotoTopologyTv;

    /**
     * Unlike the other fields, this holds a nested binding for the included guide layout rather
     * than a view, and that layout's children are reached through it.
     */
    @NonNull
    public final OsAridSwitchGuideViewBinding guideCl;

    @NonNull
    public final AppCompatImageView helpIv;

    @NonNull
    public final AppCompatImageView scanAgainIv;

    @NonNull
    public final LinearLayout scanAgainLl;

    @NonNull
    public final TextView scanAgainTv;

    @NonNull
    public final TextView scanManualAddImgTv;

    @NonNull
    public final AppCompatTextView supportedDevicesTv;

    @NonNull
    public final AppCompatImageView switchDetailIv;

    @NonNull
    public final LinearLayout switchDetailLl;

    @NonNull
    public final LinearLayout switchOperateLayout;

    /**
     * Only bind calls this, and only after every lookup has returned a non-null view, which is
     * what lets the NonNull marks on the public fields hold.
     */
    private OsAridInfoDisplayActivityBinding(@NonNull FrameLayout rootView,
            @NonNull ARInfoDisplayView arSwitchView, @NonNull AppCompatImageView backIv,
            @NonNull ConstraintLayout clientRegionCl, @NonNull AppCompatImageView gotoTopologyIv,
            @NonNull LinearLayout gotoTopologyLl, @NonNull TextView gotoTopologyTv,
            @NonNull OsAridSwitchGuideViewBinding guideCl, @NonNull AppCompatImageView helpIv,
            @NonNull AppCompatImageView scanAgainIv, @NonNull LinearLayout scanAgainLl,
            @NonNull TextView scanAgainTv, @NonNull TextView scanManualAddImgTv,
            @NonNull AppCompatTextView supportedDevicesTv,
            @NonNull AppCompatImageView switchDetailIv, @NonNull LinearLayout switchDetailLl,
            @NonNull LinearLayout switchOperateLayout) {
        this.rootView = rootView;
        this.arSwitchView = arSwitchView;
        this.backIv = backIv;
        this.clientRegionCl = clientRegionCl;
        this.gotoTopologyIv = gotoTopologyIv;
        this.gotoTopologyLl = gotoTopologyLl;
        this.gotoTopologyTv = gotoTopologyTv;
        this.guideCl = guideCl;
        this.helpIv = helpIv;
        this.scanAgainIv = scanAgainIv;
        this.scanAgainLl = scanAgainLl;
        this.scanAgainTv = scanAgainTv;
        this.scanManualAddImgTv = scanManualAddImgTv;
        this.supportedDevicesTv = supportedDevicesTv;
        this.switchDetailIv = switchDetailIv;
        this.switchDetailLl = switchDetailLl;
        this.switchOperateLayout = switchOperateLayout;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root is not attached to any container and gets no layout
     * params from one; the caller is responsible for placing getRoot() in the screen.
     */
    @NonNull
    public static OsAridInfoDisplayActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null, because it is dereferenced to add the
     * inflated root.
     */
    @NonNull
    public static OsAridInfoDisplayActivityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false here and adding the view below lets the inflater still use parent to build
        // layout params for the root, while this method decides on attaching; the result goes to
        // bind either way.
        View root = inflater.inflate(R.layout.os_arid_info_display_activity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Checks the required ids one by one in a fixed order and stops at the first gap. A layout
     * missing several views therefore reports only the earliest one in this sequence.
     */
    @NonNull
    public static OsAridInfoDisplayActivityBinding bind(@NonNull View rootView) {
        int id;
        // Each step stores the id before its lookup. When a lookup returns null and breaks out of
        // this labeled block, id still names the view that was missing, and the code after the
        // block runs only on that failure path.
        missingId: {
            id = R.id.arSwitchView;
            ARInfoDisplayView arSwitchView = ViewBindings.findChildViewById(rootView, id);
            if (arSwitchView == null) {
                break missingId;
            }

            id = R.id.back_iv;
            AppCompatImageView backIv = ViewBindings.findChildViewById(rootView, id);
            if (backIv == null) {
                break missingId;
            }

            id = R.id.clientRegionCl;
            ConstraintLayout clientRegionCl = ViewBindings.findChildViewById(rootView, id);
            if (clientRegionCl == null) {
                break missingId;
            }

            id = R.id.goto_topology_iv;
            AppCompatImageView gotoTopologyIv = ViewBindings.findChildViewById(rootView, id);
            if (gotoTopologyIv == null) {
                break missingId;
            }

            id = R.id.goto_topology_ll;
            LinearLayout gotoTopologyLl = ViewBindings.findChildViewById(rootView, id);
            if (gotoTopologyLl == null) {
                break missingId;
            }

            id = R.id.goto_topology_tv;
            TextView gotoTopologyTv = ViewBindings.findChildViewById(rootView, id);
            if (gotoTopologyTv == null) {
                break missingId;
            }

            id = R.id.guide_cl;
            // The include is found as a plain View and handed to the nested binding's bind, which
            // checks the guide layout's own children; a missing child there is raised by that
            // bind, not by the message below.
            View guideCl = ViewBindings.findChildViewById(rootView, id);
            if (guideCl == null) {
                break missingId;
            }
            OsAridSwitchGuideViewBinding binding_guideCl = OsAridSwitchGuideViewBinding.bind(guideCl);

            id = R.id.help_iv;
            AppCompatImageView helpIv = ViewBindings.findChildViewById(rootView, id);
            if (helpIv == null) {
                break missingId;
            }

            id = R.id.scan_again_iv;
            AppCompatImageView scanAgainIv = ViewBindings.findChildViewById(rootView, id);
            if (scanAgainIv == null) {
                break missingId;
            }

            id = R.id.scan_again_ll;
            LinearLayout scanAgainLl = ViewBindings.findChildViewById(rootView, id);
            if (scanAgainLl == null) {
                break missingId;
            }

            id = R.id.scan_again_tv;
            TextView scanAgainTv = ViewBindings.findChildViewById(rootView, id);
            if (scanAgainTv == null) {
                break missingId;
            }

            id = R.id.scan_manual_add_img_tv;
            TextView scanManualAddImgTv = ViewBindings.findChildViewById(rootView, id);
            if (scanManualAddImgTv == null) {
                break missingId;
            }

            id = R.id.supported_devices_tv;
            AppCompatTextView supportedDevicesTv = ViewBindings.findChildViewById(rootView, id);
            if (supportedDevicesTv == null) {
                break missingId;
            }

            id = R.id.switch_detail_iv;
            AppCompatImageView switchDetailIv = ViewBindings.findChildViewById(rootView, id);
            if (switchDetailIv == null) {
                break missingId;
            }

            id = R.id.switch_detail_ll;
            LinearLayout switchDetailLl = ViewBindings.findChildViewById(rootView, id);
            if (switchDetailLl == null) {
                break missingId;
            }

            id = R.id.switch_operate_layout;
            LinearLayout switchOperateLayout = ViewBindings.findChildViewById(rootView, id);
            if (switchOperateLayout == null) {
                break missingId;
            }

            // The cast assumes the layout's root is a FrameLayout; any other root class fails here
            // with a ClassCastException rather than the missing-view message.
            return new OsAridInfoDisplayActivityBinding((FrameLayout) rootView, arSwitchView,
                    backIv, clientRegionCl, gotoTopologyIv, gotoTopologyLl, gotoTopologyTv,
                    binding_guideCl, helpIv, scanAgainIv, scanAgainLl, scanAgainTv,
                    scanManualAddImgTv, supportedDevicesTv, switchDetailIv, switchDetailLl,
                    switchOperateLayout);
        }
        // getResourceName turns the numeric id into its readable resource name, so the exception
        // identifies the missing view, for example back_iv, instead of showing a bare integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
