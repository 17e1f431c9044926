/*
 * Binds the reconfiguration-failure layout, rooted in a FrameLayout, to typed fields: two tip text
 * views, a GifView, a retry button and a BottomLineTextView. Both inflate overloads delegate to
 * bind. bind looks up the five children in order and either constructs the binding or throws,
 * naming the first missing id. The package's own widget classes are found by the same id lookup as
 * the platform views.
 */
package hik.common.os.deviceaccess.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import hik.common.os.deviceaccess.R;
import hik.common.os.deviceaccess.base.common.widget.BottomLineTextView;
import hik.common.os.deviceaccess.base.common.widget.GifView;

public final class FragmentReconfigFailedBinding implements ViewBinding {
    /**
     * Unlike the LinearLayout roots elsewhere in this package, this root is a FrameLayout, and
     * getRoot returns it with that type.
     */
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final TextView failedTips;

    @NonNull
    public final GifView gifIv;

    @NonNull
    public final TextView resetTips;

    @NonNull
    public final Button retryBtn;

    @NonNull
    public final BottomLineTextView wiredConnectFailedTips;

    private FragmentReconfigFailedBinding(@NonNull FrameLayout rootView,
            @NonNull TextView failedTips, @NonNull GifView gifIv, @NonNull TextView resetTips,
            @NonNull Button retryBtn, @NonNull BottomLineTextView wiredConnectFailedTips) {
        this.rootView = rootView;
        this.failedTips = failedTips;
        this.gifIv = gifIv;
        this.resetTips = resetTips;
        this.retryBtn = retryBtn;
        this.wiredConnectFailedTips = wiredConnectFailedTips;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentReconfigFailedBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentReconfigFailedBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, if given, only supplies layout params here; addView below runs only for
        // attachToParent true and then needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_reconfig_failed, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentReconfigFailedBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.failed_tips;
            TextView failedTips = ViewBindings.findChildViewById(rootView, id);
            if (failedTips == null) {
                break missingId;
            }

            id = R.id.gif_iv;
            // The result is assigned to GifView, so a view with this id but another class throws
            // ClassCastException instead of taking the missing-id path.
            GifView gifIv = ViewBindings.findChildViewById(rootView, id);
            if (gifIv == null) {
                break missingId;
            }

            id = R.id.reset_tips;
            TextView resetTips = ViewBindings.findChildViewById(rootView, id);
            if (resetTips == null) {
                break missingId;
            }

            id = R.id.retry_btn;
            Button retryBtn = ViewBindings.findChildViewById(rootView, id);
            if (retryBtn == null) {
                break missingId;
            }

            id = R.id.wired_connect_failed_tips;
            BottomLineTextView wiredConnectFailedTips = ViewBindings.findChildViewById(rootView, id);
            if (wiredConnectFailedTips == null) {
                break missingId;
            }

            // Every lookup succeeded; the root must be a FrameLayout or the cast throws
            // ClassCastException.
            return new FragmentReconfigFailedBinding((FrameLayout) rootView, failedTips, gifIv,
                    resetTips, retryBtn, wiredConnectFailedTips);
        }
        // Reached only after a break, with id still set to the failed lookup; getResourceName
        // renders it as a package:id/name string.
        throw new NullPointerException("Missing required view with ID: ".concat(
                rootView.getResources().getResourceName(id)));
    }
}
