/*
 * Holds the resource download dialog's cancel button, CommonDownloadProgress indicator, error
 * image and waiting text, found by id under a FrameLayout root. inflate builds the layout and
 * passes it to bind, which checks the four views in a fixed order and throws on the first one
 * absent, so a returned binding has every field set.
 */
package hik.common.os.deviceconfigwebview.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import hik.common.os.deviceconfigwebview.R;
import hik.common.os.deviceconfigwebview.dialog.CommonDownloadProgress;

public final class WebconfigResourceDownloadDialogBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final Button cancelButton;

    @NonNull
    public final CommonDownloadProgress countdownProgress;

    @NonNull
    public final ImageView errorIv;

    @NonNull
    public final TextView waitTips;

    private WebconfigResourceDownloadDialogBinding(@NonNull FrameLayout rootView, @NonNull Button cancelButton,
            @NonNull CommonDownloadProgress countdownProgress, @NonNull ImageView errorIv,
            @NonNull TextView waitTips) {
        this.rootView = rootView;
        this.cancelButton = cancelButton;
        this.countdownProgress = countdownProgress;
        this.errorIv = errorIv;
        this.waitTips = waitTips;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static WebconfigResourceDownloadDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WebconfigResourceDownloadDialogBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching so the parent can supply layout params, then adds the view
        // only when asked. A true attachToParent requires a non-null parent.
        View root = inflater.inflate(R.layout.webconfig_resource_download_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WebconfigResourceDownloadDialogBinding bind(@NonNull View rootView) {
        // on a missing view, leaves the block with that view's id
        int id;
        // Labelled block: each failed lookup breaks out with id naming that view. For example, a
        // layout lacking R.id.error_iv exits after cancelButton and countdownProgress were found,
        // with id equal to R.id.error_iv.
        missingId: {
            id = R.id.cancel_button;
            Button cancelButton = ViewBindings.findChildViewById(rootView, id);
            if (cancelButton == null) {
                break missingId;
            }

            id = R.id.countdownProgress;
            CommonDownloadProgress countdownProgress = ViewBindings.findChildViewById(rootView, id);
            if (countdownProgress == null) {
                break missingId;
            }

            id = R.id.error_iv;
            ImageView errorIv = ViewBindings.findChildViewById(rootView, id);
            if (errorIv == null) {
                break missingId;
            }

            id = R.id.waitTips;
            TextView waitTips = ViewBindings.findChildViewById(rootView, id);
            if (waitTips == null) {
                break missingId;
            }

            return new WebconfigResourceDownloadDialogBinding(
                    (FrameLayout) rootView, cancelButton, countdownProgress, errorIv, waitTips);
        }
        // getResourceName turns the id into its full resource name, so the exception states which
        // required view the layout lacks.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
