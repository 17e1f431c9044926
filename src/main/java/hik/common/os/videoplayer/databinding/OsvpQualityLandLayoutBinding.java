/*
 * Binds the landscape quality layout: a ConstraintLayout root holding a custom FrameLayout, an
 * option LinearLayout and a title text. inflate reads R.layout.osvp_quality_land_layout and hands
 * the result to bind, which finds the three children and builds the binding only if all are
 * present.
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

public final class OsvpQualityLandLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout customLayout;

  @NonNull
  public final LinearLayout optionLayout;

  @NonNull
  public final TextView titleTv;

  private OsvpQualityLandLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout customLayout, @NonNull LinearLayout optionLayout,
      @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.customLayout = customLayout;
    this.optionLayout = optionLayout;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OsvpQualityLandLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OsvpQualityLandLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent shapes layout params without attaching; attaching happens in the next step only
    // on request, and then parent must be non-null.
    View root = inflater.inflate(R.layout.osvp_quality_land_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OsvpQualityLandLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup writes id first, so if option_layout is missing while custom_layout was found,
    // the thrown message names option_layout, and title_tv is never looked up.
    missingId: {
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

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // Reached only after all three finds succeed; the cast requires the inflated root to be a
      // ConstraintLayout.
      return new OsvpQualityLandLayoutBinding((ConstraintLayout) rootView, customLayout,
          optionLayout, titleTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
