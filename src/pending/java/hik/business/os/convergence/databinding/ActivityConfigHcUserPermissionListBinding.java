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
    public final View accessControlLine;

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

    @NonNull
    public final LinearLayout generalPermissionLayout;

    @NonNull
    public final View notifyLine;

    @NonNull
    public final IncludeCommonPermissionDetailItemBinding notifyPermissions;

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

    @NonNull
    public final FrameLayout remarkLabel;

    @NonNull
    public final View switchLine;

    @NonNull
    public final IncludeCommonPermissionItemBinding switchPermission;

    @NonNull
    public final SimpleTitleBar titleLayout;

    @NonNull
    public final View videoIntercomLine;

    @NonNull
    public final IncludeCommonPermissionItemBinding videoIntercomPermission;

    /**
     * Arguments are matched by position. Many of them share a type (View,
     * IncludeCommonPermissionItemBinding), so swapping two still compiles and quietly binds the
     * wrong view.
     */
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
        // The root layout is stored under rootLayout and is what getRoot returns.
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

    /**
     * Returns the LinearLayout passed as rootView, never one of the child views.
     */
    @NonNull
    @Override
    public View getRoot() {
        return rootLayout;
    }
}
