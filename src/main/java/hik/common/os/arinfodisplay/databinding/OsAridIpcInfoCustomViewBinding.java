/*
 * Binds the os_arid_ipc_info_custom_view layout, whose root is a ConstraintLayout, to six typed
 * child fields: a CardView, two image views, a LinearLayout, a TextView and a ProgressBar. The
 * inflate overloads build the layout and pass its root to bind. Bind resolves each child by id in
 * a fixed order and throws a NullPointerException naming the first one it cannot find.
 */
package hik.common.os.arinfodisplay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import hik.common.os.arinfodisplay.R;

public final class OsAridIpcInfoCustomViewBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final CardView captureCard;

    @NonNull
    public final AppCompatImageView captureIv;

    @NonNull
    public final LinearLayout failLl;

    @NonNull
    public final TextView failTv;

    @NonNull
    public final AppCompatImageView loadFailIv;

    @NonNull
    public final ProgressBar loadingPb;

    /**
     * Reached only from bind, which passes views it has already checked for null.
     */
    private OsAridIpcInfoCustomViewBinding(@NonNull ConstraintLayout rootView,
            @NonNull CardView captureCard, @NonNull AppCompatImageView captureIv,
            @NonNull LinearLayout failLl, @NonNull TextView failTv,
            @NonNull AppCompatImageView loadFailIv, @NonNull ProgressBar loadingPb) {
        this.rootView = rootView;
        this.captureCard = captureCard;
        this.captureIv = captureIv;
        this.failLl = failLl;
        this.failTv = failTv;
        this.loadFailIv = loadFailIv;
        this.loadingPb = loadingPb;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static OsAridIpcInfoCustomViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * If attachToParent is true, parent must not be null, since it receives the inflated root
     * through addView.
     */
    @NonNull
    public static OsAridIpcInfoCustomViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false still lets parent supply layout params; attaching is
        // then done explicitly just below, and bind runs in both cases.
        View root = inflater.inflate(R.layout.os_arid_ipc_info_custom_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static OsAridIpcInfoCustomViewBinding bind(@NonNull View rootView) {
        int id;
        // The id is assigned before every lookup, so breaking out of this labeled block leaves id
        // holding the first child that was not found; the statements after the block run only on
        // that failure path.
        missingId: {
            id = R.id.captureCard;
            CardView captureCard = ViewBindings.findChildViewById(rootView, id);
            if (captureCard == null) {
                break missingId;
            }

            id = R.id.captureIv;
            AppCompatImageView captureIv = ViewBindings.findChildViewById(rootView, id);
            if (captureIv == null) {
                break missingId;
            }

            id = R.id.failLl;
            LinearLayout failLl = ViewBindings.findChildViewById(rootView, id);
            if (failLl == null) {
                break missingId;
            }

            id = R.id.failTv;
            TextView failTv = ViewBindings.findChildViewById(rootView, id);
            if (failTv == null) {
                break missingId;
            }

            id = R.id.loadFailIv;
            AppCompatImageView loadFailIv = ViewBindings.findChildViewById(rootView, id);
            if (loadFailIv == null) {
                break missingId;
            }

            id = R.id.loadingPb;
            ProgressBar loadingPb = ViewBindings.findChildViewById(rootView, id);
            if (loadingPb == null) {
                break missingId;
            }

            // The root is cast to ConstraintLayout, so a layout with a different root class throws
            // a ClassCastException here instead of the missing-view message.
            return new OsAridIpcInfoCustomViewBinding((ConstraintLayout) rootView, captureCard,
                    captureIv, failLl, failTv, loadFailIv, loadingPb);
        }
        // Converts the failing numeric id into its resource name so the message identifies which
        // child was absent, for example loadingPb.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
