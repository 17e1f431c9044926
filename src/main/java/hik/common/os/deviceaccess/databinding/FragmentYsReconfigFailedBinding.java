/*
 * Gives typed access to the three views of the fragment_ys_reconfig_failed layout, whose root is a
 * FrameLayout. The inflate methods build the tree and pass it to bind, which looks each view up by
 * ID and returns an instance holding them. If one is missing, binding stops with a
 * NullPointerException naming it.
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

public final class FragmentYsReconfigFailedBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView resetTips;

  @NonNull
  public final Button retryBtn;

  @NonNull
  public final TextView stepFirstError;

  private FragmentYsReconfigFailedBinding(@NonNull FrameLayout rootView,
      @NonNull TextView resetTips, @NonNull Button retryBtn, @NonNull TextView stepFirstError) {
    this.rootView = rootView;
    this.resetTips = resetTips;
    this.retryBtn = retryBtn;
    this.stepFirstError = stepFirstError;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentYsReconfigFailedBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the view is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentYsReconfigFailedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false so that bind sees the FrameLayout root and not the parent.
    View root = inflater.inflate(R.layout.fragment_ys_reconfig_failed, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentYsReconfigFailedBinding bind(@NonNull View rootView) {
    // Tracks the current lookup, so a break leaves the missing view's ID here.
    int id;
    // Checks reset_tips, then retry_btn, then step_first_error. If retry_btn is absent, that is
    // the one reported, whatever follows.
    missingId: {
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

      id = R.id.step_first_error;
      TextView stepFirstError = ViewBindings.findChildViewById(rootView, id);
      if (stepFirstError == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a FrameLayout.
      return new FragmentYsReconfigFailedBinding((FrameLayout) rootView, resetTips, retryBtn,
          stepFirstError);
    }
    // The resource name of the missing ID, such as package:id/retry_btn, completes the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
