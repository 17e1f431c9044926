/*
 * Wraps the back-to-live layout, a ConstraintLayout root holding a FrameLayout and an
 * AppCompatButton, in a holder with one final field per child. Both inflate overloads funnel into
 * bind. bind looks the two children up by ID in a fixed order and builds the holder only once both
 * are found. The holder keeps no other state.
 */
package hik.common.os.videoplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import hik.common.os.videoplayer.R;

public final class OsvpBackToLiveLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout backButtonLayout;

  @NonNull
  public final AppCompatButton backToLiveBtn;

  private OsvpBackToLiveLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout backButtonLayout, @NonNull AppCompatButton backToLiveBtn) {
    this.rootView = rootView;
    this.backButtonLayout = backButtonLayout;
    this.backToLiveBtn = backToLiveBtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OsvpBackToLiveLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OsvpBackToLiveLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.osvp_back_to_live_layout, parent, false);
    if (attachToParent) {
      // When attachToParent is true the parent must not be null, since addView is called on it
      // directly. The one-argument inflate passes false, so it never reaches this line.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OsvpBackToLiveLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required child view in turn; the first missing one ends in an exception.
    int id;
    missingId: {
      id = R.id.back_button_layout;
      FrameLayout backButtonLayout = ViewBindings.findChildViewById(rootView, id);
      if (backButtonLayout == null) {
        break missingId;
      }

      id = R.id.back_to_live_btn;
      AppCompatButton backToLiveBtn = ViewBindings.findChildViewById(rootView, id);
      if (backToLiveBtn == null) {
        break missingId;
      }

      return new OsvpBackToLiveLayoutBinding((ConstraintLayout) rootView, backButtonLayout,
          backToLiveBtn);
    }
    // Reached only through a break, and id still holds the ID that failed. For example, if the
    // FrameLayout was found but the button was not, id is R.id.back_to_live_btn, so the message
    // names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
