/*
 * Binds the alarm-host reset introduction layout: a device image, several text views, and the root
 * LinearLayout itself. The root is stored twice, as the private root and as the public rootLayout.
 * bind looks up the five children by id in order and throws, naming the first missing one. The
 * root needs no lookup, so it can never be the reported id. Both inflate overloads end in bind.
 */
package hik.common.os.deviceaccess.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import hik.common.os.deviceaccess.R;

public final class FragmentResetAlarmHostIntroduceBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView commonIntroduceTv;

    @NonNull
    public final ImageView deviceImageIv;

    @NonNull
    public final TextView deviceNameTv;

    @NonNull
    public final TextView resetTv;

    /**
     * Same object as rootView and as the result of getRoot, so changes made through any of these
     * references affect one view.
     */
    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final TextView tvIntroduceAx2;

    /**
     * Private; bind supplies the root twice, once as rootView and once as rootLayout.
     */
    private FragmentResetAlarmHostIntroduceBinding(@NonNull LinearLayout rootView,
            @NonNull TextView commonIntroduceTv, @NonNull ImageView deviceImageIv,
            @NonNull TextView deviceNameTv, @NonNull TextView resetTv,
            @NonNull LinearLayout rootLayout, @NonNull TextView tvIntroduceAx2) {
        this.rootView = rootView;
        this.commonIntroduceTv = commonIntroduceTv;
        this.deviceImageIv = deviceImageIv;
        this.deviceNameTv = deviceNameTv;
        this.resetTv = resetTv;
        this.rootLayout = rootLayout;
        this.tvIntroduceAx2 = tvIntroduceAx2;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentResetAlarmHostIntroduceBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentResetAlarmHostIntroduceBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params at inflation; the root is added to it below only
        // when attachToParent is true, and then the parent must not be null.
        View root = inflater.inflate(R.layout.fragment_reset_alarm_host_introduce, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentResetAlarmHostIntroduceBinding bind(@NonNull View rootView) {
        // Tracks the lookup in progress so the throw reports the view that was not found.
        int id;
        missingId: {
            id = R.id.common_introduce_tv;
            TextView commonIntroduceTv = ViewBindings.findChildViewById(rootView, id);
            if (commonIntroduceTv == null) {
                break missingId;
            }

            id = R.id.device_image_iv;
            ImageView deviceImageIv = ViewBindings.findChildViewById(rootView, id);
            if (deviceImageIv == null) {
                break missingId;
            }

            id = R.id.device_name_tv;
            TextView deviceNameTv = ViewBindings.findChildViewById(rootView, id);
            if (deviceNameTv == null) {
                break missingId;
            }

            id = R.id.reset_tv;
            TextView resetTv = ViewBindings.findChildViewById(rootView, id);
            if (resetTv == null) {
                break missingId;
            }

            // The root view itself is also exposed as rootLayout.
            LinearLayout rootLayout = (LinearLayout) rootView;

            // The root cast just above leaves id unchanged, so a failure here still reports
            // tv_introduce_ax2; that cast itself throws ClassCastException if the root is not a
            // LinearLayout.
            id = R.id.tv_introduce_ax2;
            TextView tvIntroduceAx2 = ViewBindings.findChildViewById(rootView, id);
            if (tvIntroduceAx2 == null) {
                break missingId;
            }

            // All five lookups succeeded; rootView and rootLayout reach the constructor as the
            // same object.
            return new FragmentResetAlarmHostIntroduceBinding((LinearLayout) rootView, commonIntroduceTv, deviceImageIv, deviceNameTv, resetTv, rootLayout, tvIntroduceAx2);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(
                rootView.getResources().getResourceName(id)));
    }
}
