/*
 * Holds the views of the user-permission list layout for typed access. inflate inflates the layout
 * without attaching it, optionally adds it to the parent, and hands the root to bind. bind looks
 * up each required child by id and wraps included items in IncludeCommonPermissionItemBinding or
 * IncludeCommonPermissionDetailItemBinding. It then passes everything to the constructor, which
 * only stores the values. A missing child stops bind with a NullPointerException, so every field
 * of a returned binding refers to a view that was found.
 */
package hik.business.os.convergence.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import hik.business.os.convergence.R;
import hik.business.os.convergence.component.widget.EditTextEx;
import hik.business.os.convergence.component.widget.SimpleTitleBar;

/**
 * Instances come from bind, or from inflate, which calls it; all fields are final and never
 * reassigned after construction.
 */
public final class ActivityConfigHcUserPermissionListBinding implements ViewBinding {

    /**
     * The root passed to bind, cast to LinearLayout; getRoot returns it.
     */
    @NonNull
    public final LinearLayout rootLayout;

    /**
     * A plain View found by access_control_line. Like the other *Line fields, it is only checked
     * for presence and never cast to a narrower type.
     */
    @NonNull
    public final View accessControlLine;

    /**
     * Built by IncludeCommonPermissionItemBinding.bind from the view with id
     * access_control_permission, once that view has been found.
     */
    @NonNull
    public final IncludeCommonPermissionItemBinding accessControlPermission;

    @NonNull
    public final View axProLine;

    @NonNull
    public final IncludeCommonPermissionItemBinding axProPermissions;

    @NonNull
    public final View boxLine;

    @NonNull
    public final IncludeCommonPermissionItemBinding boxPermission;

    @NonNull
    public final IncludeCommonPermissionItemBinding deviceShare;

    @NonNull
    public final View doorBellLine;

    @NonNull
    public final IncludeCommonPermissionItemBinding doorBellPermission;

    @NonNull
    public final IncludeCommonPermissionItemBinding encodeDevicePermission;

    @NonNull
    public final View encodeLine;

    /**
     * Assigned from a generic lookup, so a view of another type under general_permission_layout
     * fails with ClassCastException rather than the missing-view message.
     */
    @NonNull
    public final LinearLayout generalPermissionLayout;

    @NonNull
    public final View notifyLine;

    @NonNull
    public final IncludeCommonPermissionDetailItemBinding notifyPermissions;

    /**
     * Typed lookup like generalPermissionLayout: a view with id ok that is not a Button fails with
     * ClassCastException.
     */
    @NonNull
    public final Button ok;

    @NonNull
    public final View operateLine;

    @NonNull
    public final IncludeCommonPermissionDetailItemBinding operatePermissions;

    @NonNull
    public final View radarLine;

    @NonNull
    public final IncludeCommonPermissionItemBinding radarPermission;

    @NonNull
    public final EditTextEx remark;

    /**
     * Found by remark_label independently of remark; either one missing stops bind.
     */
    @NonNull
    public final FrameLayout remarkLabel;

    @NonNull
    public final View switchLine;

    @NonNull
    public final IncludeCommonPermissionItemBinding switchPermission;

    /**
     * A SimpleTitleBar found at title_layout; a view of another type there fails when it is
     * assigned in bind.
     */
    @NonNull
    public final SimpleTitleBar titleLayout;

    @NonNull
    public final View videoIntercomLine;

    @NonNull
    public final IncludeCommonPermissionItemBinding videoIntercomPermission;

    public ActivityConfigHcUserPermissionListBinding(@NonNull LinearLayout rootView, @NonNull View accessControlLine,
            @NonNull IncludeCommonPermissionItemBinding accessControlPermission, @NonNull View axProLine,
            @NonNull IncludeCommonPermissionItemBinding axProPermissions, @NonNull View boxLine,
            @NonNull IncludeCommonPermissionItemBinding boxPermission,
            @NonNull IncludeCommonPermissionItemBinding deviceShare, @NonNull View doorBellLine,
            @NonNull IncludeCommonPermissionItemBinding doorBellPermission,
            @NonNull IncludeCommonPermissionItemBinding encodeDevicePermission, @NonNull View encodeLine,
            @NonNull LinearLayout generalPermissionLayout, @NonNull View notifyLine,
            @NonNull IncludeCommonPermissionDetailItemBinding notifyPermissions, @NonNull Button ok,
            @NonNull View operateLine, @NonNull IncludeCommonPermissionDetailItemBinding operatePermissions,
            @NonNull View radarLine, @NonNull IncludeCommonPermissionItemBinding radarPermission,
            @NonNull EditTextEx remark, @NonNull FrameLayout remarkLabel, @NonNull View switchLine,
            @NonNull IncludeCommonPermissionItemBinding switchPermission, @NonNull SimpleTitleBar titleLayout,
            @NonNull View videoIntercomLine, @NonNull IncludeCommonPermissionItemBinding videoIntercomPermission) {
        this.rootLayout = rootView;
        this.accessControlLine = accessControlLine;
        // The *Permission(s) fields and deviceShare are nested bindings for included layouts.
        // notifyPermissions and operatePermissions use a separate binding type.
        this.accessControlPermission = accessControlPermission;
        this.axProLine = axProLine;
        this.axProPermissions = axProPermissions;
        this.boxLine = boxLine;
        this.boxPermission = boxPermission;
        this.deviceShare = deviceShare;
        this.doorBellLine = doorBellLine;
        this.doorBellPermission = doorBellPermission;
        this.encodeDevicePermission = encodeDevicePermission;
        this.encodeLine = encodeLine;
        this.generalPermissionLayout = generalPermissionLayout;
        this.notifyLine = notifyLine;
        this.notifyPermissions = notifyPermissions;
        this.ok = ok;
        this.operateLine = operateLine;
        this.operatePermissions = operatePermissions;
        this.radarLine = radarLine;
        this.radarPermission = radarPermission;
        this.remark = remark;
        this.remarkLabel = remarkLabel;
        this.switchLine = switchLine;
        this.switchPermission = switchPermission;
        this.titleLayout = titleLayout;
        this.videoIntercomLine = videoIntercomLine;
        this.videoIntercomPermission = videoIntercomPermission;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootLayout;
    }

    /**
     * Passes no parent and no attachment. Inflating without a parent leaves the root's layout_
     * attributes without LayoutParams until the root is added somewhere.
     */
    @NonNull
    public static ActivityConfigHcUserPermissionListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityConfigHcUserPermissionListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches by itself. parent only supplies LayoutParams, and the addView
        // below does the attaching, so parent must be non-null whenever attachToParent is true.
        View root = inflater.inflate(R.layout.activity_config_hc_user_permission_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any attaching, on the root inflated above.
        return bind(root);
    }

    /**
     * Binds the children by the ids that the field names give (snake case). Throws
     * NullPointerException naming the first view id that the layout lacks.
     */
    @NonNull
    public static ActivityConfigHcUserPermissionListBinding bind(@NonNull View rootView) {
        // id always holds the id currently being looked up, so after a break it names the view
        // that was missing.
        int id;
        // Labelled block: each failed lookup breaks out of it. The code after the block is reached
        // only through such a break, because success returns from inside.
        missingId: {
            id = R.id.access_control_line;
            // findChildViewById searches below rootView and skips rootView itself, so a root that
            // carries this id does not count.
            View accessControlLine = ViewBindings.findChildViewById(rootView, id);
            if (accessControlLine == null) {
                break missingId;
            }

            // Ids are checked in this fixed order, so when several views are missing the message
            // names the first one here. With both ok and remark absent, it reports ok.
            id = R.id.access_control_permission;
            View accessControlPermissionView = ViewBindings.findChildViewById(rootView, id);
            if (accessControlPermissionView == null) {
                break missingId;
            }
            // The nested bind runs only once its view is found. If it throws for a child of the
            // include, that exception leaves this method without the message built below.
            IncludeCommonPermissionItemBinding accessControlPermission = IncludeCommonPermissionItemBinding.bind(accessControlPermissionView);

            id = R.id.ax_pro_line;
            View axProLine = ViewBindings.findChildViewById(rootView, id);
            if (axProLine == null) {
                break missingId;
            }

            id = R.id.ax_pro_permissions;
            View axProPermissionsView = ViewBindings.findChildViewById(rootView, id);
            if (axProPermissionsView == null) {
                break missingId;
            }
            IncludeCommonPermissionItemBinding axProPermissions = IncludeCommonPermissionItemBinding.bind(axProPermissionsView);

            id = R.id.box_line;
            View boxLine = ViewBindings.findChildViewById(rootView, id);
            if (boxLine == null) {
                break missingId;
            }

            id = R.id.box_permission;
            View boxPermissionView = ViewBindings.findChildViewById(rootView, id);
            if (boxPermissionView == null) {
                break missingId;
            }
            IncludeCommonPermissionItemBinding boxPermission = IncludeCommonPermissionItemBinding.bind(boxPermissionView);

            id = R.id.device_share;
            View deviceShareView = ViewBindings.findChildViewById(rootView, id);
            if (deviceShareView == null) {
                break missingId;
            }
            IncludeCommonPermissionItemBinding deviceShare = IncludeCommonPermissionItemBinding.bind(deviceShareView);

            id = R.id.door_bell_line;
            View doorBellLine = ViewBindings.findChildViewById(rootView, id);
            if (doorBellLine == null) {
                break missingId;
            }

            id = R.id.door_bell_permission;
            View doorBellPermissionView = ViewBindings.findChildViewById(rootView, id);
            if (doorBellPermissionView == null) {
                break missingId;
            }
            IncludeCommonPermissionItemBinding doorBellPermission = IncludeCommonPermissionItemBinding.bind(doorBellPermissionView);

            id = R.id.encode_device_permission;
            View encodeDevicePermissionView = ViewBindings.findChildViewById(rootView, id);
            if (encodeDevicePermissionView == null) {
                break missingId;
            }
            IncludeCommonPermissionItemBinding encodeDevicePermission = IncludeCommonPermissionItemBinding.bind(encodeDevicePermissionView);

            id = R.id.encode_line;
            View encodeLine = ViewBindings.findChildViewById(rootView, id);
            if (encodeLine == null) {
                break missingId;
            }

            id = R.id.general_permission_layout;
            LinearLayout generalPermissionLayout = ViewBindings.findChildViewById(rootView, id);
            if (generalPermissionLayout == null) {
                break missingId;
            }

            id = R.id.notify_line;
            View notifyLine = ViewBindings.findChildViewById(rootView, id);
            if (notifyLine == null) {
                break missingId;
            }

            id = R.id.notify_permissions;
            View notifyPermissionsView = ViewBindings.findChildViewById(rootView, id);
            if (notifyPermissionsView == null) {
                break missingId;
            }
            IncludeCommonPermissionDetailItemBinding notifyPermissions = IncludeCommonPermissionDetailItemBinding.bind(notifyPermissionsView);

            id = R.id.ok;
            Button ok = ViewBindings.findChildViewById(rootView, id);
            if (ok == null) {
                break missingId;
            }

            id = R.id.operate_line;
            View operateLine = ViewBindings.findChildViewById(rootView, id);
            if (operateLine == null) {
                break missingId;
            }

            id = R.id.operate_permissions;
            View operatePermissionsView = ViewBindings.findChildViewById(rootView, id);
            if (operatePermissionsView == null) {
                break missingId;
            }
            IncludeCommonPermissionDetailItemBinding operatePermissions = IncludeCommonPermissionDetailItemBinding.bind(operatePermissionsView);

            id = R.id.radar_line;
            View radarLine = ViewBindings.findChildViewById(rootView, id);
            if (radarLine == null) {
                break missingId;
            }

            id = R.id.radar_permission;
            View radarPermissionView = ViewBindings.findChildViewById(rootView, id);
            if (radarPermissionView == null) {
                break missingId;
            }
            IncludeCommonPermissionItemBinding radarPermission = IncludeCommonPermissionItemBinding.bind(radarPermissionView);

            id = R.id.remark;
            EditTextEx remark = ViewBindings.findChildViewById(rootView, id);
            if (remark == null) {
                break missingId;
            }

            id = R.id.remark_label;
            FrameLayout remarkLabel = ViewBindings.findChildViewById(rootView, id);
            if (remarkLabel == null) {
                break missingId;
            }

            id = R.id.switch_line;
            View switchLine = ViewBindings.findChildViewById(rootView, id);
            if (switchLine == null) {
                break missingId;
            }

            id = R.id.switch_permission;
            View switchPermissionView = ViewBindings.findChildViewById(rootView, id);
            if (switchPermissionView == null) {
                break missingId;
            }
            IncludeCommonPermissionItemBinding switchPermission = IncludeCommonPermissionItemBinding.bind(switchPermissionView);

            id = R.id.title_layout;
            SimpleTitleBar titleLayout = ViewBindings.findChildViewById(rootView, id);
            if (titleLayout == null) {
                break missingId;
            }

            id = R.id.video_intercom_line;
            View videoIntercomLine = ViewBindings.findChildViewById(rootView, id);
            if (videoIntercomLine == null) {
                break missingId;
            }

            id = R.id.video_intercom_permission;
            View videoIntercomPermissionView = ViewBindings.findChildViewById(rootView, id);
            if (videoIntercomPermissionView == null) {
                break missingId;
            }
            IncludeCommonPermissionItemBinding videoIntercomPermission = IncludeCommonPermissionItemBinding.bind(videoIntercomPermissionView);

            // The root is cast to LinearLayout here, so a root of another type throws
            // ClassCastException even after every lookup succeeds.
            return new ActivityConfigHcUserPermissionListBinding((LinearLayout) rootView, accessControlLine, accessControlPermission, axProLine, axProPermissions, boxLine, boxPermission, deviceShare, doorBellLine, doorBellPermission, encodeDevicePermission, encodeLine, generalPermissionLayout, notifyLine, notifyPermissions, ok, operateLine, operatePermissions, radarLine, radarPermission, remark, remarkLabel, switchLine, switchPermission, titleLayout, videoIntercomLine, videoIntercomPermission);
        }
        // getResourceName gives the package:type/entry form, so a missing ok view yields "Missing
        // required view with ID: <package>:id/ok".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
