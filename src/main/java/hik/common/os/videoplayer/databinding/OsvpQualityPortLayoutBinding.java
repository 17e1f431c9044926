/*
 * Binds the portrait quality layout, a ConstraintLayout root with a cancel text view, a custom
 * FrameLayout and an option LinearLayout. It uses the same custom_layout and option_layout ids as
 * the landscape quality binding but has cancel_button where that one has a title. inflate reads
 * R.layout.osvp_quality_port_layout and passes the root to bind, which throws unless every child
 * is found.
 */
package hik.common.os.videoplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import hik.common.os.videoplayer.R;

public final class OsvpQualityPortLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView cancelButton;

  @NonNull
  public final FrameLayout customLayout;

  @NonNull
  public final LinearLayout optionLayout;

  private OsvpQualityPortLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView cancelButton, @NonNull FrameLayout customLayout,
      @NonNull LinearLayout optionLayout) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.customLayout = customLayout;
    this.optionLayout = optionLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OsvpQualityPortLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OsvpQualityPortLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params during inflation; attaching is done below on request,
    // and needs a non-null parent.
    View root = inflater.inflate(R.layout.osvp_quality_port_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OsvpQualityPortLayoutBinding bind(@NonNull View rootView) {
    int id;
    // The first missing id ends the search: with cancel_button absent the label is left at once
    // and neither later id is checked.
    missingId: {
      id = R.id.cancel_button;
      TextView cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.custom_layout;
      FrameLayout customLayout = ViewBindings.findChildViewById(rootView, id);
      if (customLayout == null) {
        break missingId;
      }

      id = R.id.option_layout;
      LinearLayout optionLayout = ViewBindings.findChildViewById(rootView, id);
      if (optionLayout == null) {
        break missingId;
      }

      return new OsvpQualityPortLayoutBinding((ConstraintLayout) rootView, cancelButton,
          customLayout, optionLayout);
    }
    // Only reached through a break, when id still names the missing view; the NullPointerException
    // carries that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
